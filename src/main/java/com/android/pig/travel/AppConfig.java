package com.android.pig.travel;

import java.net.URI;

/**
 * Addresses and ids the app works with. The server URL is the system property travel.server.url,
 * by default the backend on this machine; the file server, the gateway and the web pages lie
 * under the same origin. Formats take their arguments as %1$s, %2$s ... (TextFormatUtil.formatArgs).
 */
public final class AppConfig {

    public static final String SERVER_URL_PROPERTY = "travel.server.url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:18080/8pig-api";

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String IM_APP_ID = "0";
    private static final String IM_ACCOUNT_TYPE = "YOUR_ACCOUNT_TYPE";
    private static final int GUIDE_INFO_TEMPLATE_ID = 1;

    public static String getWeChatAppId() {
        return WECHAT_APP_ID;
    }

    public String getServerUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        return url == null || url.isEmpty() ? DEFAULT_SERVER_URL : url;
    }

    /** scheme://host:port of the server URL. */
    public String getGatewayUrl() {
        URI uri = URI.create(getServerUrl());
        return uri.getScheme() + "://" + uri.getRawAuthority();
    }

    public String getFileServerUrl() {
        return getGatewayUrl() + "/files/";
    }

    public String getHostUrl() {
        return getGatewayUrl();
    }

    private String page(String path) {
        return getGatewayUrl() + "/h5/" + path;
    }

    /** IM app id, a number. */
    public String getAppId() {
        return IM_APP_ID;
    }

    public String getAccountType() {
        return IM_ACCOUNT_TYPE;
    }

    public int getGuideInfoTemplateId() {
        return GUIDE_INFO_TEMPLATE_ID;
    }

    /** Invite page; %1$s is the invite code. */
    public String getInviteUrlBase() {
        return page("invitation.html?code=%1$s");
    }

    /** Shared order page; %1$s is the order number. */
    public String getShareUrlBase() {
        return page("order_share.html?order_no=%1$s");
    }

    /** Customer service; %1$s the peer or url, %2$s device model, %3$s system version, %4$s app version. */
    public String getServiceUrlFormat() {
        return page("service.html?peer=%1$s&model=%2$s&os=%3$s&version=%4$s");
    }

    /** Complaint about an order; arguments as getServiceUrlFormat, %1$s the order number. */
    public String getAltServiceUrlFormat() {
        return page("complaint.html?order_no=%1$s&model=%2$s&os=%3$s&version=%4$s");
    }

    /** Price calculation page; %1$s the type, %2$s the current price. */
    public String getBrowserUrlFormat() {
        return page("calc_price.html?type=%1$s&price=%2$s");
    }

    /** Order contract page. */
    public String getUrl() {
        return page("contract.html");
    }

    /** Order page; %1$s is the order number. */
    public String getOrderUrlTemplate() {
        return page("order.html?order_no=%1$s");
    }

    /** Tourist guarantee page; %1$s is the order number. */
    public String getGuaranteeUrl() {
        return page("guarantee.html?order_no=%1$s");
    }

    public String getInsuranceListUrl() {
        return page("insurance_list.html");
    }

    /** Shared itinerary page; %1$s is the order number. */
    public String getKeyFormat() {
        return page("itinerary.html?order_no=%1$s");
    }

    /** Schedule contract page; %1$s is the schedule id. */
    public String getIdFormat() {
        return page("schedule_contract.html?id=%1$s");
    }

    /** Home page opened in the browser. */
    public String getWelcomeText() {
        return page("home.html");
    }

    /** Forgotten password page. */
    public String getServiceText() {
        return page("forget_password.html");
    }

    /** Refund rule page. */
    public String getPrivacyText() {
        return page("refund_rule.html");
    }

    /** Shared guide page; %1$s is the guide id. */
    public String getSettingText() {
        return page("guide.html?id=%1$s");
    }

    /** Service rule page. */
    public String getDefaultText() {
        return page("service_rule.html");
    }

    /** Shared journey page; %1$s is the journey id. */
    public String getDefaultLabel() {
        return page("journey.html?id=%1$s");
    }

    /** About page. */
    public String getDefaultHint() {
        return page("about.html");
    }
}
