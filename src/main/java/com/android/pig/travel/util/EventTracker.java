/*
 * Records in-app analytics through the shared SensorsDataAPI SDK instance, and also tells callers
 * which collection and config endpoints to use. The identity helpers pass login, logout and
 * anonymous-id calls straight to the SDK. Every track method builds a string map of page, area,
 * tab and item fields and passes it to trackCustomEvent, which turns the map into a JSONObject and
 * records it as one event named "custom". getHomeItemTypeName, getDestinationItemTypeName and
 * getUserModeName turn enum values or the current mode into the labels those maps carry. The class
 * keeps no state of its own, so calls may come in any order.
 */
package com.android.pig.travel.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.pig.travel.CachePaths;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.DestinationItemType;
import com.obririx.api.business.protobuf.HomeItemType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every member is static and looks up SensorsDataAPI.sharedInstance(context) on each call instead
 * of holding a reference, so any Context that the SDK accepts will do.
 */
public class EventTracker {

    /**
     * CachePaths.isTestMode() is read on every call and not cached, so a mode change shows up in
     * the next result; test mode selects the "default" project URL and otherwise the "production"
     * one.
     */
    public static String getTrackUrl(){
        String trackUrl = CachePaths.isTestMode()
                ? "http://analytics.example:8006/sa?project=default&token=YOUR_SENSORS_TOKEN"
                : "http://analytics.example:8006/sa?project=production&token=YOUR_SENSORS_TOKEN";
        return trackUrl;
    }

    /**
     * Chooses between the two config URLs the same way getTrackUrl does, keyed on
     * CachePaths.isTestMode() at call time.
     */
    public static String getConfigUrl(){
        String configUrl = CachePaths.isTestMode()
                ? "http://analytics.example:8006/config/?project=default"
                : "http://analytics.example:8006/config/?project=production";
        return configUrl;
    }

    /**
     * Returns the id the SDK currently holds for a user who is not logged in.
     */
    public static String getAnonymousId(Context context) {
        return SensorsDataAPI.sharedInstance(context).getAnonymousId();
    }

    /**
     * The numeric user id becomes the SDK's distinct id as its plain decimal text; for example,
     * 12345 is sent as "12345".
     */
    public static void loginUser(Context context, long userId) {
        String distinctId = String.valueOf(userId);
        SensorsDataAPI.sharedInstance(context).login(distinctId);
    }

    /**
     * Ends the SDK login that loginUser started.
     */
    public static void logoutUser(Context context) {
        SensorsDataAPI.sharedInstance(context).logout();
    }

    /**
     * Every tracked event goes through here, so each one carries the fixed event name "custom"
     * plus a platform field; what sets events apart is only the property map the caller supplies.
     */
    public static void trackCustomEvent(Context context,
            Map<String, String> extraProperties) {
        try {
            JSONObject jsonObject = new JSONObject();
            // platform is put before the caller's entries, so a map key "platform" replaces "app",
            // because JSONObject.put overwrites an existing name.
            jsonObject.put("platform", "app");
            // Each value is stored as a string. Under org.json, putting a null value removes that
            // key instead of storing null, so a null item_name, for example, is simply absent from
            // the event.
            for (Map.Entry<String, String> entry : extraProperties.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            // The SDK records the finished JSONObject under the single event name "custom".
            SensorsDataAPI.sharedInstance(context).track("custom", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A home-page search tap sends only page_name and area_name, with no item fields.
     */
    public static void trackHomeSearchClick(Context context) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "首页");
        properties.put("area_name", "搜索");
        trackCustomEvent(context, properties);
    }

    /**
     * The banner position is an int turned into decimal text, so index 0 is sent as "0"; other
     * trackers take the index already as a string.
     */
    public static void trackBannerClick(Context context, int bannerItemIndex, String bannerItemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "首页");
        properties.put("area_name", "banner");
        properties.put("item_index", String.valueOf(bannerItemIndex));
        properties.put("item_name", bannerItemName);
        trackCustomEvent(context, properties);
    }

    /**
     * The index and name are passed through as given, so a null on either drops that key from the
     * event.
     */
    public static void trackPlayTypeClick(Context context, String playTypeItemIndex,
            String playTypeItemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "首页");
        properties.put("area_name", "玩法类型");
        properties.put("item_index", playTypeItemIndex);
        properties.put("item_name", playTypeItemName);
        trackCustomEvent(context, properties);
    }

    /**
     * area_type comes from getHomeItemTypeName, so a type that method does not list is sent as an
     * empty string rather than left out.
     */
    public static void trackHomeItemClick(Context context, HomeItemType homeItemType,
            String areaName, String itemIndex, String itemName) {
        Map<String, String> properties = new HashMap<>();
        String areaType = getHomeItemTypeName(homeItemType);
        properties.put("page_name", "首页");
        properties.put("area_type", areaType);
        properties.put("area_name", areaName);
        properties.put("item_index", itemIndex);
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * Same fields as trackHomeItemClick plus sub_item, for a tap on an element nested inside a
     * home-page item.
     */
    public static void trackHomeItemSubClick(Context context, HomeItemType homeItemType,
            String areaName, String itemIndex, String itemName, String subItem) {
        Map<String, String> properties = new HashMap<>();
        String areaType = getHomeItemTypeName(homeItemType);
        properties.put("page_name", "首页");
        properties.put("area_type", areaType);
        properties.put("area_name", areaName);
        properties.put("item_index", itemIndex);
        properties.put("item_name", itemName);
        properties.put("sub_item", subItem);
        trackCustomEvent(context, properties);
    }

    /**
     * Compares against each listed HomeItemType in turn; null or any type not in the chain falls
     * through to "", so the event is still sent with an empty area_type.
     */
    public static String getHomeItemTypeName(HomeItemType homeItemType) {
        String name = "";
        if (homeItemType == HomeItemType.ITEM_TYPE_DESTINATION) {
            name = "目的地";
        } else if (homeItemType == HomeItemType.ITEM_TYPE_JOURNEY) {
            name = "玩法";
        } else if (homeItemType == HomeItemType.ITEM_TYPE_OPERATION) {
            name = "运营活动";
        } else if (homeItemType == HomeItemType.ITEM_TYPE_GUIDE) {
            name = "达人";
        } else if (homeItemType == HomeItemType.ITEM_TYPE_JOURNAL) {
            name = "旅行故事";
        } else if (homeItemType == HomeItemType.ITEM_TYPE_SPECIAL_TOPIC) {
            name = "专题";
        } else if (homeItemType == HomeItemType.ITEM_TYPE_CHANNEL) {
            name = "频道";
        } else if (homeItemType == HomeItemType.ITEM_TYPE_ORDER_SHARE) {
            name = "拼团";
        }
        return name;
    }

    /**
     * The clicked view id is matched against the bottom-tab R.id values; an id that matches none
     * leaves area_name as "", and the event is still sent.
     */
    public static void trackBottomTabClick(Context context, int id) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "app底部tab");
        String areaName = "";
        if (id == R.id.tab_home) {
            areaName = "首页";
        } else if (id == R.id.tab_destination) {
            areaName = "目的地";
        } else if (id == R.id.tab_discover) {
            areaName = "发现";
        } else if (id == R.id.tab_message) {
            areaName = "消息页";
        } else if (id == R.id.tab_me) {
            areaName = "我";
        } else if (id == R.id.tab_order) {
            areaName = "订单";
        } else  if (id == R.id.tab_finance) {
            areaName = "收入";
        }
        // page_tab1 records whether the app is in guide or visitor mode when the tab is clicked,
        // using getUserModeName.
        properties.put("page_tab1", getUserModeName());
        properties.put("area_name", areaName);
        trackCustomEvent(context, properties);
    }

    /**
     * Used directly and also by trackUriItemClick, which works out subItem from a link before
     * calling here.
     */
    public static void trackDiscoverItemClick(Context context, String discoverName,
            String itemIndex, String itemName, String subItem) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "发现");
        properties.put("page_tab1", discoverName);
        properties.put("item_index", itemIndex);
        properties.put("item_name", itemName);
        properties.put("sub_item", subItem);
        trackCustomEvent(context, properties);
    }

    /**
     * Uri.parse runs outside trackCustomEvent's try block, so any exception it throws reaches the
     * caller instead of being swallowed.
     */
    public static void trackUriItemClick(Context context, String discoverName,
            String itemIndex, String itemName, String uri) {
        // For journey links the journey number is reported instead of the whole uri.
        Uri tmpUri = Uri.parse(uri);
        String host = tmpUri.getHost();
        String subItem = null;
        // The constant is the receiver of equals, so a uri with no host (null) just skips this
        // branch.
        if ("journey".equals(host)) {
            subItem = tmpUri.getQueryParameter("journey_no");
        }
        // Falls back to the raw uri when the host is not "journey" or journey_no is missing or
        // empty; for example, a journey link with journey_no=88 yields "88", and any other link
        // yields itself.
        if (TextUtils.isEmpty(subItem)) {
            subItem = uri;
        }
        trackDiscoverItemClick(context, discoverName,
                itemIndex, itemName, subItem);
    }

    /**
     * Live-page taps carry only an area and an item name, with no index.
     */
    public static void trackLiveClick(Context context, String areaName, String itemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "直播");
        properties.put("area_name", areaName);
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * All values are fixed, so this event is the same on every call.
     */
    public static void trackPublishGuideCircleClick(Context context) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "发现");
        properties.put("page_tab1", "达人圈");
        properties.put("area_name", "发布达人圈");
        trackCustomEvent(context, properties);
    }

    public static void trackDestinationSearchClick(Context context) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "目的地");
        properties.put("area_name", "搜索");
        trackCustomEvent(context, properties);
    }

    /**
     * destPlayName goes into page_tab1, which records which tab of the destination page was
     * showing.
     */
    public static void trackDestinationItemClick(Context context, String destPlayName,
            String areaName, String itemIndex, String itemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "目的地");
        properties.put("page_tab1", destPlayName);
        properties.put("area_name", areaName);
        properties.put("item_index", itemIndex);
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * A tap on a pinned message at the top of the message page, identified only by the item name.
     */
    public static void trackMessageTopClick(Context context, String itemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "消息");
        properties.put("area_name", "顶部固定消息");
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * Unlike most trackers, this puts its label in item_name with no area_name.
     */
    public static void trackAutoReplyClick(Context context) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "消息");
        properties.put("item_name", "自动回复");
        trackCustomEvent(context, properties);
    }

    /**
     * Like trackAutoReplyClick, the label goes in item_name rather than area_name.
     */
    public static void trackMessageSearchClick(Context context) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "消息");
        properties.put("item_name", "搜索");
        trackCustomEvent(context, properties);
    }

    /**
     * Each tracker on the "我" page adds page_tab1 from getUserModeName, so guide and visitor
     * sessions can be told apart.
     */
    public static void trackProfileEntryClick(Context context) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "我");
        properties.put("page_tab1", getUserModeName());
        properties.put("area_name", "资料入口");
        trackCustomEvent(context, properties);
    }

    /**
     * Reads CommonUtils.isGuideMode() at call time, so the label follows the mode at the moment
     * the event is recorded, not when the page opened.
     */
    public static String getUserModeName() {
        return CommonUtils.isGuideMode() ? "达人模式" : "游客模式";
    }

    /**
     * Same page and mode fields as trackProfileEntryClick, with a fixed area and the tapped menu
     * item's name.
     */
    public static void trackMenuItemClick(Context context, String itemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "我");
        properties.put("page_tab1", getUserModeName());
        properties.put("area_name", "通栏");
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * Fixed area with no item, for a tap on the notice bar of the "我" page.
     */
    public static void trackAdBarClick(Context context) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "我");
        properties.put("page_tab1", getUserModeName());
        properties.put("area_name", "通告栏");
        trackCustomEvent(context, properties);
    }

    /**
     * Sends the order entry's name under the fixed "我的订单" area of the "我" page.
     */
    public static void trackMyOrderClick(Context context, String itemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "我");
        properties.put("page_tab1", getUserModeName());
        properties.put("area_name", "我的订单");
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * No area_name is set, only the mode tab and the item name.
     */
    public static void trackProfileItemClick(Context context, String itemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "我");
        properties.put("page_tab1", getUserModeName());
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * Maps tab positions 0 to 3 to fixed labels; any other index, negative ones included, leaves
     * tabName as "", and the event is still sent with an empty page_tab1.
     */
    public static void trackOrderListTabClick(Context context, int tabIndex) {
        Map<String, String> properties = new HashMap<>();
        String tabName = "";
        switch (tabIndex) {
            case 0:
                tabName = "待出行";
                break;
            case 1:
                tabName = "沟通中";
                break;
            case 2:
                tabName = "出行中";
                break;
            case 3:
                tabName = "已完成";
                break;
        }
        properties.put("page_name", "订单列表页");
        properties.put("page_tab1", tabName);
        trackCustomEvent(context, properties);
    }

    /**
     * Its page_name differs from the "订单列表页" used by trackOrderListTabClick, so the two land on
     * separate pages in the reports.
     */
    public static void trackOrderSortClick(Context context) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "订单");
        properties.put("area_name", "排序");
        trackCustomEvent(context, properties);
    }

    /**
     * The typed keyword goes as item_name exactly as entered; a null keyword drops the key.
     */
    public static void trackManualSearch(Context context, String keyword) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "搜索页");
        properties.put("area_type", "手动输入搜索");
        properties.put("item_name", keyword);
        trackCustomEvent(context, properties);
    }

    /**
     * The suggestion group name is area_name, and the chosen term and its position are the item
     * fields.
     */
    public static void trackFixedSearchClick(Context context, String suggestName,
            String itemName, String itemIndex) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "搜索页");
        properties.put("area_type", "固定搜索词栏目");
        properties.put("area_name", suggestName);
        properties.put("item_name", itemName);
        properties.put("item_index", itemIndex);
        trackCustomEvent(context, properties);
    }

    // 国家落地页
    public static void trackCountryLandingSearch(Context context, String tabName) {
        // page_tab1 records which tab of the country page was showing when search was tapped.
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "国家落地页");
        properties.put("page_tab1", tabName);
        properties.put("area_name", "搜索");
        trackCustomEvent(context, properties);
    }
    /**
     * Same layout as trackPlayTypeClick on the home page, with the country page tab added.
     */
    public static void trackCountryLandingPlayClick(Context context, String tabName,
            String itemIndex, String itemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "国家落地页");
        properties.put("area_name", "玩法类型");
        properties.put("page_tab1", tabName);
        properties.put("item_index", itemIndex);
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * A tap on a city in the hot-cities area is sent with the city name as item_name and no index.
     */
    public static void trackCountryHotCityClick(Context context, String tabName,
            String cityName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "国家落地页");
        properties.put("page_tab1", tabName);
        properties.put("area_name", "热门城市");
        properties.put("item_name", cityName);
        trackCustomEvent(context, properties);
    }

    /**
     * area_type comes from getDestinationItemTypeName, so a type that method does not list is sent
     * as "".
     */
    public static void trackCountryItemClick(Context context, String tabName,
            DestinationItemType type, String areaName, String itemIndex, String itemName) {
        Map<String, String> properties = new HashMap<>();
        String areaType = getDestinationItemTypeName(type);
        properties.put("page_name", "国家落地页");
        properties.put("page_tab1", tabName);
        properties.put("area_type", areaType);
        properties.put("area_name", areaName);
        properties.put("item_index", itemIndex);
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * Same as trackCountryItemClick with sub_item added for a tap on an element nested inside an
     * item.
     */
    public static void trackCountryItemSubClick(Context context, String tabName,
            DestinationItemType type, String areaName, String itemIndex, String itemName,
            String subItem) {
        Map<String, String> properties = new HashMap<>();
        String areaType = getDestinationItemTypeName(type);
        properties.put("page_name", "国家落地页");
        properties.put("page_tab1", tabName);
        properties.put("area_type", areaType);
        properties.put("area_name", areaName);
        properties.put("item_index", itemIndex);
        properties.put("item_name", itemName);
        properties.put("sub_item", subItem);
        trackCustomEvent(context, properties);
    }

    /**
     * Works like getHomeItemTypeName but over DestinationItemType; null or an unlisted value
     * returns "".
     */
    public static String getDestinationItemTypeName(DestinationItemType destinationItemType) {
        String name = "";
        if (destinationItemType == DestinationItemType.COUNTRY_ITEM_TYPE_JOURNEY) {
            name = "玩法";
        } else if (destinationItemType == DestinationItemType.COUNTRY_ITEM_TYPE_OPERATION) {
            name = "运营活动";
        } else if (destinationItemType == DestinationItemType.COUNTRY_ITEM_TYPE_GUIDE) {
            name = "达人";
        }  else if (destinationItemType == DestinationItemType.COUNTRY_ITEM_TYPE_TRAVEL_STORY) {
            name = "旅行故事";
        } else if (destinationItemType == DestinationItemType.COUNTRY_ITEM_TYPE_TOPIC) {
            name = "专题";
        } else if (destinationItemType == DestinationItemType.COUNTRY_ITEM_TYPE_GUIDE_CIRCLE) {
            name = "达人圈";
        } else if (destinationItemType == DestinationItemType.COUNTRY_ITEM_TYPE_COMMENT) {
            name = "评论";
        }
        return name;
    }

    // 达人主页
    public static void trackGuideShare(Context context, String tabName, String shareType) {
        // shareType is the chosen share channel, stored as item_name under the fixed "分享" area.
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "达人主页");
        properties.put("page_tab1", tabName);
        properties.put("area_name", "分享");
        properties.put("item_name", shareType);
        trackCustomEvent(context, properties);
    }

    /**
     * This is the only guide-page event that fills area_type with no area_name; the picture's
     * position and source go into the item fields.
     */
    public static void trackGuideImageClick(Context context, String tabName, String picIndex,
            String picSource) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "达人主页");
        properties.put("page_tab1", tabName);
        properties.put("area_type", "图片");
        properties.put("item_index", picIndex);
        properties.put("item_name", picSource);
        trackCustomEvent(context, properties);
    }

    /**
     * The reviews, features, circle, cooperation and consult trackers below all tag page_name with
     * the guide page and page_tab1 with the current tab; they differ only in area_name and in
     * whether item fields are added.
     */
    public static void trackGuideReviewsClick(Context context, String tabName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "达人主页");
        properties.put("area_name", "全部评价");
        properties.put("page_tab1", tabName);
        trackCustomEvent(context, properties);
    }

    /**
     * Records which offered play was tapped by its position and name, under the fixed "提供的玩法"
     * area.
     */
    public static void trackGuideFeaturesClick(Context context, String tabName, String itemIndex,
            String itemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "达人主页");
        properties.put("area_name", "提供的玩法");
        properties.put("page_tab1", tabName);
        properties.put("item_index", itemIndex);
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    public static void trackGuideCircleClick(Context context, String tabName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "达人主页");
        properties.put("area_name", "达人圈");
        properties.put("page_tab1", tabName);
        trackCustomEvent(context, properties);
    }

    public static void trackGuideCooperationClick(Context context, String tabName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "达人主页");
        properties.put("area_name", "协作达人");
        properties.put("page_tab1", tabName);
        trackCustomEvent(context, properties);
    }

    public static void trackGuideConsultClick(Context context, String tabName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "达人主页");
        properties.put("page_tab1", tabName);
        properties.put("area_name", "咨询达人");
        trackCustomEvent(context, properties);
    }

    // 玩法详情
    public static void trackPlayDetailShare(Context context, String tabName, String shareType) {
        // Mirrors trackGuideShare but is tagged with the play detail page.
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "玩法详情");
        properties.put("page_tab1", tabName);
        properties.put("area_name", "分享");
        properties.put("item_name", shareType);
        trackCustomEvent(context, properties);
    }

    public static void trackPlayDetailCollect(Context context, String tabName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "玩法详情");
        properties.put("page_tab1", tabName);
        properties.put("area_name", "收藏");
        trackCustomEvent(context, properties);
    }

    /**
     * The caller supplies area_name here, where the neighbouring detail trackers use fixed areas.
     */
    public static void trackPlayDetailArea(Context context, String tabName, String areaName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "玩法详情");
        properties.put("page_tab1", tabName);
        properties.put("area_name", areaName);
        trackCustomEvent(context, properties);
    }

    /**
     * Like trackPlayDetailArea with an item name added for a tap inside that area.
     */
    public static void trackPlayDetailItemClick(Context context, String tabName,
            String areaName, String itemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "玩法详情");
        properties.put("page_tab1", tabName);
        properties.put("area_name", areaName);
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * The guide's name is sent as item_name with the fixed consult-and-book area.
     */
    public static void trackPlayDetailConsultClick(Context context, String tabName,
            String guiderName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "玩法详情");
        properties.put("page_tab1", tabName);
        properties.put("area_name", "咨询预定");
        properties.put("item_name", guiderName);
        trackCustomEvent(context, properties);
    }

    //聊天页
    public static void trackChatMoreClick(Context context, String itemName) {
        // The chosen entry from the chat page's "更多" panel is sent as item_name.
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "聊天页");
        properties.put("area_name", "更多");
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * The same as trackChatMoreClick but under the chat-tools area.
     */
    public static void trackChatToolClick(Context context, String itemName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "聊天页");
        properties.put("area_name", "聊天工具");
        properties.put("item_name", itemName);
        trackCustomEvent(context, properties);
    }

    /**
     * The play list name is sent as page_tab1, next to the tapped item's position, name and nested
     * sub-item.
     */
    public static void trackPlayListItemClick(Context context, String playName,
            String itemIndex, String itemName, String subItem) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", "玩法列表页");
        properties.put("page_tab1", playName);
        properties.put("item_index", itemIndex);
        properties.put("item_name", itemName);
        properties.put("sub_item", subItem);
        trackCustomEvent(context, properties);
    }

    /**
     * This event has no page_name; only the upload URL, the size text given by the caller, and the
     * platform field added by trackCustomEvent are sent.
     */
    public static void trackImageUpload(Context context, String uploadImageUrl, String byteSize) {
        Map<String, String> properties = new HashMap<>();
        properties.put("upload_image_url", uploadImageUrl);
        properties.put("upload_image_byte_size", byteSize);
        trackCustomEvent(context, properties);
    }

}
