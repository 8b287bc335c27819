/*
 * Describes what an error or empty-state screen shows: an icon resource, a title, a subtitle,
 * button text and a click handler for that button. Public static presets cover the app's cases,
 * and several share private static listeners that open the home page, the system chat or the login
 * page through UriRouter, or post events through EventPublisher. The string getters turn null or
 * empty text into "", so callers never get null. The presets are built once when the class
 * initializes, and their fields are public and mutable, so a change to one preset is seen by every
 * screen that uses it.
 */
package com.android.pig.travel.module;

import android.text.TextUtils;
import android.view.View;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;

/**
 * 封装错误、空等提示信息
 *
 */
public class ErrorInfo {
    /**
     * 图标资源ID
     */
    public int imageRes;

    /**
     * 主标题
     */
    public String title;

    /**
     * 副标题
     */
    public String subtitle;

    /**
     * 按钮文本
     */
    public String buttonText;
    /**
     * Handler for the button; several presets pass null here, and then this class supplies no
     * action.
     */
    public View.OnClickListener clickListener;

    /**
     * Leaves every field at its default: imageRes 0, the strings and listener null, and kind -1
     * from its initializer.
     */
    public ErrorInfo () {}

    /**
     * Stores the arguments as given without checks; empty strings stay empty and come back as ""
     * from the getters.
     */
    public ErrorInfo(
            int imageRes,
            String title,
            String subtitle,
            String buttonText,
            View.OnClickListener clickListener) {
        this.imageRes = imageRes;
        this.title = title;
        this.subtitle = subtitle;
        this.buttonText = buttonText;
        this.clickListener = clickListener;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both return ""; any other title is returned
     * unchanged. The two getters below follow the same rule.
     */
    public String getTitle() {
        return !TextUtils.isEmpty(title) ? title : "";
    }

    public String getSubtitle() {
        return !TextUtils.isEmpty(subtitle) ? subtitle : "";
    }

    public String getButtonText() {
        return !TextUtils.isEmpty(buttonText) ? buttonText : "";
    }

    /**
     * Returned as stored, including the -1 that some presets pass where others pass a drawable id.
     */
    public int getImageRes() {
        return imageRes;
    }

    /**
     * 按钮点击跳转主页的处理逻辑
     */
    private static View.OnClickListener goHomeListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // The current activity is looked up at click time, not when the preset was built, and
            // the inner "main" URI is opened from it.
            UriRouter.openUri(BaseActivity.getCurrentActivity(), UriRouter.buildInnerUrl("main"));
        }
        
    };
    /**
     * 点击联系客服处理逻辑
     */
    private static View.OnClickListener reloadListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // Builds the system chat URL for the current activity and opens it through UriRouter's
            // login-requiring path.
            UriRouter.openUrlRequiringLogin(UriRouter.buildSystemChatUrl(BaseActivity.getCurrentActivity(), false));
        }
        
    };
    /**
     * Opens the inner "login" URI through openUriForResult from the activity that is current when
     * the button is clicked.
     */
    private static View.OnClickListener loginListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            UriRouter.openUriForResult(BaseActivity.getCurrentActivity(), 
                    UriRouter.buildInnerUrl("login"),
                    true,
                    0);
        }
    };

    /**
     * Unlike the other shared listeners this one is public; a click posts a search event through
     * EventPublisher and does nothing else here.
     */
    public static View.OnClickListener retryListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            EventPublisher.getInstance().postSearch();
        }
    };

    /**
     * Static fields initialize in textual order, so the listeners above must stay declared before
     * the presets that use them; moved below, those presets would capture null. Each
     * AppHelper.getString call in these presets runs once, at class initialization.
     */
    public static ErrorInfo journeyNotFound = new ErrorInfo(
            R.drawable.image_error_pig, 
            AppHelper.getString(R.string.journey_not_found), 
            AppHelper.getString(R.string.click_to_main), 
            AppHelper.getString(R.string.go_and_see), 
            null);

    public static ErrorInfo journeyFilterHint = new ErrorInfo(
            R.drawable.image_error_pig, 
            AppHelper.getString(R.string.journey_not_found), 
            AppHelper.getString(R.string.journey_change_filter_condition_tips), 
            "重新筛选", 
            null);

    public static ErrorInfo chatNotFound = new ErrorInfo(
            R.drawable.image_error_pig, 
            AppHelper.getString(R.string.chat_not_found), 
            "找到喜欢的玩法后，与达人取得联系，告诉达人您此行的具体需求。", 
            "找玩法", 
            goHomeListener);

    public static ErrorInfo noReplyMessage = new ErrorInfo(
            R.drawable.image_error_pig,
            AppHelper.getString(R.string.chat_not_found),
            "您还没有收到消息收到游客消息后，请及时回复游客，沟通行程相关细节。如有任何疑问，请联系客服。",
            "联系客服",
            reloadListener);

    public static ErrorInfo noMatchingPlay = new ErrorInfo(
            -1,
            "没有找到相关玩法",
            "找到喜欢的玩法后，与达人取得联系，告诉达人您此行的具体需求。",
            "找玩法",
            goHomeListener);

    public static ErrorInfo noCollection = new ErrorInfo(
            -1,
            "还没有收藏",
            "收藏您喜欢的玩法，可供下次旅行做参考",
            "找玩法",
            goHomeListener);

    /**
     * Subtitle and button text are empty strings rather than null; either way the getters yield
     * "".
     */
    public static ErrorInfo tradeDetailNotFound = new ErrorInfo(
            R.drawable.image_empty_pig,
            AppHelper.getString(R.string.trade_detail_not_found),
            "",
            "",
            null);

    public static ErrorInfo placeLogin = new ErrorInfo(
            R.drawable.image_error_pig, 
            AppHelper.getString(R.string.place_login), 
            "找到喜欢的玩法后，与达人取得联系，告诉达人您此行的具体需求。", 
            AppHelper.getString(R.string.go_login), 
            loginListener);

    public static ErrorInfo getDataError = new ErrorInfo(
            R.drawable.image_error_pig, 
            AppHelper.getString(R.string.get_data_error), 
            "", 
            AppHelper.getString(R.string.retry_text), 
            retryListener);

    public static ErrorInfo networkError = new ErrorInfo(
            R.drawable.image_error_pig, 
            AppHelper.getString(R.string.newowrk_error), 
            "", 
            AppHelper.getString(R.string.retry_text), 
            retryListener);

    public static ErrorInfo loginChatFailed = new ErrorInfo(
            R.drawable.image_error_pig, 
            "登录聊天服务器失败", 
            "请重新登录", 
            "", 
            null);

    public static ErrorInfo errorToken = new ErrorInfo(
            R.drawable.image_error_pig,
            AppHelper.getString(R.string.error_token), 
            AppHelper.getString(R.string.retry_login), 
            AppHelper.getString(R.string.go_login), 
            loginListener);

    public static ErrorInfo noConsultation = new ErrorInfo(
            R.drawable.image_error_pig,
            AppHelper.getString(R.string.no_consultation), 
            "咨询单能够帮助游客与达人进行沟通。", 
            "", 
            loginListener);

    public static ErrorInfo noDocumentFound = new ErrorInfo(
            R.drawable.image_empty_pig, 
            "没有找到pdf、word、excel、ppt、txt格式的文件",
            "",
            "",
            null);

    public static ErrorInfo noComments = new ErrorInfo(
            R.drawable.image_empty_pig, 
            "暂无评论，快来抢个沙发吧",
            "",
            "",
            null);

    public static ErrorInfo noPublishedPlay = new ErrorInfo(
            R.drawable.image_empty_pig, 
            "没有找到已上线的玩法",
            "",
            "",
            null);

    public static ErrorInfo noCollaborator = new ErrorInfo(
            R.drawable.image_empty_pig, 
            "您还没有添加协作达人哦",
            "",
            "点击添加",
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventPublisher.getInstance().postLogout();
                }
            });

    public static ErrorInfo noShuttleService = new ErrorInfo(
            R.drawable.image_empty_pig, 
            "很抱歉，小猪没有找到该地区的接送机服务~",
            "",
            "",
            null);

    public static ErrorInfo guideNotFound = new ErrorInfo(
            R.drawable.image_empty_pig, 
            AppHelper.getString(R.string.label_guide_not_found),
            "",
            "",
            null);

    public static ErrorInfo emptyAccount = new ErrorInfo(
            R.drawable.image_empty_pig, 
            AppHelper.getString(R.string.label_empty_account),
            "",
            "",
            null);

    public static ErrorInfo emptyMessage = new ErrorInfo(
            R.drawable.image_empty_pig, 
            AppHelper.getString(R.string.label_empty_message),
            "",
            "",
            null);

    public static ErrorInfo emptyDaySchedule = new ErrorInfo(
            R.drawable.image_empty_pig, 
            AppHelper.getString(R.string.label_empty_day_schedule),
            "",
            "添加行程点",
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventPublisher.getInstance().postBackPress();
                }
            });

    public static ErrorInfo emptyPoiResult = new ErrorInfo(
            R.drawable.image_empty_pig, 
            AppHelper.getString(R.string.label_empty_poi_result),
            "",
            "",
            null);

    public static ErrorInfo emptyScheduleResult = new ErrorInfo(
            R.drawable.image_empty_pig, 
            AppHelper.getString(R.string.label_empty_schedule_result),
            "",
            "",
            null);

    /**
     * Starts at -1 in every instance, presets included; nothing in this class reads or changes it,
     * so its meaning comes from the callers.
     */
    public int kind = -1;
}
