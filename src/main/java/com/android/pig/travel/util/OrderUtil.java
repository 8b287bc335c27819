/*
 * Static helpers for screens that show orders. They build in-app links and share or invite URLs,
 * pick the status tip and share-state label for an order depending on its state and on whether the
 * logged-in user is the journey's guide, and open group or one-to-one chats on the main thread
 * after a delay. Pricing helpers read unit strings to multiply a price by people and days and
 * decode price items out of a journey detail's tabs. Two builders turn option lists into popup
 * menus whose rows follow list order.
 */
package com.android.pig.travel.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.AdapterView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.adapter.listview.TextListAdapter;
import com.android.pig.travel.manager.GroupInfoManager;
import com.android.pig.travel.manager.ShareManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.IntStringPair;
import com.android.pig.travel.module.JourneyInfo;
import com.android.pig.travel.module.NamedCount;
import com.android.pig.travel.view.RightMenuWindow;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.ItineraryState;
import com.obririx.api.business.protobuf.JourneyContentItem;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.JourneyDetailItemType;
import com.obririx.api.business.protobuf.JourneyPriceItem;
import com.obririx.api.business.protobuf.JourneyTab;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderShareInfoState;
import com.obririx.api.business.protobuf.OrderState;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

public class OrderUtil {
    public static String getOrderLink(Order order) {

        // Every consultation state, whatever its outcome, routes to one shared consultation page
        // with no parameter; all other states route to the order page for this order number.
        if(order.orderState == OrderState.CONSULT || order.orderState == OrderState.CONSULT_TIMEOUT ||
                order.orderState == OrderState.CONSULT_REFUSE || order.orderState == OrderState.CONSULT_ACCEPT){
            return UriRouter.buildInnerUrl("consultation");
        }else {
             return UriRouter.buildInnerUrlWithParams("order",
                    new Pair<String, String>("order_no", order.orderNo));
        }
    }

    public static String buildInviteUrl(String code) {
        // The configured base acts as a format template, and the invite code is filled in as its
        // argument.
        String ret = AppHelper.getAppConfig().getInviteUrlBase();
        return TextFormatUtil.formatArgs(ret, code);
    }

    public static boolean hasItinerary(Order order) {
        // A null itinerary state counts as having no itinerary.
        return order.itineraryState != null && order.itineraryState != ItineraryState.NOT_NEED;
    }

    public static String getShareOrderTitle() {
        return AppHelper.getString(R.string.share_order_title);
    }

    public static String getShareOrderDesc() {
        return AppHelper.getString(R.string.share_order_desc);
    }

    public static String getOrderShareTitle() {
        return AppHelper.getString(R.string.order_share_title);
    }

    public static String buildShareUrl(String orderNo) {
        // Same template approach as buildInviteUrl, filled with the order number.
        String ret = AppHelper.getAppConfig().getShareUrlBase();
        return TextFormatUtil.formatArgs(ret, orderNo);
    }


    public static String getOrderStateTip(Order order) {
        // The guide branch applies only when the journey is present and its guide id equals the
        // logged-in user id; an order without a journey takes the user branch.
        boolean isGuide = order.journey != null && order.journey.guide.id.longValue() == UserSessionManager.getInstance().getUserId();

        OrderState state = order.orderState;
        // Guide and user branches test the same states and differ only in which string resource
        // they return.
        if (isGuide) {
            if (state.equals(OrderState.CONFIRMING)) {
                return AppHelper.getString(R.string.guide_order_confirming_tip);
            } else if (state.equals(OrderState.PAYING)) {
                return AppHelper.getString(R.string.guide_order_paying_tip);
            } else if (state.equals(OrderState.SUBCRIBED)) {
                return AppHelper.getString(R.string.guide_order_subscribed_tip);
            } else if (state.equals(OrderState.TRAVELING)) {
                return AppHelper.getString(R.string.guide_order_traveling_tip);
            } else if (state.equals(OrderState.CANCEL)) {
                return AppHelper.getString(R.string.guide_order_cancel_tip);
            } else if (state.equals(OrderState.REFUND)) {
                return AppHelper.getString(R.string.guide_order_refund_tip);
            } else if (state.equals(OrderState.UNSUBCRIBING)) {
                return AppHelper.getString(R.string.guide_order_un_subscribing_tip);
            } else if (state.equals(OrderState.REFUNDING)) {
                return AppHelper.getString(R.string.guide_order_refunding_tip);
            } else if (state.equals(OrderState.PAYTIMEOUT)) {
                return AppHelper.getString(R.string.guide_order_paying_out_tip);
            } else if (state.equals(OrderState.FINISH)) {
                // A finished order gets a tip only while it has no comment; once commented,
                // control falls through to the empty string.
                if (!order.isComment) {
                    return AppHelper.getString(R.string.guide_order_finish_uncomment_tip);
                }
            }
        } else {
            if (state.equals(OrderState.CONFIRMING)) {
                return AppHelper.getString(R.string.user_order_confirming_tip);
            } else if (state.equals(OrderState.PAYING)) {
                return AppHelper.getString(R.string.user_order_paying_tip);
            } else if (state.equals(OrderState.SUBCRIBED)) {
                return AppHelper.getString(R.string.user_order_subscribed_tip);
            } else if (state.equals(OrderState.TRAVELING)) {
                return AppHelper.getString(R.string.user_order_traveling_tip);
            } else if (state.equals(OrderState.CANCEL)) {
                return AppHelper.getString(R.string.user_order_cancel_tip);
            } else if (state.equals(OrderState.REFUND)) {
                return AppHelper.getString(R.string.user_order_refund_tip);
            } else if (state.equals(OrderState.UNSUBCRIBING)) {
                return AppHelper.getString(R.string.user_order_un_subscribing_tip);
            } else if (state.equals(OrderState.REFUNDING)) {
                return AppHelper.getString(R.string.user_order_refunding_tip);
            } else if (state.equals(OrderState.PAYTIMEOUT)) {
                return AppHelper.getString(R.string.user_order_paying_out_tip);
            }else if (state.equals(OrderState.FINISH)) {
                if (!order.isComment) {
                    return AppHelper.getString(R.string.user_order_finish_uncomment_tip);
                }
            }
        }
        // States not listed in either branch yield an empty tip.
        return "";
    }
    /**
     * 获取单个订单的链接
     * */
    public static String getOrderLinkByNo(String orderNo) {
       // Produces the same route as the non-consultation branch of getOrderLink, regardless of the
       // order's state.
       return  UriRouter.buildInnerUrlWithParams("order",
                new Pair<String, String>("order_no", orderNo));

    }
    /**
     * 向单个会话分享一单
     * */
    public static void shareOrderToConversation(final String orderNo, final String conversationId, final TIMConversationType type,final String price,final String journeyStartDate) {
        // The manager receives the start date before the price, the reverse of this method's
        // parameter order.
        ShareManager.getInstance().sendCustomMessageToConversation(conversationId,type,OrderUtil.getOrderShareTitle(),journeyStartDate,price,OrderUtil.getOrderLinkByNo(orderNo));
        // Closes whatever activity is current after sending, so this should be called from the
        // screen that ought to close.
        BaseActivity.getCurrentActivity().finish();
    }

    public static String getOrderShareStateText(Order order) {
        String ret = "";
        // A null order, null share info, null share state or a state outside the five handled ones
        // all yield the empty string.
        if(null != order && null != order.orderShareInfo && null != order.orderShareInfo.orderShareInfoState) {
            if( order.orderShareInfo.orderShareInfoState == OrderShareInfoState.ORDER_SHARE_ACCEPT ) {
                ret = AppHelper.getString(R.string.label_order_share_accept);
            }else if(order.orderShareInfo.orderShareInfoState == OrderShareInfoState.ORDER_SHARE_REJECT ){
                ret = AppHelper.getString(R.string.label_order_share_reject);
            }else if(order.orderShareInfo.orderShareInfoState == OrderShareInfoState.ORDER_SHARE_OPEN ) {
                ret = AppHelper.getString(R.string.label_order_share_open);
            }else if(order.orderShareInfo.orderShareInfoState == OrderShareInfoState.ORDER_SHARE_SUBSCRIBED ) {
                ret = AppHelper.getString(R.string.label_order_share_subscribed);
            }else if(order.orderShareInfo.orderShareInfoState == OrderShareInfoState.ORDER_SHARE_TIME_OUT ) {
                ret = AppHelper.getString(R.string.label_order_share_time_out);
            }
        }
        return ret;
    }

    public static String getLookUpOrderText(Context context, Order order) {
        String ret;
        // Relies on the enum's numeric values: states numbered below CONSULT are treated as
        // orders, CONSULT and every later value as consultations.
        if (order.orderState.getValue() < OrderState.CONSULT.getValue()){
            ret = context.getResources().getString(R.string.look_up_order);
        }else {
            ret = context.getResources().getString(R.string.look_up_cousult_order);
        }
        return ret;
    }

    public static void openGroupChat (final Context context,final Order order){
        GroupInfo groupInfo = GroupInfoManager.getInstance().getGroupInfo(order.groupId);
        // With group info on hand, the chat opens at once with the group name as title.
        if(null != groupInfo) {
            Navigator.openChat(context, order.groupId,groupInfo.name, TIMConversationType.Group);
        }else {

            // Otherwise the lookup is tried again after 600 ms on the main thread, and if the info
            // is still missing the chat opens with an empty title.
            AppHelper.postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    GroupInfo groupInfo = GroupInfoManager.getInstance().getGroupInfo(order.groupId);
                    if(null !=  groupInfo) {
                            Navigator.openChat(context, order.groupId,groupInfo.name, TIMConversationType.Group);
                    }else {
                        Navigator.openChat(context, order.groupId, "", TIMConversationType.Group);
                    }
                }
            },600L);
        }
    }

    public static void openC2CChat (final Context context,final String id, final String nickName){

        // The chat opens only after a 300 ms delay on the main thread, never within this call.
        AppHelper.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Navigator.openChat(context, id,nickName, TIMConversationType.C2C);
            }
        },300L);

    }

    public static float computePrice(float price, int num, long beginTime, long endTime, String unit){
        // bit flags: 2 = per day, 4 = per person, 8 = once
        int itemOrder = 0;
        // Each unit character sets its flag independently, so a unit string can carry per-person
        // and per-day together; a null or empty unit leaves the price unchanged.
        if (!TextUtils.isEmpty(unit)) {
            if (unit.contains("\u5929")) {
                itemOrder = 2;
            }
            if (unit.contains("\u4eba")) {
                itemOrder = itemOrder | 4;
            }
            if (unit.contains("\u6b21")) {
                itemOrder = itemOrder | 8;
            }
        }
        // The once flag overrides the others: a unit containing that character returns the price
        // as given.
        if ((itemOrder & 8) == 0) {
            if ((itemOrder & 4) != 0) {
                price = price * num;
            }
            if ((itemOrder & 2) != 0) {
                // Whole days between the two times, plus one so both ends count. A gap of exactly
                // 2 days gives 3; 36 hours truncates to 1 and gives 2. With price 100, num 3 and
                // both per-person and per-day flags set, a 2-day gap returns 900.
                int dayCount = (int)((endTime - beginTime) / 86400000L) + 1;
                // An end time before the begin time still charges one day.
                if (dayCount < 1) {
                    dayCount = 1;
                }
                price = price * dayCount;
            }
        }
        return price;
    }

    public static RightMenuWindow createUnitPopup(Context context, List<NamedCount> unitList, AdapterView.OnItemClickListener listener) {
        RightMenuWindow menu = new RightMenuWindow(context);
        List<String> strings = new ArrayList<>();
        // Rows keep unitList order, so a clicked position indexes straight back into unitList.
        for (NamedCount item: unitList) {
            strings.add(item.name);
        }
        TextListAdapter adapter = new TextListAdapter(context, strings);
        menu.setAdapter(adapter);
        menu.setOnItemClickListener(listener);
        // Only this popup turns clipping on; createItemPopup leaves the window's default.
        menu.setClippingEnabled(true);
        return menu;
    }

    public static List<NamedCount> getDefaultUnits() {
        // Plain delegation: the default unit list is the configured order sort types.
        return ConfigHelper.getOrderSortTypes();
    }

    public static boolean hasDayUnit(JourneyInfo info) {
        // Only the first price item's unit is checked; later items with a day unit do not count.
        if (info != null && !ListUtils.isEmpty(info.priceItems)) {
            String unit = info.priceItems.get(0).unit;
            if (!TextUtils.isEmpty(unit) && unit.contains("\u5929")) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasDayPriceUnit(List<JourneyPriceItem> prices) {
        // Same first-item test as hasDayUnit, applied to a list such as the one extractPriceItems
        // returns.
        if (!ListUtils.isEmpty(prices)) {
            String unit = prices.get(0).unit;
            if (!TextUtils.isEmpty(unit) && unit.contains("\u5929")) {
                return true;
            }
        }
        return false;
    }
    public static List<JourneyPriceItem> extractPriceItems(JourneyDetail detail) {
        List<JourneyPriceItem> priceItems = new ArrayList<>();
        // A null detail or one with no tabs yields an empty list, never null; items keep tab order
        // and then item order.
        if (detail != null && !ListUtils.isEmpty(detail.tabs)) {
            for (JourneyTab tab : detail.tabs) {
                for (JourneyContentItem item : tab.items) {
                    if (item.itemType == JourneyDetailItemType.ITEM_TYPE_JOURNEY_PRICE) {
                        try {
                            // Each price item's payload is decoded from its bytes; an item that
                            // fails to decode is logged and skipped, so the list can be shorter
                            // than the number of price entries.
                            JourneyPriceItem priceItem = JourneyPriceItem.ADAPTER.decode(item.itemData);
                            priceItems.add(priceItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return priceItems;
    }
    public static RightMenuWindow createItemPopup(Context context, List<IntStringPair> unitList, AdapterView.OnItemClickListener listener) {
        RightMenuWindow menu = new RightMenuWindow(context);
        List<String> strings = new ArrayList<>();
        // Row labels come from each pair's message, in list order, so click positions index into
        // unitList.
        for (IntStringPair item: unitList) {
            strings.add(item.getMessage());
        }
        TextListAdapter adapter = new TextListAdapter(context, strings);
        menu.setAdapter(adapter);
        menu.setOnItemClickListener(listener);
        return menu;
    }


}
