package com.android.pig.travel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;

import com.android.pig.travel.activity.AlbumActivity;
import com.android.pig.travel.activity.AutoReplySettingActivity;
import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.activity.BaseInfoActivity;
import com.android.pig.travel.activity.BillDetailActivity;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.CalculatePriceActivity;
import com.android.pig.travel.activity.CaptchaActivity;
import com.android.pig.travel.activity.ChatActivity;
import com.android.pig.travel.activity.ChatDetailActivity;
import com.android.pig.travel.activity.CircleCommentActivity;
import com.android.pig.travel.activity.CommentActivity;
import com.android.pig.travel.activity.CommentListActivity;
import com.android.pig.travel.activity.CommentManagerActivity;
import com.android.pig.travel.activity.ConsultationDetailActivity;
import com.android.pig.travel.activity.DebugActivity;
import com.android.pig.travel.activity.EditFavoriteActivity;
import com.android.pig.travel.activity.EditGuideIntroActivity;
import com.android.pig.travel.activity.EditIntroActivity;
import com.android.pig.travel.activity.EditNickNameActivity;
import com.android.pig.travel.activity.EditSexActivity;
import com.android.pig.travel.activity.EmailAuthActivity;
import com.android.pig.travel.activity.FavListActivity;
import com.android.pig.travel.activity.FilePreviewActivity;
import com.android.pig.travel.activity.GuideDetailActivity;
import com.android.pig.travel.activity.GuideDetailCircleActivity;
import com.android.pig.travel.activity.GuideInfoRecordActivity;
import com.android.pig.travel.activity.GuideIntroListActivity;
import com.android.pig.travel.activity.GuideListActivity;
import com.android.pig.travel.activity.IdCertificateChooseActivity;
import com.android.pig.travel.activity.ImageViewActivity;
import com.android.pig.travel.activity.ItineraryDetailActivity;
import com.android.pig.travel.activity.JourneyDetailActivityNew;
import com.android.pig.travel.activity.JourneyListActivity;
import com.android.pig.travel.activity.LoginActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.ManageJourneyActivity;
import com.android.pig.travel.activity.ModifyItineraryActivity;
import com.android.pig.travel.activity.ModifyRemarkActivity;
import com.android.pig.travel.activity.MyPointActivity;
import com.android.pig.travel.activity.NewSearchActivity;
import com.android.pig.travel.activity.OrderDetailActivity;
import com.android.pig.travel.activity.OrderListActivity;
import com.android.pig.travel.activity.OrderShareDetailActivity;
import com.android.pig.travel.activity.OrderShareListActivity;
import com.android.pig.travel.activity.PayActivity;
import com.android.pig.travel.activity.PhoneAuthActivity;
import com.android.pig.travel.activity.PlayerActivity;
import com.android.pig.travel.activity.PoiListActivity;
import com.android.pig.travel.activity.PostCircleActivity;
import com.android.pig.travel.activity.RefuseConsultationActivity;
import com.android.pig.travel.activity.RefuseOrderActivity;
import com.android.pig.travel.activity.RegistActivity;
import com.android.pig.travel.activity.ReplyCommentActivity;
import com.android.pig.travel.activity.SearchConversationActivity;
import com.android.pig.travel.activity.SelectConversationActivity;
import com.android.pig.travel.activity.SelectCountryActivity;
import com.android.pig.travel.activity.SelectFileActivity;
import com.android.pig.travel.activity.SelectTripActivity;
import com.android.pig.travel.activity.SelectWithdrawTypeActivity;
import com.android.pig.travel.activity.SettingActivity;
import com.android.pig.travel.activity.TopicListActivity;
import com.android.pig.travel.activity.TradeListActivity;
import com.android.pig.travel.activity.UserInfoActivity;
import com.android.pig.travel.activity.UserProfileActivity;
import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Comment;
import com.tencent.TIMConversationType;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 打开页面的路由器
 */
public final class UriRouter {

    /**
     * Fire-and-forget launch. It always passes forResult false, so the request code 0 is never
     * used on this path.
     */
    public static void openUri(Context context, String uri) {
        openUriForResult(context, uri, false, 0);
    }

    /**
     * Dispatches an address to an activity. Empty or null input does nothing. An http/https
     * address is rewrapped and re-entered through openUri. Any other string is parsed, and its
     * host selects a branch; a host with no branch makes the call return without starting
     * anything. Every exception inside, including a bad request code or a failed start, is caught
     * and only printed, so callers get no failure signal.
     */
    public static void openUriForResult(Context context, String str, boolean forResult, int requestCode) {
        if (TextUtils.isEmpty(str)) {
            return;
        }

        try {
            if (str.startsWith("http://") || str.startsWith("https://")) {
                openUri(context, buildInnerUrlWithParams("browser_activity",
                        new Pair("http_url", str)));
                return;
            }

            Uri uri = Uri.parse(str);
            String scheme = uri.getHost();

            Intent intent = new Intent();
            // For an opaque address such as "mailto:x", Android's Uri throws here. The outer catch
            // absorbs that, so nothing opens.
            Set<String> set = uri.getQueryParameterNames();
            if (set != null) {
                // All query values arrive as String extras, even numbers and booleans. For example
                // guide_no=42 is stored as "42", so target activities must read them with
                // getStringExtra. A branch below that calls putExtra with the same key replaces
                // the string value with a typed one.
                for (String key : set) {
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
            }

            if ("chat_detail".equals(scheme)) {
                intent.setClass(context, ChatDetailActivity.class);
            } else if ("basic_info".equals(scheme)) {
                intent.setClass(context, BaseInfoActivity.class);
            } else if ("consultation".equals(scheme)) {
                // When opened from a chat screen, the chat partner id and the conversation type
                // are taken from that screen. The type is stored as an int ordinal, overriding any
                // query value of the same name. Failures here are printed and the launch still
                // proceeds without these extras.
                if (BaseActivity.getCurrentActivity() instanceof ChatActivity) {
                    try {
                        String targetId = ((ChatActivity) BaseActivity.getCurrentActivity()).getChatUserId();
                        TIMConversationType type = ((ChatActivity) BaseActivity.getCurrentActivity()).getConversationType();
                        intent.putExtra("uin", targetId);
                        intent.putExtra("conversation_type", type.ordinal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.setClass(context, ConsultationDetailActivity.class);
            } else if ("guide_journal_list".equals(scheme)) {
                intent.setClass(context, GuideIntroListActivity.class);
            } else if ("fav_list".equals(scheme)) {
                intent.setClass(context, FavListActivity.class);
            } else if ("coupon_list".equals(scheme)) {
                // The coupon list is not an activity target; it delegates to Navigator and returns
                // before the launch logic.
                Navigator.openHomeBrowser(context);
                return;
            } else if ("select_journey".equals(scheme)) {
                intent.setClass(context, SelectTripActivity.class);
            } else if ("chat".equals(scheme)) {
                intent.setClass(context, MainActivity.class);
                // MainActivity is reused for several hosts. The "main_activity_tab" extra is an
                // int view id telling it which tab to show.
                intent.putExtra("main_activity_tab", R.id.tab_message);
            } else if ("user_tab".equals(scheme)) {
                intent.setClass(context, MainActivity.class);
                intent.putExtra("main_activity_tab", R.id.tab_me);
            } else if ("topic_list".equals(scheme)) {
                intent.setClass(context, TopicListActivity.class);
            } else if ("login".equals(scheme)) {
                // When a session already exists, login is skipped entirely and nothing opens.
                // openUrlRequiringLogin depends on this by only routing to login when logged out.
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    return;
                }
                intent.setClass(context, LoginActivity.class);
            } else if ("main".equals(scheme)) {
                // setFlags replaces any earlier flags. CLEAR_TOP makes an existing MainActivity
                // come forward and finishes the activities stacked above it. The default tab
                // depends on guide mode: messages for guides, home otherwise.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (CommonUtils.isGuideMode()) {
                    intent.putExtra("main_activity_tab", R.id.tab_message);
                } else {
                    intent.putExtra("main_activity_tab", R.id.tab_home);
                }

                intent.setClass(context, MainActivity.class);
            } else if ("destination".equals(scheme)) {
                intent.setClass(context, JourneyListActivity.class);
            } else if ("guide".equals(scheme)) {
                intent.setClass(context, GuideDetailActivity.class);
            } else if ("setting_activity".equals(scheme)) {
                intent.setClass(context, SettingActivity.class);
            } else if ("journey".equals(scheme)) {
                intent.setClass(context, JourneyDetailActivityNew.class);
            } else if ("get_order_list".equals(scheme)) {
                intent.setClass(context, OrderListActivity.class);
            } else if ("order".equals(scheme)) {
                intent.setClass(context, OrderDetailActivity.class);
            } else if ("edit_user_nick_name".equals(scheme)) {
                intent.setClass(context, EditNickNameActivity.class);
            } else if ("edit_user_intro".equals(scheme)) {
                intent.setClass(context, EditIntroActivity.class);
            } else if ("edit_user_sex".equals(scheme)) {
                intent.setClass(context, EditSexActivity.class);
            } else if ("edit_user_info".equals(scheme)) {
                intent.setClass(context, UserInfoActivity.class);
            } else if ("regist_page".equals(scheme)) {
                intent.setClass(context, RegistActivity.class);
            } else if ("browser_activity".equals(scheme)) {
                intent.setClass(context, BrowserActivity.class);
            } else if ("debug_activity".equals(scheme)) {
                intent.setClass(context, DebugActivity.class);
            } else if ("chat_activity".equals(scheme)) {
                intent.setClass(context, ChatActivity.class);
            } else if ("payOrder".equals(scheme)) {
                intent.setClass(context, PayActivity.class);
            }  else if ("get_trade_list".equals(scheme)) {
                intent.setClass(context, TradeListActivity.class);
            } else if ("image_view".equals(scheme)) {
                intent.setClass(context, ImageViewActivity.class);
            } else if ("captcha".equals(scheme)) {
                intent.setClass(context, CaptchaActivity.class);
            } else if ("comment_list".equals(scheme)) {
                intent.setClass(context, CommentListActivity.class);
            } else if ("comment".equals(scheme)) {
                intent.setClass(context, CommentActivity.class);
            } else if ("mobileVerify".equals(scheme)) {
                intent.setClass(context, PhoneAuthActivity.class);
            } else if ("emailVerify".equals(scheme)) {
                intent.setClass(context, EmailAuthActivity.class);
            } else if ("idVerify".equals(scheme)) {
                intent.setClass(context, IdCertificateChooseActivity.class);
            } else if ("select_country".equals(scheme)) {
                intent.setClass(context, SelectCountryActivity.class);
            } else if ("select_withdraw_type".equals(scheme)) {
                intent.setClass(context, SelectWithdrawTypeActivity.class);
            } else if ("auto_reply_setting".equals(scheme)) {
                intent.setClass(context, AutoReplySettingActivity.class);
            } else if ("refuse_consultation".equals(scheme)) {
                intent.setClass(context, RefuseConsultationActivity.class);
            } else if ("comment_manager".equals(scheme)) {
                intent.setClass(context, CommentManagerActivity.class);
            } else if ("comment_reply".equals(scheme)) {
                intent.setClass(context, ReplyCommentActivity.class);
            } else if ("refuse_order".equals(scheme)) {
                intent.setClass(context, RefuseOrderActivity.class);
            } else if ("modify_itinerary".equals(scheme)) {
                intent.setClass(context, ModifyItineraryActivity.class);
            } else if ("modify_remark".equals(scheme)) {
                intent.setClass(context, ModifyRemarkActivity.class);
            } else if ("user_profile".equals(scheme)) {
                intent.setClass(context, UserProfileActivity.class);
            } else if ("edit_intro_profile".equals(scheme)) {
                intent.setClass(context, EditGuideIntroActivity.class);
            } else if ("album".equals(scheme)) {
                intent.setClass(context, AlbumActivity.class);
            } else if ("search".equals(scheme)) {
                intent.setClass(context, NewSearchActivity.class);
            }else if ("player".equals(scheme)) {
                intent.setClass(context, PlayerActivity.class);
            } else if ("select_file".equals(scheme)) {
                // Like the consultation branch, but only the conversation type ordinal is copied
                // from the current chat screen.
                if (BaseActivity.getCurrentActivity() instanceof ChatActivity) {
                    try {
                        TIMConversationType type = ((ChatActivity) BaseActivity.getCurrentActivity()).getConversationType();
                        intent.putExtra("conversation_type", type.ordinal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.setClass(context, SelectFileActivity.class);
            } else if ("preview_file".equals(scheme)) {
                intent.setClass(context, FilePreviewActivity.class);
            } else if ("post_circle".equals(scheme)) {
                intent.setClass(context, PostCircleActivity.class);
            } else if ("circle_comment".equals(scheme)) {
                intent.setClass(context, CircleCommentActivity.class);
            } else if ("poi_list".equals(scheme)) {
                intent.setClass(context, PoiListActivity.class);
            } else if ("search_conversation".equals(scheme)) {
                intent.setClass(context, SearchConversationActivity.class);
            } else if ("edit_favorite".equals(scheme)) {
                intent.setClass(context, EditFavoriteActivity.class);
            }else if ("guide_detail_circle".equals(scheme)) {
                intent.setClass(context, GuideDetailCircleActivity.class);
            }else if ("my_point".equals(scheme)) {
                intent.setClass(context, MyPointActivity.class);
            }else if ("calc".equals(scheme)) {
                intent.setClass(context, CalculatePriceActivity.class);
            }else if ("bill_detail".equals(scheme)) {
                intent.setClass(context, BillDetailActivity.class);
            }else if ("shareOrder".equals(scheme)) {
                intent.setClass(context, OrderShareDetailActivity.class);
            }else if ("shareOrderList".equals(scheme)) {
                intent.setClass(context, OrderShareListActivity.class);
            }else if ("itinerary".equals(scheme)) {
                intent.setClass(context, ItineraryDetailActivity.class);
            }else if ("guideList".equals(scheme)) {
                intent.setClass(context, GuideListActivity.class);
            }else if ("journeyManage".equals(scheme)) {
                intent.setClass(context, ManageJourneyActivity.class);
            }else if ("guideInfoInput".equals(scheme)) {
                intent.setClass(context, GuideInfoRecordActivity.class);
            } else {
                //IT'S NOT OUR URI
                return;
            }

            // A result is only requested when the context is an Activity. A
            // "key_activity_request_code" query value takes precedence over the requestCode
            // argument. For example "...?key_activity_request_code=7" starts for result with 7. A
            // non-numeric value makes Integer.valueOf throw, which the outer catch absorbs, so
            // nothing starts.
            if (forResult && context instanceof Activity) {
                String requestCodeStr = uri.getQueryParameter("key_activity_request_code");
                if (!TextUtils.isEmpty(requestCodeStr)) {
                    ((Activity) context).startActivityForResult(intent, Integer.valueOf(requestCodeStr));
                } else {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ((Activity) context).startActivity(intent);
            } else {
                // Starting an activity from a non-Activity context, such as an application
                // context, requires FLAG_ACTIVITY_NEW_TASK. addFlags keeps the CLEAR_TOP set by
                // the "main" branch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Swallows every failure from parsing, extras or starting; the caller continues as if
            // the launch happened.
            e.printStackTrace();
        }
    }

    /**
     * Opens BrowserActivity on whatever address ConfigHelper.getPrivacyText() returns, passed as
     * the http_url parameter.
     */
    public static void openHomeUrl(Context context) {
        openUri(context, buildInnerUrlWithParams("browser_activity",
                new Pair("http_url", ConfigHelper.getPrivacyText())));
    }

    /**
     * Logged in: opens url directly from the current activity. Logged out: opens the login screen
     * for result with request code 0, carrying url in "key_intent_forward_url" so it can be
     * resumed after login.
     */
    public static void openUrlRequiringLogin(String url) {
        if (UserSessionManager.getInstance().isLoggedIn()) {
            openUri(BaseActivity.getCurrentActivity(), url);
        } else {
            openUriForResult(BaseActivity.getCurrentActivity(), buildInnerUrlWithParams("login",
                    new Pair("key_intent_forward_url", url)), true, 0);
        }
    }

    public static String buildUrl(String scheme, String host, Map<String, String> params) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        // scheme must include the "://" separator, since the two strings are concatenated
        // directly.
        Uri.Builder builder = Uri.parse(scheme + host).buildUpon();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public static String buildInnerUrl(String host) {
        return buildUrl("inner://", host, null);
    }

    /**
     * Converts each Pair to key/value text with toString, so a long 42 becomes "42" and a boolean
     * becomes "true" or "false". Pairs with a null key or value are dropped. A repeated key keeps
     * the last value, because the map overwrites it. A null varargs array gives a parameterless
     * address.
     */
    public static String buildInnerUrlWithParams(String host, Pair... parameter) {
        Map<String, String> params = new ArrayMap<>();
        if (parameter != null) {
            for (Pair pair : parameter) {
                if (pair.first != null && pair.second != null) {
                    params.put(pair.first.toString(), pair.second.toString());
                }
            }
        }

        return buildUrl("inner://", host, params);
    }

    /**
     * 开启评论里图片大图浏览
     */
    public static void showCommentImages(Comment comment, int idx) {
        // Joins the image addresses with ";", giving "a;b;c" for three images. The separator is
        // added only once the buffer holds text, so leading empty addresses leave no stray
        // separator.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < comment.images.size(); i++) {
            String url = comment.images.get(i);
            if (!TextUtils.isEmpty(buffer)) {
                buffer.append(";");
            }
            buffer.append(url);
        }

        // The viewer receives the joined list and the starting index, both as text, and is
        // launched from the current activity.
        openUri(BaseActivity.getCurrentActivity(), buildInnerUrlWithParams(
                "image_view", new Pair("key_image_url", buffer),
                new Pair("key_current_img_idx", idx)));
    }

    /**
     * 开启图片列表大图浏览
     */
    public static void showImageList(List<String> images, int idx) {
        // Same joining as showCommentImages, but over a plain list: ["a","b"] becomes "a;b".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < images.size(); i++) {
            String url = images.get(i);
            if (!TextUtils.isEmpty(buffer)) {
                buffer.append(";");
            }
            buffer.append(url);
        }

        // As with comments, idx is converted to text, for example 1 becomes "1".
        openUri(BaseActivity.getCurrentActivity(), buildInnerUrlWithParams(
                "image_view", new Pair("key_image_url", buffer),
                new Pair("key_current_img_idx", idx)));
    }

    /**
     * Builds, but does not open, the address of the system conversation. It uses a fixed uin, a
     * display name from resources, the C2C conversation type ordinal, and whether the chat tab
     * should be shown. Once routed through openUri, all four arrive in ChatActivity as String
     * extras.
     */
    public static String buildSystemChatUrl(Context context, boolean toChatTab) {
        return buildInnerUrlWithParams("chat_activity",
                new Pair<String, Object>("uin", "2"),
                new Pair<String, Object>("topic_name",
                        context.getString(R.string.system_server_name)),
                new Pair<String, Object>("conversation_type",
                        TIMConversationType.C2C.ordinal()),
                new Pair<String, Object>("to_chat_tab", toChatTab));
    }

    /**
     * 开启一个页面，让用户选择一个会话
     */
    public static void startSelectConversation(String desc, int msgType, String msgContent) {
        // Bypasses the address router, so these extras keep their real types (int and String)
        // instead of being converted to text.
        Intent intent = new Intent();
        intent.setClass(BaseActivity.getCurrentActivity(), SelectConversationActivity.class);
        intent.putExtra("key_msg_type", msgType);
        intent.putExtra("key_msg_desc", desc);
        intent.putExtra("key_msg_content", msgContent);
        // The chosen conversation is returned to the current activity's onActivityResult under
        // request code 178. Callers must check for that code.
        BaseActivity.getCurrentActivity().startActivityForResult(intent, 178);
    }

    /**
     * Destination list address carrying the id and display name. For example ("Paris", 5) yields
     * destinationId=5 and destinationName=Paris, with the values URL-encoded.
     */
    public static String buildDestinationUrl(String destinationName, long destinationId) {
        return buildInnerUrlWithParams("destination",
                new Pair("destinationId", destinationId),
                new Pair("destinationName", destinationName));
    }

    /**
     * Same as buildDestinationUrl, with an extra destination_type parameter so JourneyListActivity
     * can tell destination kinds apart.
     */
    public static String buildDestinationUrlWithType(String destinationName, long destinationId, int destinationType) {
        return buildInnerUrlWithParams("destination",
                new Pair("destinationId", destinationId),
                new Pair("destinationName", destinationName),
                new Pair("destination_type", destinationType));
    }

    public static String buildGuideUrl(long guideNo) {
        return buildInnerUrlWithParams("guide", new Pair<String, Object>("guide_no", guideNo));
    }
}
