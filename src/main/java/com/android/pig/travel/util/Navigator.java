/*
 * Starts the app's screens from static helpers in one of two ways: by building an inner route
 * string handed to UriRouter, or by filling an explicit Intent and starting the target activity
 * directly. Route-based methods pass values as name/value pairs to
 * UriRouter.buildInnerUrlWithParams, while Intent-based ones put extras under string keys that the
 * target activity must read back with the same names and types. Methods that start a screen for a
 * result use either a fixed request code or one supplied by the caller, and the caller's
 * onActivityResult must match it. Login gating goes through UserSessionManager:
 * openUrlRequiringLogin opens the target at once when a session exists, and otherwise opens the
 * login route with the target attached. The class holds no fields, so each call depends only on
 * its arguments and on session and configuration values read at that moment.
 */
package com.android.pig.travel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;

import com.android.pig.travel.activity.AccountListActivity;
import com.android.pig.travel.activity.AddAccountActivity;
import com.android.pig.travel.activity.AddAirportActivity;
import com.android.pig.travel.activity.AddCityActivity;
import com.android.pig.travel.activity.AddJourneyImageActivity;
import com.android.pig.travel.activity.AddLanguageActivity;
import com.android.pig.travel.activity.AddScheduleReceiverActivity;
import com.android.pig.travel.activity.AirportJourneyListActivity;
import com.android.pig.travel.activity.AirportPickSearchActivity;
import com.android.pig.travel.activity.AskOrderShareActivity;
import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.activity.BookOrderActivity;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.CarListActivity;
import com.android.pig.travel.activity.CarManagerActivity;
import com.android.pig.travel.activity.CircleRuleConfirmActivity;
import com.android.pig.travel.activity.CommentActivity;
import com.android.pig.travel.activity.CreateConsultationActivity;
import com.android.pig.travel.activity.CreateItineraryActivity;
import com.android.pig.travel.activity.CreateJourneyContentActivity;
import com.android.pig.travel.activity.CreateOrderActivity;
import com.android.pig.travel.activity.CreateScheduleActivity;
import com.android.pig.travel.activity.DestinationDetailActivity;
import com.android.pig.travel.activity.EditMemberActivity;
import com.android.pig.travel.activity.FavoriteDetailActivity;
import com.android.pig.travel.activity.GuideCertificateActivity;
import com.android.pig.travel.activity.GuideInfoRecordActivity;
import com.android.pig.travel.activity.GuideReceptionActivity;
import com.android.pig.travel.activity.GuideTypeActivity;
import com.android.pig.travel.activity.IdAuthActivity;
import com.android.pig.travel.activity.IntroActivity;
import com.android.pig.travel.activity.ItineraryDetailActivity;
import com.android.pig.travel.activity.ItineraryListActivity;
import com.android.pig.travel.activity.JourneyImageTextListActivity;
import com.android.pig.travel.activity.JourneyScheduleDayListActivity;
import com.android.pig.travel.activity.JourneyScheduleListActivity;
import com.android.pig.travel.activity.JourneyTypeListActivity;
import com.android.pig.travel.activity.LanguageActivity;
import com.android.pig.travel.activity.LoginActivity;
import com.android.pig.travel.activity.ManageJourneyActivity;
import com.android.pig.travel.activity.MemberAlbumActivity;
import com.android.pig.travel.activity.MemberIdAuthActivity;
import com.android.pig.travel.activity.MobileAuthActivity;
import com.android.pig.travel.activity.MultiChoiceActivity;
import com.android.pig.travel.activity.PayActivity;
import com.android.pig.travel.activity.PhoneLoginActivity;
import com.android.pig.travel.activity.PoiListActivity;
import com.android.pig.travel.activity.PoiResultListActivity;
import com.android.pig.travel.activity.PriceListActivity;
import com.android.pig.travel.activity.ReceiveOrderRuleActivity;
import com.android.pig.travel.activity.ScheduleChooseActivity;
import com.android.pig.travel.activity.ScheduleCityActivity;
import com.android.pig.travel.activity.ScheduleDayActivity;
import com.android.pig.travel.activity.ScheduleListActivity;
import com.android.pig.travel.activity.ScheduleReceiverListActivity;
import com.android.pig.travel.activity.ScheduleReceptionActivity;
import com.android.pig.travel.activity.SearchPoiActivity;
import com.android.pig.travel.activity.SelectAirportActivity;
import com.android.pig.travel.activity.SelectCityActivity;
import com.android.pig.travel.activity.SelectConversationActivity;
import com.android.pig.travel.activity.ServiceAreaActivity;
import com.android.pig.travel.activity.SetWithdrawPwdActivity;
import com.android.pig.travel.activity.ShareCarNoticeActivity;
import com.android.pig.travel.activity.TeamMemberActivity;
import com.android.pig.travel.activity.TextAreaActivity;
import com.android.pig.travel.activity.TextInputActivity;
import com.android.pig.travel.activity.TouristGuaranteeActivity;
import com.android.pig.travel.activity.UploadBusinessLicenseActivity;
import com.android.pig.travel.activity.ZMCertificationActivity;
import com.android.pig.travel.location.LocationInfo;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.BookInfo;
import com.android.pig.travel.module.DestinationList2;
import com.android.pig.travel.module.JourneyInfo;
import com.android.pig.travel.module.RouteQuery;
import com.android.pig.travel.module.SchedulingList;
import com.obririx.api.business.protobuf.Bill;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.Favorite;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.JourneyImageTextIntro;
import com.obririx.api.business.protobuf.Scheduling;
import com.obririx.api.business.protobuf.UserAccount;
import com.tencent.TIMConversationType;
import com.tl.calendar.CalendarChooseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class that wraps around UriRouter openUri method with additional parameters for specific
 * use cases.
 */
public class Navigator {

    /**
     * Open a service url built from the configured service url format, the given url and
     * device information.
     *
     * @param context the context
     * @param url the service url
     */
    public static void openServiceUrl(Context context, String url) {
        // The configured format and five values go to TextFormatUtil.formatArgs in this order: the
        // given url, device model, system version, then app version name. The configured format's
        // placeholders must follow that order, and the filled string is opened like any other uri.
        UriRouter.openUri(context, TextFormatUtil.formatArgs(AppHelper.getAppConfig().getServiceUrlFormat(),
                url,
                DeviceInfo.getModel(),
                DeviceInfo.getSystemVersion(),
                DeviceInfo.getVersionName()));
    }

    /**
     * Open a service url built from the configured alternative service url format, the given url
     * and device information.
     *
     * @param context the context
     * @param url the service url
     */
    public static void openAltServiceUrl(Context context, String url) {
        // Uses the same argument order as openServiceUrl; only the format read from configuration
        // differs. A change to one argument list should be mirrored in the other.
        UriRouter.openUri(context, TextFormatUtil.formatArgs(AppHelper.getAppConfig().getAltServiceUrlFormat(),
                url,
                DeviceInfo.getModel(),
                DeviceInfo.getSystemVersion(),
                DeviceInfo.getVersionName()));
    }

    /**
     * Open search UI.
     *
     * @param context the current context
     */
    public static void openSearch(Context context) {
        // Plain inner route with no parameters, so the search screen starts without a keyword.
        UriRouter.openUri(context, UriRouter.buildInnerUrl("search"));
    }

    /**
     * Open destination search with the given name as keyword.
     *
     * @param context the current context
     * @param destinationName destination name to search
     */
    public static void openDestinationSearch(Context context, String destinationName) {
        // A null or empty name returns without opening anything. The same name is stored under
        // three keys, journey_name, topic_name and key_search_key_word, so whichever key the
        // destination screen reads, it gets the same text; for example "Kyoto" fills all three.
        if (!TextUtils.isEmpty(destinationName)) {
            UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("destination",
                    new Pair<String, Object>("journey_name", destinationName),
                    new Pair<String, Object>("topic_name", destinationName),
                    new Pair<String, Object>("key_search_key_word", destinationName)));
        }
    }

    /**
     * 播放器.
     *
     * @param context
     * @param videoUrl
     */
    public static void openPlayer(Context context, String videoUrl) {
        // A null or empty video url returns without opening anything.
        if (!TextUtils.isEmpty(videoUrl)) {
            UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams
                    ("player", new Pair<String, Object>("video_url", videoUrl)));
        }
    }

    /**
     * Open file selection UI.
     *
     * @param context the current context
     * @param uin the uin passed to the file selection
     */
    public static void selectFile(Context context, String uin) {
        // No check is made on uin before it is added to the route.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("select_file",
                new Pair<String, Object>("uin", uin)));
    }

    /**
     * preview file with specific url.
     *
     * @param context the current context
     * @param fileUrl file url
     * @param fileName file name with extensions
     */
    public static void previewFile(Context context, String fileUrl, String fileName) {
        // Neither value is checked; the url and the name are added as two separate route
        // parameters.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("preview_file",
                new Pair<String, Object>("file_url", fileUrl),
                new Pair<String, Object>("file_name", fileName)));
    }


    /**
     * open post circle.
     *
     * @param context   the current context
     * @param circleId  圈子ID
     */
    public static void openPostCircle(Context context, long circleId) {
        // The long circle id is boxed into the pair as an Object;
        // UriRouter.buildInnerUrlWithParams decides how it becomes part of the route.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams(
                "post_circle", new Pair<String, Object>("post_circle_id", circleId)));
    }

    /**
     * 打开圈子详情.
     *
     * @param context    the current context
     * @param circleId   圈子ID
     * @param position   圈子的位置
     * @param fromSource 圈子来源
     */
    public static void openCircleComment(Context context, int circleId, int position, String fromSource) {
        // Uses the same circle_comment route as openCircleCommentWithSection but leaves out
        // section_position, so that key is absent from the route rather than set to zero.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams(
                "circle_comment",
                new Pair<String, Object>("circle_id", circleId),
                new Pair<String, Object>("circle_position", position),
                new Pair<String, Object>("from", fromSource)));
    }

    /**
     * 打开圈子评论，并带上栏目位置.
     *
     * @param context 上下文
     * @param circleId 圈子id
     * @param sectionPosition 栏目位置
     * @param position 圈子的位置
     * @param fromSource 来源
     */
    public static void openCircleCommentWithSection(Context context, int circleId, int sectionPosition, int position, String fromSource) {
        // section_position is the only addition over openCircleComment. position and
        // sectionPosition are both int, so they are easy to swap at call sites.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams(
                "circle_comment",
                new Pair<String, Object>("circle_id", circleId),
                new Pair<String, Object>("circle_position", position),
                new Pair<String, Object>("from", fromSource),
                new Pair<String, Object>("section_position", sectionPosition)));
    }

    /**
     * Preview a series of images.
     *
     * @param imgUrlList list of image urls
     * @param index the index of image to be previewed
     */
    public static void previewImages(List<String> imgUrlList, int index) {
        // No Context is taken, and index is passed to UriRouter.showImageList without being
        // checked against the list size.
        UriRouter.showImageList(imgUrlList, index);
    }

    /**
     * Opens the image_view route with all urls packed into one parameter, unlike previewImages,
     * which hands over the list itself.
     */
    public static void openImageView(Context context, List<String> imgUrlList, int imageIndex) {
        // 图片地址以分号拼接.
        StringBuffer imageUrlBuffer = new StringBuffer();
        // Joins the urls with ';' between entries, so ["a","b","c"] becomes "a;b;c". A separator
        // is added only once the buffer already holds text, so leading empty urls add nothing:
        // ["","b"] becomes "b". An empty list leaves the buffer empty.
        for (int i = 0; i < imgUrlList.size(); i++) {
            String imgUrl = imgUrlList.get(i);
            if (!TextUtils.isEmpty(imageUrlBuffer)) {
                imageUrlBuffer.append(";");
            }
            imageUrlBuffer.append(imgUrl);
        }
        // The StringBuffer itself, not a String, is passed as the Object value. imageIndex is not
        // checked against the number of urls.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams(
                "image_view",
                new Pair<String, Object>("key_image_url", imageUrlBuffer),
                new Pair<String, Object>("key_current_img_idx", imageIndex)));
    }

    /**
     * Open guide's journey list for selection
     *
     * @param context the current context
     * @param guideNo guide's number
     * @param requestCode request code it will set to activity on start for result
     */
    public static void openSelectJourney(Context context,
                                         long guideNo,
                                         int requestCode) {
        // Fixed values tell the journey list it is opened for picking: user_create_order is false
        // and need_result is true. The picked journey comes back through the caller's
        // onActivityResult under requestCode.
        UriRouter.openUriForResult(context,
                UriRouter.buildInnerUrlWithParams("select_journey",
                        new Pair<String, Object>("guide_no", guideNo),
                        new Pair<String, Object>("user_create_order", false),
                        new Pair<String, Object>("need_result", true)),
                true,
                requestCode);
    }

    /**
     * 打开POI列表.
     *
     * @param activity the activity.
     * @param poiType POI类型
     * @param locationInfo 位置信息
     * @param requestCode request code
     */
    public static void openPoiList(Activity activity, int poiType, LocationInfo locationInfo, int requestCode) {
        // Targets PoiListActivity by class instead of by route, so the result returns to this
        // activity's onActivityResult under requestCode.
        Intent intent = new Intent(activity, PoiListActivity.class);
        Bundle bundle = new Bundle();
        // The POI type travels under the key "position", so the list screen must read it from that
        // key.
        bundle.putInt("position", poiType);
        // A null location is left out, so the list screen then receives no location extra at all.
        if (null != locationInfo) {
            bundle.putSerializable("location", locationInfo);
        }
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Check if the user is logged in, if not, open the login UI.
     *
     * @return true if user is logged in, otherwise false.
     */
    public static boolean requireLogin() {
        // loggedIn is never changed after this line, so the method returns true only from the
        // early branch below and false whenever login had to be opened.
        boolean loggedIn = false;
        if (UserSessionManager.getInstance().isLoggedIn()) {
            return true;
        }

        // No context is passed in, so login opens from whatever BaseActivity reports as current.
        // The caller must treat false as "stop here", because the login screen has only been
        // started, not completed.
        UriRouter.openUri(BaseActivity.getCurrentActivity(),
                UriRouter.buildInnerUrl("login"));

        return loggedIn;
    }

    /**
     * Unlike openLogin, this targets LoginActivity by class and waits for a result under the
     * caller's requestCode, so the caller learns when login ends.
     */
    public static void openLoginForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Open URI for log in within parent activity.
     *
     * @param activity the parent activity
     */
    public static void openLogin(Activity activity) {
        // Opened without a request code, so the caller gets no result back when login finishes.
        UriRouter.openUri(activity, UriRouter.buildInnerUrl("login"));
    }

    /**
     * Open URI for show charge rule.
     *
     * @param context the current context
     */
    public static void openChargeRule(Context context) {
        // Opens a fixed page address; nothing about the user or device is added to it.
        UriRouter.openUri(context, "http://h5.app.example/chargeRule.html");
    }


    public static void openGuide(Context context, long guideNo){
        // Opens a guide's page through the guide route, using the guide number as its only
        // parameter.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams(
                "guide", new Pair<String, Object>("guide_no", guideNo)));
    }

    /**
     * Open chat UI within parent activity.
     *
     * @param context the parent context
     * @param uin the conversation user/group id
     * @param topic the conversation topic
     * @param conversationType type of the conversation
     */
    public static void openChat(Context context,
                                String uin,
                                String topic,
                                TIMConversationType conversationType) {
        // conversationType must not be null, because its ordinal() is taken without a check. The
        // enum is sent as its ordinal int, so the chat screen must map it back using the same enum
        // order.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("chat_activity",
                new Pair<String, Object>("uin", uin),
                new Pair<String, Object>("topic_name", topic),
                new Pair<String, Object>("conversation_type", conversationType.ordinal())));
    }

    /**
     * Open url, which with path that does not contain schema or authority, based on host.
     *
     * @param context the context
     * @param urlPath the path of url
     */
    public static void openUrlPath(Context context, String urlPath) {
        // urlPath serves as the format and the configured host url as its single argument, so the
        // host is inserted wherever urlPath's format places it.
        UriRouter.openUri(context, TextFormatUtil.formatArgs(urlPath,
                AppHelper.getAppConfig().getHostUrl()));
    }

    /**
     * Open conversation search.
     *
     * @param context the current context
     */
    public static void openConversationSearch(Context context) {
        // Plain inner route with no parameters.
        UriRouter.openUri(context, UriRouter.buildInnerUrl("search_conversation"));
    }

    public static void openBaseInfo(Context context, long journeyId, String nickName) {
        // Builds a page address whose one query parameter is the journey id; for journeyId 88 it
        // ends with "?id=88". The id is a long, so it needs no encoding.
        StringBuilder builder = new StringBuilder();
        builder.append("http://h5.app.example/baseInfo.html");
        builder.append("?");
        builder.append("id");
        builder.append("=");
        builder.append(journeyId);

        // The built address is opened inside the in-app browser route, and nickName is passed
        // along as the account name.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams(
                "browser_activity",
                new Pair<String, Object>("http_url", builder.toString()),
                new Pair<String, Object>("key_account_name", nickName)));
    }

    /**
     * Started from the fragment rather than its activity, so the result under request code 226
     * reaches the fragment's onActivityResult. templateId is a String here, while
     * openGuideInfoInput takes an int.
     */
    public static void openGuideInfoRecord(Fragment fragment, String templateId){
        Intent intent = new Intent(fragment.getActivity(), GuideInfoRecordActivity.class);
        intent.putExtra("templateId", templateId);
        fragment.startActivityForResult(intent, 226);
    }
    
    public static void openGuideInfoInput(Activity activity, int templateId){
        // Request code 221 is fixed, and every CreateJourneyContentActivity opener below uses it
        // too, so a caller that uses both cannot tell the results apart by code alone.
        UriRouter.openUriForResult(activity, UriRouter.buildInnerUrlWithParams("guideInfoInput",
                new Pair<String, Object>("templateId", templateId)), true, 221);
    }

    // 使用配置中的模板ID打开贵资信息录入.
    public static void openDefaultGuideInfoInput(Activity activity) {
        // The template id is read from app configuration at call time, so a changed configuration
        // takes effect on the next call.
        int templateId = AppHelper.getAppConfig().getGuideInfoTemplateId();
        openGuideInfoInput(activity, templateId);
    }

    /**
     * 打开收藏列表.
     * @param context
     * @param uin
     * @param conversationType
     */
    public static void openFavList(Context context, String uin, TIMConversationType conversationType) {
        // Both a non-empty uin and a non-null type are needed to scope the list to one
        // conversation. If either is missing, the plain fav_list route opens instead; that is the
        // same route openFavorites uses, but here it opens without a login check.
        String uri = !TextUtils.isEmpty(uin) && conversationType != null ?
                UriRouter.buildInnerUrlWithParams("fav_list"
                        , new Pair<String, Object>("uin", uin)
                        , new Pair<String, Object>("conversation_type", conversationType.ordinal()))
                : UriRouter.buildInnerUrl("fav_list");

        UriRouter.openUri(context, uri);
    }

    /**
     * The message fields are passed as given under the key_msg_* keys, and the picked conversation
     * returns under the fixed request code 178.
     */
    public static void openSelectConversation(Activity activity, String msgDesc
            , int msgType, String msgContent) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectConversationActivity.class);

        intent.putExtra("key_msg_type", msgType);
        intent.putExtra("key_msg_desc", msgDesc);
        intent.putExtra("key_msg_content", msgContent);

        activity.startActivityForResult(intent, 178);
    }

    /**
     * The whole Favorite goes into the bundle as a Serializable value together with its list
     * position, and the screen is started without waiting for a result.
     */
    public static void openFavoriteDetail(Activity activity, Favorite favorite, int position) {
        Intent intent = new Intent();
        intent.setClass(activity, FavoriteDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("favorite", favorite);
        bundle.putInt("favorite_position", position);

        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    public static void openEditFavorite(Context context,
                                        long favId, String favContent,
                                        int requestCode) {
        // The id and the current content travel together, and the edited result returns under the
        // caller's requestCode.
        UriRouter.openUriForResult(context, UriRouter.buildInnerUrlWithParams(
                "edit_favorite",
                new Pair<String, Object>("favorite_id", favId),
                new Pair<String, Object>("favorite_content", favContent)),
                true,
                requestCode);
    }

    public static void openGuideDetailCircle(Context context, long guideNo) {
        // Opens the guide's circle page, using the guide number as its only parameter.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams(
                "guide_detail_circle",
                new Pair<String, Object>("guide_no", guideNo)));
    }

    public static void openMyPoint(Context context) {
        // my_point opens only for a signed-in user; otherwise openUrlRequiringLogin opens login
        // and hands this route to it as the forward target.
        String url = UriRouter.buildInnerUrl("my_point");
        openUrlRequiringLogin(context, url);
    }

    public static void openCalc(Context context) {
        // 计算器.
        String urlCalc = ConfigHelper.getGuidePriceCalculate();
        // A configured calculator url is used when present; when it is null or empty, the built-in
        // calc route is used instead.
        if (TextUtils.isEmpty(urlCalc)) {
            urlCalc = UriRouter.buildInnerUrl("calc");
        }
        UriRouter.openUri(context, urlCalc);
    }

    // 打开浏览器.
    public static void openBrowserUrl(Activity activity, String title, String url) {
        // Title and url fill the configured browser format in that order, and the filled string,
        // not the raw url, becomes http_url. The result returns under the fixed code 228.
        String fullUrl = TextFormatUtil.formatArgs(AppHelper.getAppConfig().getBrowserUrlFormat(), title, url);

        Intent intent = new Intent();
        intent.setClass(activity, BrowserActivity.class);
        intent.putExtra("http_url", fullUrl);

        activity.startActivityForResult(intent, 228);
    }

    /**
     * 打开账单详情页.
     * @param context
     * @param bill
     */
    public static void openBillDetail(Context context, Bill bill){
        // Prefers the order number as the bill id; when it is null or empty, the numeric id is
        // used as text, so orderNo "" with id 42 gives "42". bill and bill.billType are both
        // dereferenced without a check, so neither may be null.
        String billId = !TextUtils.isEmpty(bill.orderNo) ? bill.orderNo :
                String.valueOf(bill.id);
        // The bill type is sent as the int returned by getValue(), not as an ordinal.
        int billType = bill.billType.getValue();
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("bill_detail",
                new Pair<String, Object>("bill_type", billType),
                new Pair<String, Object>("bill_id", billId)));
    }

    /**
     * 打开交易列表页.
     * @param context
     */
    public static void openTradeList(Context context) {
        // Plain inner route with no parameters.
        UriRouter.openUri(context, UriRouter.buildInnerUrl("get_trade_list"));
    }

    /**
     * 打开积分页面.
     * @param context
     */
    public static void openIntegral(Context context) {
        // Guides and other users get different fixed pages, chosen by the session's isGuide flag
        // at call time.
        String urlName = UserSessionManager.getInstance().isGuide() ?
                "http://h5.app.example/aboutIntegral.html"
                : "http://h5.app.example/integral.html";
        UriRouter.openUri(context, urlName);
    }

    /***
     * 打开日历选择.
     * @param activity
     * @param isEndTime 是否需要结束时间.
     * @param requestCode
     */
    public static void openCalendarChoose(Activity activity, boolean isEndTime, int requestCode){
        Intent intent = new Intent(activity, CalendarChooseActivity.class);
        // is_need_end_time tells the calendar whether an end time is needed as well; the chosen
        // dates come back under requestCode.
        intent.putExtra("is_need_end_time", isEndTime);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开订单列表.
     * @param context
     * @param defaultOrderTab 默认是哪一个页签.
     */
    public static void openOrderList(Context context, int defaultOrderTab) {
        // The list title is fixed text, and defaultOrderTab selects the starting tab. Opening is
        // gated by login through openUrlRequiringLogin.
        String url = UriRouter.buildInnerUrlWithParams("get_order_list"
                , new Pair<String, Object>("topic_name", "我的订单")
                , new Pair<String, Object>("default_order_tab", defaultOrderTab));
        openUrlRequiringLogin(context, url);
    }
    
    /**
     * 如果已经登录则打开链接，否则弹出登录页面.
     * @param context
     * @param url
     */
    public static void openUrlRequiringLogin(Context context, String url) {
        // Session state is read once per call. When the user is logged in, the url opens at once.
        // Otherwise the login route opens for a result, with the target handed over under
        // key_intent_forward_url and the fixed request code 0, which openMobileVerify also uses.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            UriRouter.openUri(context, url);
        } else {
            String loginUrl = UriRouter.buildInnerUrlWithParams("login",
                    new Pair<String, Object>("key_intent_forward_url", url));
            UriRouter.openUriForResult(context, loginUrl, true, 0);
        }
    }

    /**
     * 打开收藏列表，并确保处于登录状态.
     * @param context
     */
    public static void openFavorites(Context context) {
        // Unlike openFavList, this always opens the unscoped list and requires login first.
        String favListUrl = UriRouter.buildInnerUrl("fav_list");
        openUrlRequiringLogin(context, favListUrl);
    }

    /**
     * 在浏览器中打开配置的页面，并确保处于登录状态.
     * @param context
     */
    public static void openHomeBrowser(Context context) {
        // The address comes from ConfigHelper.getWelcomeText at call time and is wrapped into the
        // browser_activity route. When the user is signed out, it is this whole route, not the raw
        // address, that is forwarded through login.
        String url = ConfigHelper.getWelcomeText();
        String homeUrl = UriRouter.buildInnerUrlWithParams("browser_activity",
                new Pair<String, Object>("http_url", url));
        openUrlRequiringLogin(context, homeUrl);
    }

    /***
     * 打开贵单接待设置.
     * @param activity
     */
    public static void openGuideReception(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, GuideReceptionActivity.class);

        // Fixed request code 204; nothing is passed in.
        activity.startActivityForResult(intent, 204);
    }
    
    /***
     * 打开旅游保障说明.
     * @param activity
     * @param orderNo      订单号.
     * @param otherName    其他名字.
     * @param otherReason  其他原因.
     * @param requestCode
     */
    public static void openTouristGuarantee(Activity activity,String orderNo, String otherName, String otherReason, int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity, TouristGuaranteeActivity.class);
        // order_no is always set. The other name and reason are added only when non-empty, so the
        // guarantee screen sees them as missing rather than blank.
        intent.putExtra("order_no", orderNo);
        if (!TextUtils.isEmpty(otherName)) {
            intent.putExtra("other_reception_name", otherName);
        }

        if (!TextUtils.isEmpty(otherReason)) {
            intent.putExtra("other_reception_reason", otherReason);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开支付页面.
     * @param activity
     * @param orderNo
     * @param amount
     * @param coupon
     * @param orderTips 订单小贴士.
     */
    public static void openPay(Activity activity, String orderNo, String amount, String coupon, String orderTips){
        Intent intent = new Intent();
        intent.setClass(activity, PayActivity.class);

        // The amount goes under "price" and the coupon under "deposit", so PayActivity must read
        // them from those keys. Tips are added only when non-empty.
        intent.putExtra("order_no", orderNo);
        intent.putExtra("price", amount);
        intent.putExtra("deposit", coupon);
        if (!TextUtils.isEmpty(orderTips)) {
            intent.putExtra("key_order_tips", orderTips);
        }
        // The fixed request code 184 is shared with openPayWithCoupon.
        activity.startActivityForResult(intent, 184);
    }

    /**
     * Uses the same extras and request code as openPay plus need_get_coupon, so one result handler
     * serves both; keep the two sets of extras in step.
     */
    public static void openPayWithCoupon(Activity activity, String orderNo, String amount, String coupon, String orderTips, boolean needGetCoupon){
        Intent intent = new Intent();
        intent.setClass(activity, PayActivity.class);

        intent.putExtra("order_no", orderNo);
        intent.putExtra("price", amount);
        intent.putExtra("deposit", coupon);
        intent.putExtra("need_get_coupon", needGetCoupon);
        if (!TextUtils.isEmpty(orderTips)) {
            intent.putExtra("key_order_tips", orderTips);
        }
        activity.startActivityForResult(intent, 184);
    }

    /**
     * 拨号.
     * @param activity
     * @param phoneNumber
     */
    public static void dialPhone(Activity activity, String phoneNumber) {
        Intent dialIntent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call, so no
        // call permission is needed.
        dialIntent.setAction(Intent.ACTION_DIAL);
        // The number is appended to "tel:" without checks, so "12345" gives tel:12345.
        Uri data = Uri.parse("tel:" + phoneNumber);
        dialIntent.setData(data);
        activity.startActivity(dialIntent);
    }


    /**
     * 打开评论页面.
     * @param activity   上下文.
     * @param commentTarget     评论对象.
     * @param journeyCoverUrl   封面的URL.
     * @param journeyName       贵单名称.
     * @param journeyPlace      贵单目的地.
     * @param hasActivity       订单是否有活动.
     */
     public static void openComment(Activity activity, String commentTarget,
                                    String journeyCoverUrl, String journeyName,
                                    String journeyPlace,boolean hasActivity) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentActivity.class);

        // All five values go into one Bundle, and the comment result returns under the fixed code
        // 177.
        Bundle bundle = new Bundle();
        bundle.putString("comment_target", commentTarget);
        bundle.putString("journey_cover_img", journeyCoverUrl);
        bundle.putString("journey_name", journeyName);
        bundle.putString("journey_dest_name", journeyPlace);
        bundle.putBoolean("order_has_activity", hasActivity);

        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 177);
    }
     public static void openShareOrder(Context context, String orderNO){
         // Opens the shareOrder route, using the order number as its only parameter.
         UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("shareOrder",
                 new Pair<String, Object>("order_no", orderNO)));
     }

     public static void openShareCarNotice(Activity activity, int requestCode){
        // Nothing is passed in; the notice's outcome returns under the caller's requestCode.
        Intent intent = new Intent();
        intent.setClass(activity, ShareCarNoticeActivity.class);
        activity.startActivityForResult(intent, requestCode);
     }
     public static void openOrder(Context context, String orderNo) {
        // Opens the order route, using the order number as its only parameter.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("order",
                new Pair<String, Object>("order_no", orderNo)));
    }

    public static void openAskOrderShare(Activity activity, String orderNo,
                                         int shareState, int shareTotal,
                                         String shareAddress, String shareTime,
                                         int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity, AskOrderShareActivity.class);

        // shareTotal is stored under order_share_remain_number, so the share screen receives it
        // under that name. The answer returns under requestCode.
        intent.putExtra("order_no", orderNo);
        intent.putExtra("default_order_share_state", shareState);
        intent.putExtra("order_share_remain_number", shareTotal);
        intent.putExtra("order_share_assemble_address", shareAddress);
        intent.putExtra("order_share_assemble_time", shareTime);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开web.
     * @param activity
     * @param url
     */
    public static void openBrowser(Activity activity, String url){
        // Unlike openBrowserUrl, the url is passed as is, with no configured format, and no result
        // is awaited.
        Intent intent = new Intent();
        intent.setClass(activity, BrowserActivity.class);
        intent.putExtra("http_url", url);
        activity.startActivity(intent);
    }


    /**
     * 打开创建行程栏目.
     * @param activity    上下文.
     * @param itineraryTemplate  栏目数据.
     * @param orderNo            订单号.
     * @param requestCode        回调.
     */
    public static void openCreateItinerary(Activity activity, ItineraryTemplate itineraryTemplate, String orderNo, int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity, CreateItineraryActivity.class);
        // The template travels under itinerary_template together with the order number; the
        // created itinerary returns under requestCode.
        intent.putExtra("itinerary_template", itineraryTemplate);
        intent.putExtra("order_no", orderNo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开行程列表.
     * @param activity             上下文.
     * @param orderNo              订单号.
     */
    public static void openItineraryList(Activity activity, String orderNo) {
        Intent intent = new Intent();
        intent.setClass(activity, ItineraryListActivity.class);

        intent.putExtra("order_no", orderNo);
        // Started for a result with the fixed code 208, even though only the order number is
        // passed in.
        activity.startActivityForResult(intent, 208);
    }

    /**
     * 行程详情.
     * @param activity
     * @param orderNo
     */
    public static void openItineraryDetail(Activity activity, String orderNo){
        Intent intent = new Intent();
        intent.setClass(activity, ItineraryDetailActivity.class);
        intent.putExtra("order_no", orderNo);

        // Started without waiting for a result.
        activity.startActivity(intent);
    }

    /***
     * 打开贵单.
     * @param context
     * @param journeyNo
     */
    public static void openJourney(Context context, long journeyNo) {
        // Opens the journey route, using the journey number as its only parameter.
        UriRouter.openUri(context,
                UriRouter.buildInnerUrlWithParams("journey",
                        new Pair<String, Object>("journey_no", journeyNo)));
    }



    /**
     * 打开编辑会员.
     * @param activity
     * @param guide
     * @param requestCode
     */
    public static void openEditMember(Activity activity, Guide guide, int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity, EditMemberActivity.class);
        // A null guide adds no extra, so the edit screen then receives no guide key at all. Edits
        // return under requestCode.
        if (null != guide) {
            intent.putExtra("guide", guide);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开会员相册.
     * @param activity
     * @param images
     * @param requestCode
     */
    public static void openMemberAlbum(Activity activity, ArrayList<String> images, int requestCode){
        Intent intent = new Intent(activity, MemberAlbumActivity.class);
        // The images go in as a string ArrayList extra, and the edited album returns under
        // requestCode.
        intent.putStringArrayListExtra("image_list", images);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void openTeamMembers(Activity activity) {
        // Opens the team screen with no extras and without waiting for a result.
        Intent intent = new Intent(activity, TeamMemberActivity.class);
        activity.startActivity(intent);
    }

    public static void openTeamMembersByUser(Activity activity, ArrayList<Guide> members) {
        Intent intent = new Intent(activity, TeamMemberActivity.class);
        // by_user is set to true here, and the members are supplied with it; the ArrayList goes
        // through putExtra's Serializable overload.
        intent.putExtra("by_user", true);

        intent.putExtra("team_members", members);
        activity.startActivity(intent);
    }

    /**
     * Open create order UI
     *
     * @param activity the parent activity
     * @param journey basic information to construct order
     * @param journeyDetail detail information to construct order
     * @param startDate the start date
     */
    public static void openCreateOrder(Activity activity,
                                       Journey journey,
                                       JourneyDetail journeyDetail,
                                       long startDate,
                                       boolean overTime) {
        // The order screen receives one JourneyInfo under create_order_info, built from journey,
        // its guide and journeyDetail. journey, journey.guide and journeyDetail must all be
        // non-null.
        Intent intent = new Intent(activity, CreateOrderActivity.class);
        JourneyInfo journeyInfo = new JourneyInfo();
        // Fields are filled as the code assigns them, not by matching names: overTime goes to
        // refundable, journey.address to endCity, journey.imgUrl to startCity, the guide id to
        // endTime, depositPercent to distance and journey.type to days. CreateOrderActivity must
        // read each value from that same field.
        journeyInfo.refundable = overTime;
        journeyInfo.startTime = startDate;
        journeyInfo.journeyId = journey.id;
        journeyInfo.title = journey.name;
        journeyInfo.endCity = journey.address;
        journeyInfo.startCity = journey.imgUrl;
        journeyInfo.endTime = journey.guide.id;
        journeyInfo.distance = journeyDetail.depositPercent;
        journeyInfo.priceItems = OrderUtil.extractPriceItems(journeyDetail);
        journeyInfo.days = journey.type;
        intent.putExtra("create_order_info", journeyInfo);
        // Request code 192 is also used by openConsultation.
        activity.startActivityForResult(intent, 192);
    }

    public static void openConsultationFromDetail(Activity activity, JourneyDetail detail){
        Intent intent = new Intent(activity, CreateConsultationActivity.class);
        JourneyInfo journeyInfo = new JourneyInfo();
        // Builds the consultation info from the detail alone. detail.imgUrls must hold at least
        // one url, because get(0) throws on an empty list, and detail.guide must be non-null.
        journeyInfo.journeyId = detail.id;
        journeyInfo.title = detail.name;
        journeyInfo.endCity = detail.address;
        journeyInfo.startCity = detail.imgUrls.get(0);
        journeyInfo.endTime = detail.guide.id;
        journeyInfo.distance = detail.depositPercent;
        journeyInfo.priceItems = OrderUtil.extractPriceItems(detail);

        // The guide avatar goes to remark, the guide name to coverUrl and typeName to date, the
        // same layout openConsultation uses. No start time or refundable flag is set, and the
        // screen opens without waiting for a result.
        journeyInfo.remark = detail.guide.avatar;
        journeyInfo.coverUrl = detail.guide.name;
        journeyInfo.date = detail.typeName;
        
        intent.putExtra("create_order_info", journeyInfo);
        activity.startActivity(intent);
    }

    public static void openConsultation(Activity activity,
                                        Journey journey,
                                        JourneyDetail detail) {
        Intent intent = new Intent(activity, CreateConsultationActivity.class);
        JourneyInfo journeyInfo = new JourneyInfo();
        // Mixes both sources: id, name, image and type name come from journey, while the address,
        // guide data, deposit percentage and prices come from detail.
        journeyInfo.journeyId = journey.id;
        journeyInfo.title = journey.name;
        journeyInfo.endCity = detail.address;
        journeyInfo.startCity = journey.imgUrl;
        journeyInfo.date = journey.typeName;
        journeyInfo.endTime = detail.guide.id;

        journeyInfo.remark = detail.guide.avatar;
        journeyInfo.coverUrl = detail.guide.name;

        journeyInfo.distance = detail.depositPercent;
        journeyInfo.priceItems = OrderUtil.extractPriceItems(detail);
        intent.putExtra("create_order_info", journeyInfo);
        // Opens for a result under 192, unlike openConsultationFromDetail, which does not wait for
        // one.
        activity.startActivityForResult(intent, 192);
    }

    public static void openMemberIdAuth(Activity activity){
        Intent intent = new Intent(activity, MemberIdAuthActivity.class);
        // Fixed request code 212; nothing is passed in.
        activity.startActivityForResult(intent, 212);
    }

    /**
     * Open airport pick search UI, which allow user to search airports and pick one.
     *
     * @param activity the current activity
     */
    public static void openAirportPickSearch(Activity activity) {
        Intent intent = new Intent(activity, AirportPickSearchActivity.class);
        // Opens the airport search with no default city and without waiting for a result.
        activity.startActivity(intent);
    }

    /**
     * Open airport pick search UI, which allow user to search airports and pick one.
     *
     * @param activity the current activity
     * @param currentDestination user chose destination which is set as default search city.
     */
    public static void openAirportPickSearchFor(Activity activity, Destination currentDestination) {
        Intent intent = new Intent(activity, AirportPickSearchActivity.class);
        // Differs from openAirportPickSearch only by the destination extra, which presets the
        // search city.
        intent.putExtra("destination",currentDestination);
        activity.startActivity(intent);
    }

    /**
     * Open airport-journey list UI, which allow user to see journey related with the airport pick.
     *
     * @param activity the current activity
     * @param routeQuery route query that contains locations and query date.
     */
    public static void openAirportJourneyList(Activity activity, RouteQuery routeQuery) {
        Intent intent = new Intent(activity, AirportJourneyListActivity.class);
        // The whole RouteQuery is passed under airport_journey_data, and no result is awaited.
        intent.putExtra("airport_journey_data", routeQuery);
        activity.startActivity(intent);
    }

    public static void openBookOrder(Activity activity, BookInfo bookInfo) {
        Intent intent = new Intent(activity, BookOrderActivity.class);
        // The whole BookInfo is passed under book_info, and no result is awaited.
        intent.putExtra("book_info", bookInfo);
        activity.startActivity(intent);
    }

    public static void openCircleRule(Activity activity, long guideNo){
        Intent circleRuleConfirmIntent = new Intent();
        circleRuleConfirmIntent.setClass(activity, CircleRuleConfirmActivity.class);
        // A fixed rule page goes in as http_url, and the guide number goes with it.
        circleRuleConfirmIntent.putExtra("http_url", "http://h5.app.example/moments/rule.html");
        circleRuleConfirmIntent.putExtra("guide_no", guideNo);
        activity.startActivity(circleRuleConfirmIntent);
    }
    //***********************栏目里的输入与选择开始**********************************/
    public static void openTextInput(Activity activity, ItineraryItem value, int templateId, int sectionPosition, int itemPosition, int actionType) {
        // Opens the screen for one item of a template section: value is the current item,
        // section_position and item_position locate it, and template_id and action_type go with
        // them. All seven item openers in this block return under request code 213, so the code
        // alone cannot tell which screen replied.
        Intent intent = new Intent(activity, TextInputActivity.class);
        intent.putExtra("value", value);
        //栏目的位置.
        intent.putExtra("section_position", sectionPosition);
        //item的位置.
        intent.putExtra("item_position", itemPosition);
        intent.putExtra("template_id", templateId);
        intent.putExtra("action_type", actionType);
        activity.startActivityForResult(intent, 213);
    }

    public static void openTextArea(Activity activity, ItineraryItem value, int templateId, int sectionPosition, int itemPosition, int actionType) {
        // Uses the same extras and request code 213 as openTextInput; only the target screen
        // differs.
        Intent intent = new Intent(activity, TextAreaActivity.class);
        intent.putExtra("value", value);
        //栏目的位置.
        intent.putExtra("section_position", sectionPosition);
        //item的位置.
        intent.putExtra("item_position", itemPosition);
        intent.putExtra("template_id", templateId);
        intent.putExtra("action_type", actionType);
        activity.startActivityForResult(intent, 213);

    }

    /**
     * multiple choice.
     *
     * @param activity
     * @param value
     * @param sectionPosition
     * @param itemPosition
     */
    public static void openMultiChoice(Activity activity, ItineraryItem value, int templateId, int sectionPosition, int itemPosition, int actionType) {
        // Uses the same extras and request code 213 as openTextInput, with the multiple choice
        // screen as the target.
        Intent intent = new Intent(activity, MultiChoiceActivity.class);
        intent.putExtra("value", value);
        //栏目的位置.
        intent.putExtra("section_position", sectionPosition);
        //item的位置.
        intent.putExtra("item_position", itemPosition);
        intent.putExtra("template_id", templateId);
        intent.putExtra("action_type", actionType);
        activity.startActivityForResult(intent, 213);
    }

    /**
     * 服务范围.
     */
    public static void openServiceArea(Activity activity, ItineraryItem value, int templateId, int sectionPosition, int itemPosition) {
        // Unlike the three openers above, this sends no action_type; the screen receives only the
        // item, its two positions and the template id.
        Intent intent = new Intent(activity, ServiceAreaActivity.class);
        intent.putExtra("value", value);
        //栏目的位置.
        intent.putExtra("section_position", sectionPosition);
        //item的位置.
        intent.putExtra("item_position", itemPosition);
        intent.putExtra("template_id", templateId);
        activity.startActivityForResult(intent, 213);
    }

    public static void openLanguage(Activity activity, ItineraryItem value, int templateId, int sectionPosition, int itemPosition) {
        // Uses the same four extras and request code 213 as openServiceArea.
        Intent intent = new Intent(activity, LanguageActivity.class);
        intent.putExtra("value", value);
        //栏目的位置.
        intent.putExtra("section_position", sectionPosition);
        //item的位置.
        intent.putExtra("item_position", itemPosition);
        intent.putExtra("template_id", templateId);
        activity.startActivityForResult(intent, 213);
    }

    /**
     * 上传营业执照/公司名称.
     *
     * @param activity
     * @param value
     * @param sectionPosition
     * @param itemPosition
     */
    public static void openUploadBusinessLicense(Activity activity, ItineraryItem value, int templateId, int sectionPosition, int itemPosition) {
        // Uses the same four extras and request code 213 as openServiceArea.
        Intent intent = new Intent(activity, UploadBusinessLicenseActivity.class);
        intent.putExtra("value", value);
        //栏目的位置.
        intent.putExtra("section_position", sectionPosition);
        //item的位置.
        intent.putExtra("item_position", itemPosition);
        intent.putExtra("template_id", templateId);
        activity.startActivityForResult(intent, 213);
    }

    /**
     * 上传贵资认证/导游证.
     */
    public static void openGuideCertificate(Activity activity, ItineraryItem value, int templateId, int sectionPosition, int itemPosition) {
        // Uses the same four extras and request code 213 as openServiceArea.
        Intent intent = new Intent(activity, GuideCertificateActivity.class);
        intent.putExtra("value", value);
        //栏目的位置.
        intent.putExtra("section_position", sectionPosition);
        //item的位置.
        intent.putExtra("item_position", itemPosition);
        intent.putExtra("template_id", templateId);
        activity.startActivityForResult(intent, 213);
    }

    /**
     * language setting.
     *
     * @param activity
     */
    public static void openAddLanguage(Activity activity) {
        Intent intent = new Intent(activity, AddLanguageActivity.class);
        // Fixed request code 214; nothing is passed in.
        activity.startActivityForResult(intent, 214);
    }

    /**
     * car manager page.
     *
     * @param activity
     */
    public static void openCarManager(Activity activity, int value) {
        Intent intent = new Intent(activity, CarManagerActivity.class);
        // The int goes under "value", and the result returns under 215.
        intent.putExtra("value", value);
        activity.startActivityForResult(intent, 215);
    }

    /**
     * car.
     *
     * @param activity
     * @param sectionPosition
     * @param itemPosition
     */
    public static void openCarList(Activity activity, int sectionPosition, int itemPosition) {
        // Only the two positions are passed, with no item or template, and the result returns
        // under its own code 216 rather than 213.
        Intent intent = new Intent(activity, CarListActivity.class);
        //栏目的位置.
        intent.putExtra("section_position", sectionPosition);
        //item的位置.
        intent.putExtra("item_position", itemPosition);
        activity.startActivityForResult(intent, 216);
    }

    /**
     * 打开创建行程内容页面.
     *
     * @param activity                 上下文.
     * @param journeyId                行程ID.
     * @param itineraryTemplate        栏目模板.
     */
    public static void openCreateJourneyContent(Activity activity, long journeyId, int templateId,  ItineraryTemplate itineraryTemplate) {
        Intent intent = new Intent(activity, CreateJourneyContentActivity.class);

        // templateId is stored under key_price_id, not template_id, so the content screen must
        // read it from that key. Every CreateJourneyContentActivity opener uses request code 221.
        intent.putExtra("key_journey_id", journeyId);
        intent.putExtra("key_price_id", templateId);
        intent.putExtra("itinerary_template", itineraryTemplate);
        activity.startActivityForResult(intent, 221);
    }

    public static void openCreateJourneyContentWithSchedule(Activity activity, long journeyId, int templateId,  int dayId, int scheduleId, ItineraryTemplate itineraryTemplate) {
        Intent intent = new Intent(activity, CreateJourneyContentActivity.class);

        intent.putExtra("key_journey_id", journeyId);
        intent.putExtra("key_price_id", templateId);
        intent.putExtra("itinerary_template", itineraryTemplate);
        // Adds the day and schedule ids to the base extras of openCreateJourneyContent.
        intent.putExtra("journey_day_id", dayId);
        intent.putExtra("journey_schedule_id", scheduleId);

        activity.startActivityForResult(intent, 221);
    }

    public static void openCreateJourneyContentAuto(Activity activity, long journeyId, int templateId,  int dayId, int scheduleId, ItineraryTemplate itineraryTemplate, boolean autoFinishTemplate) {
        Intent intent = new Intent(activity, CreateJourneyContentActivity.class);

        intent.putExtra("key_journey_id", journeyId);
        intent.putExtra("key_price_id", templateId);
        intent.putExtra("itinerary_template", itineraryTemplate);
        intent.putExtra("journey_day_id", dayId);
        intent.putExtra("journey_schedule_id", scheduleId);
        // Same as openCreateJourneyContentWithSchedule, with auto_finish_template added.
        intent.putExtra("auto_finish_template", autoFinishTemplate);

        activity.startActivityForResult(intent, 221);
    }

    public static void openCreateJourneyContentWithData(Activity activity, long journeyId, int templateId, ItineraryTemplate itineraryTemplate,
                                                        List<ItineraryDataItem> mImages) {
        // The template is replaced by the result of merging mImages into it before the screen
        // opens, so the screen receives the merged template.
        itineraryTemplate = ItineraryTemplates.mergeDataItems(itineraryTemplate, mImages);
        openCreateJourneyContent(activity, journeyId, templateId, itineraryTemplate);
    }

    public static void openCreateJourneyContentWithDataSchedule(Activity activity, long journeyId, int templateId, int dayId, int scheduleId, ItineraryTemplate itineraryTemplate,
                                                        List<ItineraryDataItem> mImages) {
        // Merges mImages into the template in the same way, then delegates to the schedule
        // variant.
        itineraryTemplate = ItineraryTemplates.mergeDataItems(itineraryTemplate, mImages);
        openCreateJourneyContentWithSchedule(activity, journeyId, templateId, dayId, scheduleId, itineraryTemplate);
    }

    /**
     * 打开图文简介 编辑图片发布页面.
     * @param activity
     * @param journeyId
     * @param itineraryTemplate
     */
    public static void openCreateJourneyContentPublish(Activity activity, long journeyId, int templateId,  ItineraryTemplate itineraryTemplate, boolean isPublish) {
        Intent intent = new Intent(activity, CreateJourneyContentActivity.class);

        intent.putExtra("key_journey_id", journeyId);
        intent.putExtra("key_price_id", templateId);
        intent.putExtra("itinerary_template", itineraryTemplate);
        // Base extras plus is_publish; there are no day or schedule ids.
        intent.putExtra("is_publish", isPublish);
        activity.startActivityForResult(intent, 221);
    }

    /**
     * 打开图文简介，并设置是否自动结束.
     * @param activity
     * @param journeyId
     * @param templateId
     * @param itineraryTemplate
     * @param autoFinish
     */
    public static void openCreateJourneyContentAutoFinish(Activity activity, long journeyId, int templateId, ItineraryTemplate itineraryTemplate, boolean autoFinish) {
        Intent intent = new Intent(activity, CreateJourneyContentActivity.class);
        intent.putExtra("key_journey_id", journeyId);
        intent.putExtra("key_price_id", templateId);
        intent.putExtra("itinerary_template", itineraryTemplate);
        // Base extras plus auto_finish_template; there are no day or schedule ids.
        intent.putExtra("auto_finish_template", autoFinish);
        activity.startActivityForResult(intent, 221);
    }

    /**
     * 打开图文简介 编辑图片发布页面.
     * @param activity
     * @param journeyId
     * @param itineraryTemplate
     */
    public static void openCreateJourneyContentWithDataPublish(Activity activity, long journeyId, int templateId,  ItineraryTemplate itineraryTemplate,
                                                               List<ItineraryDataItem> mImages, boolean isPublish) {
        // Merges mImages into the template first, then delegates to
        // openCreateJourneyContentPublish.
        itineraryTemplate = ItineraryTemplates.mergeDataItems(itineraryTemplate, mImages);
        openCreateJourneyContentPublish(activity, journeyId, templateId, itineraryTemplate, isPublish);
    }

    /**
     * 打开行程风格.
     * @param activity
     */
    public static void openJourneyTypeList(Activity activity){
        Intent intent = new Intent(activity, JourneyTypeListActivity.class);
        // Fixed request code 224; nothing is passed in.
        activity.startActivityForResult(intent, 224);
    }

    /**
     * 打开行程管理.
     * @param activity
     */
    public static void openManageJourney(Activity activity){
        Intent intent = new Intent(activity, ManageJourneyActivity.class);
        // Started without waiting for a result.
        activity.startActivity(intent);
    }

    /**
     * 打开报价列表.
     * @param activity
     */
    public static void openPriceList(Activity activity, long journeyId, Uri uri){
        Intent intent = new Intent(activity, PriceListActivity.class);
        // templateId is read from the uri's query, so uri must be non-null.
        String templateId = uri.getQueryParameter("templateId");

        intent.putExtra("key_journey_id", journeyId);
        // A missing or non-numeric value makes Integer.valueOf throw; the exception is printed,
        // template_id is left out and the screen still opens. For example, templateId=12 gives the
        // extra 12, while templateId=abc gives no extra.
        try {
            intent.putExtra("template_id", Integer.valueOf(templateId).intValue());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Fixed request code 223.
        activity.startActivityForResult(intent, 223);
    }

    //打开图文简介.
    public static void openJourneyImageTextList(Activity activity, long journeyId) {
        Intent intent = new Intent(activity, JourneyImageTextListActivity.class);
        intent.putExtra("key_journey_id", journeyId);

        // Fixed request code 218.
        activity.startActivityForResult(intent, 218);
    }

    /**
     * 打开添加图文简介.
     * @param activity
     */
    public static void openAddJourneyImage(Activity activity, JourneyImageTextIntro journeyImageTextIntro, int position){
        Intent intent = new Intent(activity, AddJourneyImageActivity.class);
        // The intro being edited goes in as value together with its list position, and the result
        // returns under 217.
        intent.putExtra("value", journeyImageTextIntro);
        intent.putExtra("item_position", position);

        activity.startActivityForResult(intent, 217);
    }

    public static void openJourneyScheduleDayList(Activity activity, long journeyId, int templateId) {
        Intent intent = new Intent(activity, JourneyScheduleDayListActivity.class);
        intent.putExtra("key_journey_id", journeyId);
        intent.putExtra("template_id", templateId);
        // Fixed request code 219.
        activity.startActivityForResult(intent, 219);
    }

    public static void openJourneyScheduleList(Activity activity,  long journeyId, int dayID, int templateID, boolean  oneDayTour, String name) {
        Intent intent = new Intent(activity, JourneyScheduleListActivity.class);
        intent.putExtra("key_journey_id", journeyId);
        intent.putExtra("template_id", templateID);
        intent.putExtra("journey_day_id", dayID);
        intent.putExtra("is_one_day_tour", oneDayTour);
        // The toolbar title is added only for a non-null name, so an empty string is still passed.
        if(name != null) {
            intent.putExtra("tool_bar_title", name);
        }
        activity.startActivityForResult(intent, 220);
    }

    public static void openSelectAirport(Activity activity, int sectionPosition, int itemPosition){
        Intent intent = new Intent(activity, SelectAirportActivity.class);
        intent.putExtra("section_position", sectionPosition);
        intent.putExtra("item_position", itemPosition);
        // Only the two positions are passed, and the result returns under 222.
        activity.startActivityForResult(intent, 222);
    }

    public static void openIntro(Activity activity, int requestCode){
        Intent intent = new Intent(activity, IntroActivity.class);
        // Nothing is passed in; the result returns under the caller's requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openDestinationDetail(Activity activity, Destination destination){
        Intent intent = new Intent(activity, DestinationDetailActivity.class);
        // Started without waiting for a result.
        intent.putExtra("value", destination);
        activity.startActivity(intent);
    }

    public static void openAccountList(Activity activity, UserAccount defaultAccount, int requestCode){
        Intent intent = new Intent(activity, AccountListActivity.class);
        // The current default account is passed as default_account, and the result returns under
        // requestCode.
        intent.putExtra("default_account", defaultAccount);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAddAccount(Activity activity, int requestCode){
        Intent intent = new Intent(activity, AddAccountActivity.class);
        // Nothing is passed in; the result returns under the caller's requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openReceiveOrderRule(Activity activity, String value){
        Intent intent = new Intent(activity, ReceiveOrderRuleActivity.class);
        // The caller's value is sent together with a fixed protocol page as http_url.
        intent.putExtra("value", value);
        intent.putExtra("http_url", "http://h5.app.example/protocol/receiveOrder.html");
        activity.startActivity(intent);
    }

    /**
     * 打开选择贵类型.
     * @param activity
     */
    public static void openGuideType(Activity activity){
        Intent intent = new Intent(activity, GuideTypeActivity.class);
        // Started without extras and without waiting for a result.
        activity.startActivity(intent);
    }

    public static void openMobileVerify(Context context) {
        // Opens the route for a result with request code 0, the same code openUrlRequiringLogin
        // uses for login.
        UriRouter.openUriForResult(context, UriRouter.buildInnerUrl(
                "mobileVerify"), true, 0);
    }

    public static void openPhoneLogin(Activity activity, int requestCode){
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        // Nothing is passed in; the result returns under the caller's requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开ZM认证.
     * @param activity
     */
    public static void openZMCertification(Activity activity){
        Intent zmIntent = new Intent(activity, ZMCertificationActivity.class);
        // Code 237 is also used by openIdAuth, so a result handler cannot tell the two apart by
        // code alone.
        activity.startActivityForResult(zmIntent, 237);
    }

    /**
     * 自定义打开城市.
     * @param activity
     */
    public static void openCustomCitySelect(Activity activity){
        // Shorthand for openSelectCity with custom_city set to true.
        openSelectCity(activity, true);
    }
    /**
     * 打开选择城市.
     * @param activity   承载列表页面.
     * @param isCustomCity  是否自定义城市.
     */
    public static void openSelectCity(Activity activity, boolean isCustomCity){
        Intent intent = new Intent(activity, SelectCityActivity.class);
        intent.putExtra("custom_city", isCustomCity);
        // Both the custom and the regular variant return under 235.
        activity.startActivityForResult(intent, 235);
    }

    /**
     * 打开添加城市.
     * @param activity
     */
    public static void openAddCity(Activity activity, long contentDestinationID){
        Intent intent = new Intent(activity, AddCityActivity.class);
        // The destination id goes under "value" with code 234; openAddAirport uses the same key
        // but code 236.
        intent.putExtra("value", contentDestinationID);
        activity.startActivityForResult(intent, 234);
    }

    /**
     * 打开添加机场.
     * @param activity
     */
    public static void openAddAirport(Activity activity, long contentDestinationID){
        Intent intent = new Intent(activity, AddAirportActivity.class);
        intent.putExtra("value", contentDestinationID);
        activity.startActivityForResult(intent, 236);
    }

    public static void openIdAuth(Activity activity){
        Intent authIdIntent = new Intent(activity, IdAuthActivity.class);
        // Shares code 237 with openZMCertification.
        activity.startActivityForResult(authIdIntent, 237);
    }

    public static void openSetWithdrawPwd(Activity activity){
        Intent withdrawPwdIntent = new Intent(activity, SetWithdrawPwdActivity.class);
        // Started without extras and without waiting for a result.
        activity.startActivity(withdrawPwdIntent);
    }

    public static void openMobileAuth(Activity activity, int value){
        Intent mobileAuthIntent = new Intent(activity, MobileAuthActivity.class);
        // Started without waiting for a result, so the int value only flows into the screen.
        mobileAuthIntent.putExtra("value", value);
        activity.startActivity(mobileAuthIntent);
    }

    public static void openScheduleCity(Activity activity, List<Destination> destinationList){
        Intent destinationListIntent = new Intent(activity, ScheduleCityActivity.class);
        // Intent has no putExtra overload for a plain List, so the destinations are wrapped in
        // DestinationList2; the result returns under 238.
        destinationListIntent.putExtra("value", new DestinationList2(destinationList));
        activity.startActivityForResult(destinationListIntent, 238);
    }

    public static void openPoiResultList(Activity activity, List<Destination> destinationList){
        Intent poiIntent = new Intent(activity, PoiResultListActivity.class);
        // Wraps the list the same way as openScheduleCity, and the result returns under 239.
        poiIntent.putExtra("value", new DestinationList2(destinationList));
        activity.startActivityForResult(poiIntent, 239);
    }

    public static void openSearchPoi(Activity activity, Destination value){
        Intent poiIntent = new Intent(activity, SearchPoiActivity.class);
        // The Destination is passed under value, and the result returns under 200.
        poiIntent.putExtra("value", value);
        activity.startActivityForResult(poiIntent, 200);
    }

    public static void openScheduleList(Activity activity){
        Intent scheduleListIntent = new Intent(activity, ScheduleListActivity.class);
        // Started without extras and without waiting for a result.
        activity.startActivity(scheduleListIntent);
    }

    public static void openScheduleChoose(Activity activity, List<Scheduling> schedulingList){
        Intent scheduleChooseIntent = new Intent(activity, ScheduleChooseActivity.class);
        // The list is wrapped in SchedulingList for the same reason as DestinationList2, and the
        // result returns under 240.
        scheduleChooseIntent.putExtra("value", new SchedulingList(schedulingList));
        activity.startActivityForResult(scheduleChooseIntent, 240);
    }

    public static void openCreateSchedule(Activity activity, int templateId, int journeyScheduleId){
        Intent createScheduleIntent = new Intent(activity, CreateScheduleActivity.class);
        // The key here is the camel-case templateId, unlike the template_id key most openers use.
        // Codes 238 through 245 are each used only once, all in this block.
        createScheduleIntent.putExtra("templateId", templateId);
        createScheduleIntent.putExtra("journey_schedule_id", journeyScheduleId);
        activity.startActivityForResult(createScheduleIntent, 245);
    }

    public static void openScheduleDay(Activity activity, int journeyScheduleId, int dayIndex){
        Intent scheduleDayIntent = new Intent(activity, ScheduleDayActivity.class);
        // Passes the schedule id and the day index, and the result returns under 241.
        scheduleDayIntent.putExtra("journey_schedule_id", journeyScheduleId);
        scheduleDayIntent.putExtra("day_index", dayIndex);
        activity.startActivityForResult(scheduleDayIntent, 241);
    }

    public static void openScheduleReception(Activity activity, int journeyScheduleId){
        Intent receptionIntent = new Intent(activity, ScheduleReceptionActivity.class);
        // Passes the schedule id, and the result returns under 242.
        receptionIntent.putExtra("journey_schedule_id", journeyScheduleId);
        activity.startActivityForResult(receptionIntent, 242);
    }

    public static void openScheduleReceiverList(Activity activity){
        Intent receiverListIntent = new Intent(activity, ScheduleReceiverListActivity.class);
        // Nothing is passed in, and the result returns under 243.
        activity.startActivityForResult(receiverListIntent, 243);
    }

    public static void openAddScheduleReceiver(Activity activity){
        Intent addReceiverIntent = new Intent(activity, AddScheduleReceiverActivity.class);
        // Nothing is passed in, and the result returns under 244.
        activity.startActivityForResult(addReceiverIntent, 244);
    }
}
