/*
 * Reads options from the server configuration and falls back to built-in defaults when the string
 * is empty, cannot be parsed or lacks the key. The configuration is a JSON object string that
 * DataCache.getConfigSetting returns from its stored copy. Each lookup parses the whole string
 * again, so no parsed state is kept between calls and a newly saved configuration is seen by the
 * next call. The text getters instead pass through to AppHelper.getAppConfig. The rest are small
 * checks on message types, numeric text and the chat type arrays that getChatTypes builds and the
 * contains methods search.
 */
package com.android.pig.travel.util;

import android.text.TextUtils;

import com.asdid.pdfig.tfdgel.R;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.IntStringPair;
import com.android.pig.travel.module.NamedCount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigHelper {

    /**
     * Returns the guide_price_calculate value; optString yields an empty string for a missing key,
     * so a missing key, an empty configuration and unparsable JSON all give an empty string to the
     * caller.
     */
    public static String getGuidePriceCalculate() {
        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject json = new JSONObject(setting);
                String calculate = json.optString("guide_price_calculate");
                return calculate;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static String getGuideSensitiveTips() {
        // The localized default is read first so every failure path can return it.
        String defaultValue = AppHelper.getString(R.string.config_center_default_guide_sensitive_tips);

        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject json = new JSONObject(setting);
                JSONArray array = json.optJSONArray("chat_tips_config");
                // Only the first element of chat_tips_config is consulted; if the array is missing
                // or empty, the chained call runs on a null reference and throws, and the broad
                // catch below turns that into the default.
                JSONObject tipsObj = array.optJSONObject(0).optJSONObject("tips");
                if (tipsObj != null) {
                    String tips = tipsObj.optString("guide");
                    // An empty or missing guide entry also yields the default.
                    return TextUtils.isEmpty(tips) ? defaultValue : tips;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    /**
     * Same lookup as getGuideSensitiveTips, reading the user entry of the first tips object
     * instead of the guide entry.
     */
    public static String getUserSensitiveTips() {
        String defaultValue = AppHelper.getString(R.string.config_center_default_user_sensitive_tips);

        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject json = new JSONObject(setting);
                JSONArray array = json.optJSONArray("chat_tips_config");
                JSONObject tipsObj = array.optJSONObject(0).optJSONObject("tips");
                if (tipsObj != null) {
                    String tips = tipsObj.optString("user");
                    return TextUtils.isEmpty(tips) ? defaultValue : tips;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public static String[] getChatKeywords() {
        // Built-in keyword list used when the configuration supplies none; a fresh array is built
        // on each call.
        String[] defaultValue = {"wechat", "加我", "qq", "微信", "加Q", "加入", "手机", "号码"};

        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject json = new JSONObject(setting);
                // Unlike the tips lookups this uses the throwing getters, so a missing
                // chat_tips_config, an empty array or a missing keywords key raises JSONException
                // and ends in the default.
                JSONArray array = json.getJSONArray("chat_tips_config");
                JSONArray keywords = array.getJSONObject(0).getJSONArray("keywords");
                List<String> list = new ArrayList<>();
                if (keywords != null) {
                    for (int i = 0; i < keywords.length(); i++) {
                        // Non-string elements are converted to text by optString, so a number 123
                        // becomes "123".
                        String k = keywords.optString(i);
                        list.add(k);
                    }
                }
                // An empty keywords array also falls back, e.g.
                // {"chat_tips_config":[{"keywords":[]}]} returns the eight built-in keywords.
                return list.size() > 0 ? list.toArray(new String[list.size()]) : defaultValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    /**
     * Pass-through to the app configuration object rather than the server JSON; the six getters
     * below work the same way.
     */
    public static String getWelcomeText() {
        return AppHelper.getAppConfig().getWelcomeText();
    }

    public static String getServiceText() {
        return AppHelper.getAppConfig().getServiceText();
    }

    public static String getPrivacyText() {
        return AppHelper.getAppConfig().getPrivacyText();
    }

    public static String getSettingText() {
        return AppHelper.getAppConfig().getSettingText();
    }

    public static String getDefaultText() {
        return AppHelper.getAppConfig().getDefaultText();
    }

    public static String getDefaultLabel() {
        return AppHelper.getAppConfig().getDefaultLabel();
    }

    public static String getDefaultHint() {
        return AppHelper.getAppConfig().getDefaultHint();
    }

    /**
     * True only for text that TextFormatUtil.isNumeric accepts and whose value is below 50: "49"
     * gives true, "50" gives false. Text accepted by isNumeric but too large for a long makes
     * Long.valueOf throw, and the catch turns that into false.
     */
    public static boolean isSmallNumber(String text) {
        try {
            if (TextFormatUtil.isNumeric(text) && Long.valueOf(text) < 50)  {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isSpecialType(String msgType) {
        // Matches only the exact strings "1", "7" and "25"; null and empty input return false.
        return !TextUtils.isEmpty(msgType) && ("1".equals(msgType) || "7".equals(msgType) || "25".equals(msgType));
    }

    /**
     * Reads tuniu_chat_types as a string array in its configured order, falling back to text,
     * image and emoji.
     */
    public static String[] getChatTypes() {
        String[] defaultValue = new String[]{"text", "image", "emoji"};

        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject json = new JSONObject(setting);
                JSONArray array = json.optJSONArray("tuniu_chat_types");
                // A present but empty array returns a zero-length array rather than the defaults,
                // so each contains method below then reports false.
                if (array != null) {
                    String[] chatTypes = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        chatTypes[i] = array.optString(i);
                    }
                    return chatTypes;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    /**
     * Linear scan with an exact, case-sensitive match that stops at the first hit; the three
     * contains methods differ only in the type string they look for.
     */
    public static boolean containsVoice(String[] chatTypes) {
        boolean ret = false;
        for (int i = 0; i < chatTypes.length; i++) {
            if (chatTypes[i].equals("voice")) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    public static boolean containsEmoji(String[] chatTypes) {
        boolean ret = false;
        for (int i = 0; i < chatTypes.length; i++) {
            if (chatTypes[i].equals("emoji")) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    public static boolean containsImage(String[] chatTypes) {
        boolean ret = false;
        for (int i = 0; i < chatTypes.length; i++) {
            if (chatTypes[i].equals("image")) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Configured entries replace the six built-in sort options entirely; the defaults are returned
     * only when the parsed list ends up empty.
     */
    public static List<IntStringPair> getSortOptions() {
        List<IntStringPair> defaultList = new ArrayList<>();
        defaultList.add(new IntStringPair(0, "综合排序"));
        defaultList.add(new IntStringPair(1, "价格从高到低"));
        defaultList.add(new IntStringPair(2, "价格从低到高"));
        defaultList.add(new IntStringPair(3, "评价从多到少"));
        defaultList.add(new IntStringPair(4, "评价从少到多"));
        defaultList.add(new IntStringPair(5, "最新上线"));

        List<IntStringPair> list = new ArrayList<>();
        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject json = new JSONObject(setting);
                JSONArray array = json.optJSONArray("journey_sort_types");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // Elements that are not JSON objects are skipped; within an object a
                        // missing type reads as 0 and a missing name as an empty string, so
                        // {"name":"x"} becomes the pair (0, "x").
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            int type = item.optInt("type");
                            String name = item.optString("name");
                            IntStringPair pair = new IntStringPair(type, name);
                            list.add(pair);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A missing key, an empty array or an array without any objects all lead here with an
        // empty list and so return the defaults.
        return list.size() <= 0 ? defaultList : list;
    }

    /**
     * Same parse-and-fallback scheme as getSortOptions over journey_types; the default list keeps
     * the order 0, 4, 3, 1, 2 rather than sorting by type, and configured entries keep their array
     * order.
     */
    public static List<IntStringPair> getJourneyTypes() {
        List<IntStringPair> defaultList = new ArrayList<>();
        defaultList.add(new IntStringPair(0, "全部玩法"));
        defaultList.add(new IntStringPair(4, "机场接送"));
        defaultList.add(new IntStringPair(3, "向导服务"));
        defaultList.add(new IntStringPair(1, "长线玩法"));
        defaultList.add(new IntStringPair(2, "特色项目"));

        List<IntStringPair> list = new ArrayList<>();
        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject json = new JSONObject(setting);
                JSONArray array = json.optJSONArray("journey_types");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            int type = item.optInt("type");
                            String name = item.optString("name");
                            IntStringPair pair = new IntStringPair(type, name);
                            list.add(pair);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list.size() <= 0 ? defaultList : list;
    }

    /**
     * True only when file_upload_engine equals "qiniu" exactly; any other value, a missing key or
     * an unreadable configuration gives false.
     */
    public static boolean isQiniuUploadEngine() {
        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject json = new JSONObject(setting);
                String engine = json.optString("file_upload_engine");
                if (!TextUtils.isEmpty(engine) && engine.equals("qiniu")) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * The user's role from UserSessionManager decides both the fallback number and the
     * configuration key: official_tel_guide for guides, official_tel otherwise.
     */
    public static String getOfficialTel() {
        String defaultTel = "4000000000";
        if (UserSessionManager.getInstance().isGuide()) {
            defaultTel = "+86-10000000000";
        }

        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject json = new JSONObject(setting);
                String key = "official_tel";
                if (UserSessionManager.getInstance().isGuide()) {
                    key = "official_tel_guide";
                }
                String tel = json.optString(key);
                // An empty configured value falls through to the role's built-in default instead
                // of being returned.
                if (!TextUtils.isEmpty(tel)) {
                    return tel;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return defaultTel;
    }

    /**
     * Unlike the other list getters, any present order_list_sort_types array replaces the two
     * resource-based defaults, so an empty array or one without objects returns an empty list.
     */
    public static List<NamedCount> getOrderSortTypes() {
        List<NamedCount> names = new ArrayList<>();

        List<NamedCount> types = new ArrayList<>();
        types.add(new NamedCount(AppHelper.getString(R.string.default_order_sort_type_1_name), 1));
        types.add(new NamedCount(AppHelper.getString(R.string.default_order_sort_type_2_name), 2));

        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject object = new JSONObject(setting);
                JSONArray nameArray = object.optJSONArray("order_list_sort_types");
                if (nameArray != null) {
                    for (int i = 0; i < nameArray.length(); i++) {
                        JSONObject nameObject = nameArray.optJSONObject(i);
                        if (nameObject != null) {
                            String name = nameObject.optString("name");
                            // A missing value reads as 0 and a missing name as an empty string.
                            int value = nameObject.optInt("value");
                            names.add(new NamedCount(name, value));
                        }
                    }
                    types = names;
                }
            } catch (JSONException e) {
                // unparsable setting: keep the default sort types
            }
        }

        return types;
    }

    /**
     * Same scheme as getSortOptions over guide_sort_types, with three built-in defaults used only
     * when no entry is parsed.
     */
    public static List<IntStringPair> getGuideSortOptions() {
        List<IntStringPair> defaultList = new ArrayList<>();
        defaultList.add(new IntStringPair(0, "默认排序"));
        defaultList.add(new IntStringPair(1, "评价从多到少"));
        defaultList.add(new IntStringPair(2, "玩法从多到少"));

        List<IntStringPair> list = new ArrayList<>();
        String setting = DataCache.getConfigSetting();
        if (!TextUtils.isEmpty(setting)) {
            try {
                JSONObject json = new JSONObject(setting);
                JSONArray array = json.optJSONArray("guide_sort_types");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            int type = item.optInt("type");
                            String name = item.optString("name");
                            IntStringPair pair = new IntStringPair(type, name);
                            list.add(pair);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list.size() <= 0 ? defaultList : list;
    }
}
