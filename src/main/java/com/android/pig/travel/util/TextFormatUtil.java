/*
 * Collects string helpers: adding common query parameters to URLs on the app's own domain, small
 * JSON and XML escapers, positional placeholder substitution, splitting a dash-joined country code
 * from a number, and Chinese labels for enums and codes. addCommonParams checks the host with
 * isOwnHost and then runs four appenders in a fixed order. Each appender goes through appendParam,
 * so a parameter is placed before any fragment and is skipped if it is already present.
 */
package com.android.pig.travel.util;

import android.net.Uri;
import android.text.TextUtils;

import com.obririx.api.business.protobuf.Continent;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderState;
import com.android.pig.travel.manager.UserSessionManager;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class TextFormatUtil {
    /**
     * Null or empty gives false; otherwise the string needs at least five characters.
     */
    public static boolean isLongEnough(String str) {
        return !TextUtils.isEmpty(str) && str.length() > 4;
    }

    public static String addCommonParams(String str) {
        if (isOwnHost(str)) {
            str = addVisitFrom(str);
            str = addToken(str);
            str = addAppLogin(str);
            return addAppVersion(str);
        }
        return str;
    }

    /**
     * Accepts a host only when the matched label is its second-to-last label, ignoring case. The
     * leading dot lets a bare domain match at index 0, and the indexOf search, which starts past
     * the six-character literal, rejects any further dot. So a host with two more labels after the
     * literal fails.
     */
    private static boolean isOwnHost(String url) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String h = "." + host.toLowerCase(Locale.US);
        int i = h.lastIndexOf(".8pig.");
        return i >= 0 && h.indexOf('.', i + 6) < 0;
    }

    /**
     * Escapes only backslashes and double quotes, backslash first so that the backslash added
     * before a quote is not doubled; null passes through unchanged.
     */
    private static String escapeJson(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String addVisitFrom(String str) {
        return appendParam(str, "visitFrom=app");
    }

    private static String addAppLogin(String str) {
        return appendParam(str, "appLogin=1");
    }

    /**
     * The containment test is a plain substring check over the whole URL. The loop copies
     * characters, and when it reaches '#' it first inserts the parameter, with & if a '?' was seen
     * earlier and ? otherwise. Example: "p?x=1#top" with appLogin=1 gives "p?x=1&appLogin=1#top",
     * and "p" gives "p?appLogin=1".
     */
    private static String appendParam(String url, String param) {
        if (!url.contains(param)) {
            StringBuffer stringBuffer = new StringBuffer();
            int length = url.length();
            boolean hasQuery = false;
            boolean inserted = false;
            for (int i = 0; i < length; i++) {
                char c = url.charAt(i);
                if (c == '?') {
                    hasQuery = true;
                } else if (c == '#') {
                    if (hasQuery) {
                        stringBuffer.append("&").append(param);
                    } else {
                        stringBuffer.append("?").append(param);
                    }
                    inserted = true;
                }
                stringBuffer.append(c);
            }
            if (!inserted) {
                if (hasQuery) {
                    stringBuffer.append("&");
                } else {
                    stringBuffer.append("?");
                }
                stringBuffer.append(param);
            }
            url = stringBuffer.toString();
        }
        return url;
    }

    private static String addToken(String str) {
        if (!str.contains("token=") && UserSessionManager.getInstance().isLoggedIn()) {
            return appendParam(str, "token=" + UserSessionManager.getInstance().getToken());
        }
        return str;
    }

    private static String addAppVersion(String str) {
        if (str.contains("appVersion=")) {
            return str;
        }
        String versionName = DeviceInfo.getVersionName();
        // Keeps the version name up to its first underscore, so 3.2.1_beta becomes 3.2.1.
        if (versionName.contains("_")) {
            versionName = versionName.substring(0, versionName.indexOf("_"));
        }
        return appendParam(str, "appVersion=" + versionName);
    }

    /**
     * A null or empty map yields the text null. Otherwise it builds {"k":"v",...} in keySet order
     * and cuts off the trailing comma; every value is written as a quoted string.
     */
    public static String toJsonString(Map<String, String> map) {
        String str = "null";
        if (!(map == null || map.isEmpty())) {
            str = "{";
            for (String obj : map.keySet()) {
                str = str + "\"" + escapeJson(obj) + "\":\"" + escapeJson((String) map.get(obj)) + "\",";
            }
            str = str.substring(0, str.length() - 1) + "}";
        }
        return str;
    }

    /**
     * Replaces %1$s, %2$s and so on literally by position, so ("%1$s-%2$s", "a", "b") gives "a-b".
     * A null array or an empty template returns the template unchanged, and placeholders without a
     * matching argument stay as written.
     */
    public static String formatArgs(String str, String... strArr) {
        if (strArr != null) {
            if (!TextUtils.isEmpty(str)) {
                for (int i = 0; i < strArr.length; i++) {
                    str = str.replace("%" + (i + 1) + "$s", strArr[i]);
                }
            }
        }
        return str;
    }

    /**
     * 0 gives 保密, 1 gives 男, 2 gives 女, and any other value gives an empty string.
     */
    public static String getSecrecyLabel(int i) {
        if (i == 0) {
            return "保密";
        }
        if (i == 1) {
            return "男";
        }
        return i == 2 ? "女" : "";
    }

    /**
     * Any parse failure, including null input, returns Float.MIN_VALUE, which is the smallest
     * positive float, not a negative value.
     */
    public static float parseFloatSafe(String str) {
        try {
            return Float.valueOf(str).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
            return Float.MIN_VALUE;
        }
    }

    /**
     * Rounds to two decimals and drops a trailing .0: 3.456 becomes 345.6, rounds to 346 and then
     * gives 3.46, while 2.0 gives "2".
     */
    public static String formatFloat(float f) {
        String text = Float.toString(((float) Math.round(f * 100.0f)) / 100.0f);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    public static String getContinentName(Continent continent) {
        return continent.equals(Continent.EUROPE) ? "欧洲" : continent.equals(Continent.AFRICA) ? "非洲" : continent.equals(Continent.ASIA) ? "亚洲" : continent.equals(Continent.NORTHAMERICA) ? "北美洲" : continent.equals(Continent.ANTARCTICA) ? "南极洲" : continent.equals(Continent.OCEANIA) ? "大洋洲" : continent.equals(Continent.SOUTHAMERICA) ? "南美洲" : "";
    }

    public static String getOrderStateName(OrderState orderState) {
        return orderState.equals(OrderState.CONFIRMING) ? "待确认" : orderState.equals(OrderState.PAYING) ? "待付款" : orderState.equals(OrderState.SUBCRIBED) ? "已预订" : orderState.equals(OrderState.TRAVELING) ? "旅行中" : orderState.equals(OrderState.FINISH) ? "已完成" : orderState.equals(OrderState.CANCEL) ? "已取消" : orderState.equals(OrderState.REFUND) ? "已退款" : orderState.equals(OrderState.UNSUBCRIBING) ? "退订中" : orderState.equals(OrderState.REFUNDING) ? "退款中" : orderState.equals(OrderState.PAYTIMEOUT) ? "已失效" : orderState.equals(OrderState.GUIDE_QUICK_ORDER) ? "发给游客" : "";
    }

    /**
     * Unlike getOrderStateName, FINISH depends on isComment (true gives 已完成, false gives 待评价), and
     * GUIDE_QUICK_ORDER gives an empty string. A null order or state also gives empty. isComment
     * must be non-null for FINISH orders because it is unboxed.
     */
    public static String getOrderStateText(Order order) {
        String str = "";
        if (order == null || order.orderState == null) {
            return str;
        }
        OrderState orderState = order.orderState;
        return orderState.equals(OrderState.CONFIRMING) ? "待确认" : orderState.equals(OrderState.PAYING) ? "待付款" : orderState.equals(OrderState.SUBCRIBED) ? "已预订" : orderState.equals(OrderState.TRAVELING) ? "旅行中" : (orderState.equals(OrderState.FINISH) && order.isComment.booleanValue()) ? "已完成" : orderState.equals(OrderState.CANCEL) ? "已取消" : orderState.equals(OrderState.REFUND) ? "已退款" : orderState.equals(OrderState.UNSUBCRIBING) ? "退订中" : orderState.equals(OrderState.REFUNDING) ? "退款中" : orderState.equals(OrderState.PAYTIMEOUT) ? "已失效" : (orderState.equals(OrderState.FINISH) && !order.isComment.booleanValue()) ? "待评价" : str;
    }

    /**
     * "+1-123" gives "123", and input with no dash is returned whole.
     */
    public static String stripPrefixBeforeDash(String strWithDash) {
        if (TextUtils.isEmpty(strWithDash)) {
            return "";
        }
        int i = strWithDash.indexOf("-");
        return i > -1 ? strWithDash.substring(i + 1) : strWithDash;
    }

    /**
     * "+1-123" gives "+1", and input with no dash falls back to "+86".
     */
    public static String getCountryCode(String strWithDash) {
        if (TextUtils.isEmpty(strWithDash)) {
            return "";
        }
        int i = strWithDash.indexOf("-");
        return i > -1 ? strWithDash.substring(0, i) : "+86";
    }

    public static String joinWithDash(String str, String str2) {
        return str + "-" + str2;
    }

    public static boolean isNumeric(String str) {
        // Accepts ASCII digits only; the emptiness guard makes an empty string false, although the
        // pattern alone would match it.
        return !TextUtils.isEmpty(str) && Pattern.compile("[0-9]*").matcher(str).matches();
    }

    public static String escapeXml(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return "";
        }
        // & is replaced first so that the ampersands of the entities added afterwards are not
        // escaped again.
        return xml.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }
}
