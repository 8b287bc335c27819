/*
 * Stores server responses and small user flags in AppSettings. Each protobuf message is encoded
 * through its ADAPTER, Base64-encoded into a string and saved under a fixed or computed key. Each
 * message getter reverses those steps and returns null when the key is unset, empty or fails to
 * decode. The stored GetSettingResponse feeds getConfigSetting, which ConfigHelper parses. Recent
 * searches are one joined string and the first-use and guidance entries are booleans. A save and
 * its get must use the same key, which the key helpers compute for per-template and per-user
 * entries.
 */
package com.android.pig.travel.util;

import android.text.TextUtils;
import android.util.Base64;

import com.obririx.api.business.protobuf.AllContinentsDestinations;
import com.obririx.api.business.protobuf.AllDestinations;
import com.obririx.api.business.protobuf.CityCache;
import com.obririx.api.business.protobuf.CommentTag;
import com.obririx.api.business.protobuf.CommentTagResponse;
import com.obririx.api.business.protobuf.ContinentDestinations;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.GetSettingResponse;
import com.obririx.api.business.protobuf.GuideInfoTemplateResponse;
import com.obririx.api.business.protobuf.HomeData;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.OperationAD;
import com.obririx.api.business.protobuf.SchedulingTemplateResponse;
import com.obririx.api.business.protobuf.UpdateItineraryTemplateResponse;
import com.obririx.api.business.protobuf.UpdateJourneyTemplateResponse;
import com.obririx.api.business.protobuf.UserAccount;
import com.android.pig.travel.manager.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

public class DataCache {

    /**
     * A null message is ignored and leaves any earlier cached copy in place; most other save
     * methods follow this pattern, but saveWithdrawAccount does not.
     */
    public static void saveHomeData(final HomeData data) {
        if (data != null) {
            byte[] bytes = HomeData.ADAPTER.encode(data);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString("home_fragment_data_v2", content);
        }
    }

    public static HomeData getHomeData() {
        // The empty-string default doubles as the not-cached marker, and any Base64 or protobuf
        // decode failure is logged and reported as null.
        String cache = AppSettings.getString("home_fragment_data_v2", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                HomeData data = HomeData.ADAPTER.decode(bytes);
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Returns just the commentTag list of the decoded comment_tags_data response, or null when
     * nothing is stored or decoding fails.
     */
    public static List<CommentTag> getCommentTags() {
        CommentTagResponse data = null;
        String cache = AppSettings.getString("comment_tags_data", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                data = CommentTagResponse.ADAPTER.decode(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return data != null ? data.commentTag : null;
    }

    /**
     * Stores under destination_data while saveAllDestinations uses all_destination_data, so the
     * two caches of the same message type are independent and each must be read by its matching
     * getter.
     */
    public static void saveDestinations(AllContinentsDestinations destinations) {
        if (destinations != null) {
            byte[] bytes = AllContinentsDestinations.ADAPTER.encode(destinations);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString("destination_data", content);
        }
    }

    public static void saveAllDestinations(AllContinentsDestinations destinations) {
        if (destinations != null) {
            byte[] bytes = AllContinentsDestinations.ADAPTER.encode(destinations);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString("all_destination_data", content);
        }
    }

    /**
     * Returns only the continent list from the destination_data entry.
     */
    public static List<ContinentDestinations> getDestinations() {
        List<ContinentDestinations> result = null;

        String cache = AppSettings.getString("destination_data", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                AllContinentsDestinations response = AllContinentsDestinations.ADAPTER.decode(bytes);
                if (response != null) {
                    result = response.continentDestList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static List<ContinentDestinations> getAllDestinations() {
        List<ContinentDestinations> result = null;

        String cache = AppSettings.getString("all_destination_data", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                AllContinentsDestinations response = AllContinentsDestinations.ADAPTER.decode(bytes);
                if (response != null) {
                    result = response.continentDestList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Reads the same all_destination_data entry as getAllDestinations but returns the whole
     * message rather than only its continent list.
     */
    public static AllContinentsDestinations getAllDestinationsResponse() {
        AllContinentsDestinations result = null;

        String cache = AppSettings.getString("all_destination_data", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                AllContinentsDestinations response = AllContinentsDestinations.ADAPTER.decode(bytes);
                if (response != null) {
                    result = response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * The stored response is the source of both getConfigVersion and getConfigSetting, and through
     * the latter of every ConfigHelper lookup.
     */
    public static void saveConfig(GetSettingResponse data) {
        if (data != null) {
            byte[] bytes = GetSettingResponse.ADAPTER.encode(data);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString("config_data", content);
        }
    }

    public static GetSettingResponse getConfig() {
        String cache = AppSettings.getString("config_data", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                GetSettingResponse response = GetSettingResponse.ADAPTER.decode(bytes);

                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Without a cached config the version reads as "0".
     */
    public static String getConfigVersion() {
        GetSettingResponse response = getConfig();
        return response != null ? response.version : "0";
    }

    /**
     * Without a cached config this returns an empty string, which makes each ConfigHelper lookup
     * use its default.
     */
    public static String getConfigSetting() {
        GetSettingResponse response = getConfig();
        return response != null ? response.setting : "";
    }

    public static void saveOperationAd(OperationAD data) {
        if (data != null) {
            byte[] bytes = OperationAD.ADAPTER.encode(data);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString("operation_ad_data", content);
        }
    }

    public static OperationAD getOperationAd() {
        String cache = AppSettings.getString("operation_ad_data", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                OperationAD response = OperationAD.ADAPTER.decode(bytes);

                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Keeps searches as one string joined by &, appending only when the stored string does not
     * already contain the term: with "paris&tokyo" stored, "rome" gives "paris&tokyo&rome" and
     * "paris" leaves it unchanged.
     */
    public static void saveRecentSearch(String search) {
        if (!TextUtils.isEmpty(search)) {
            String recentSearch = AppSettings.getString("recent_search", "");
            if (!TextUtils.isEmpty(recentSearch) && !recentSearch.contains(search)) {
                recentSearch += "&" + search;
                AppSettings.saveString("recent_search", recentSearch);
            } else if (TextUtils.isEmpty(recentSearch)) {
                AppSettings.saveString("recent_search", search);
            }
        }
    }

    /**
     * Saving an empty string is enough to clear the history because getRecentSearches treats an
     * empty value as no entries.
     */
    public static void clearRecentSearches() {
        AppSettings.saveString("recent_search", "");
    }

    public static List<String> getRecentSearches() {
        List<String> recentSearches = new ArrayList<>();
        String recentSearch = AppSettings.getString("recent_search", "");
        if (!TextUtils.isEmpty(recentSearch)) {
            // Entries come back in the order they were appended, oldest first.
            String[] items = recentSearch.split("&");
            for (int i = 0; i < items.length; i++) {
                recentSearches.add(items[i]);
            }
        }

        return recentSearches;
    }

    /**
     * The V2 destinations use their own key and message type, separate from the continent-based
     * caches.
     */
    public static void saveDestinationsV2(AllDestinations destinations) {
        if (destinations != null) {
            byte[] bytes = AllDestinations.ADAPTER.encode(destinations);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString("destination_data_2", content);
        }
    }

    public static AllDestinations getDestinationsV2() {
        String cache = AppSettings.getString("destination_data_2", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                AllDestinations destinations = AllDestinations.ADAPTER.decode(bytes);
                return destinations;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static void saveItineraryTemplateResponse(UpdateItineraryTemplateResponse response) {
        if (response != null) {
            byte[] bytes = UpdateItineraryTemplateResponse.ADAPTER.encode(response);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString("itinerary_template", content);
        }
    }

    public static UpdateItineraryTemplateResponse getItineraryTemplateResponse() {
        String cache = AppSettings.getString("itinerary_template", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                UpdateItineraryTemplateResponse response =
                        UpdateItineraryTemplateResponse.ADAPTER.decode(bytes);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * The storage key is derived from the caller's key by AppSettings.templateKey;
     * getItineraryTemplate and removeItineraryTemplate derive it the same way, so all three
     * address one entry per key.
     */
    public static void saveItineraryTemplate(final String key, final ItineraryTemplate template) {
        if (template != null) {
            byte[] bytes = ItineraryTemplate.ADAPTER.encode(template);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString(AppSettings.templateKey(key), content);
        }
    }

    public static ItineraryTemplate getItineraryTemplate(final String key) {
        String cache = AppSettings.getString(AppSettings.templateKey(key), "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                ItineraryTemplate template = ItineraryTemplate.ADAPTER.decode(bytes);
                return template;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Errors during removal are logged rather than passed to the caller.
     */
    public static void removeItineraryTemplate(final String key) {
        try {
            AppSettings.remove(AppSettings.templateKey(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads true until markCreateOrderNotFirst stores false; the consultation and circle-post
     * flags follow the same pattern.
     */
    public static boolean isFirstCreateOrder() {
        return AppSettings.getBoolean("first_create_order", true);
    }

    public static boolean isFirstCreateConsultation() {
        return AppSettings.getBoolean("first_create_consultation", true);
    }

    public static void markCreateOrderNotFirst() {
        AppSettings.saveBoolean("first_create_order", false);
    }

    public static void markCreateConsultationNotFirst() {
        AppSettings.saveBoolean("first_create_consultation", false);
    }

    public static boolean isFirstPostCircle() {
        return AppSettings.getBoolean("first_post_circle", true);
    }

    public static void markPostCircleNotFirst() {
        AppSettings.saveBoolean("first_post_circle", false);
    }

    /**
     * Each template id gets its own entry, e.g. id 7 is stored under journey_template_id_7, and
     * getJourneyTemplate reads it back through the same key helper.
     */
    public static void saveJourneyTemplate(final int templateId, final UpdateJourneyTemplateResponse response) {
        if (response != null) {
            byte[] bytes = UpdateJourneyTemplateResponse.ADAPTER.encode(response);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString(getJourneyTemplateKey(templateId), content);
        }
    }

    public static String getJourneyTemplateKey(final int templateId) {
        return "journey_template_id_" + templateId;
    }

    public static UpdateJourneyTemplateResponse getJourneyTemplate(final int templateId) {
        String cache = AppSettings.getString(getJourneyTemplateKey(templateId), "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                UpdateJourneyTemplateResponse response =
                        UpdateJourneyTemplateResponse.ADAPTER.decode(bytes);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Defaults to false, the opposite of the first-use flags, and becomes true only after
     * markChatGuidanceShown.
     */
    public static boolean isChatGuidanceShown() {
        return AppSettings.getBoolean("chat_guidance", false);
    }

    public static void markChatGuidanceShown() {
        AppSettings.saveBoolean("chat_guidance", true);
    }

    /**
     * A null account is not skipped here: it stores an empty string, which makes
     * getWithdrawAccount return null for that user afterwards.
     */
    public static void saveWithdrawAccount(final UserAccount account) {
        String content = "";
        if (account != null) {
            byte[] bytes = UserAccount.ADAPTER.encode(account);
            content = Base64.encodeToString(bytes, Base64.DEFAULT);
        }

        AppSettings.saveString(getWithdrawAccountKey(), content);
    }

    /**
     * The key includes the current user's id from UserSessionManager, e.g. user 42 maps to
     * withdraw_account_42, so each logged-in user reads and writes a separate entry.
     */
    public static String getWithdrawAccountKey() {
        return "withdraw_account_" + UserSessionManager.getInstance().getUserId();
    }

    public static UserAccount getWithdrawAccount() {
        String cache = AppSettings.getString(getWithdrawAccountKey(), "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                UserAccount response = UserAccount.ADAPTER.decode(bytes);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static void saveReceiveOrderRule(final boolean rule) {
        AppSettings.saveBoolean("receive_order_rule", rule);
    }

    /**
     * Defaults to true when no value has been saved.
     */
    public static boolean isReceiveOrderRule() {
        return AppSettings.getBoolean("receive_order_rule", true);
    }

    /**
     * Stores under the id 0 key, so getGuideInfoTemplate(0) reads it back;
     * saveGuideInfoTemplateById instead keys by the template's own id.
     */
    public static void saveGuideInfoTemplate(final GuideInfoTemplateResponse response) {
        if (response != null) {
            byte[] bytes = GuideInfoTemplateResponse.ADAPTER.encode(response);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString(getGuideInfoTemplateKey(0), content);
        }
    }

    public static void saveGuideInfoTemplateById(final GuideInfoTemplateResponse response) {
        if (response != null) {
            byte[] bytes = GuideInfoTemplateResponse.ADAPTER.encode(response);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            // The key comes from response.template.id, e.g. id 12 gives guide_info_template_id_12.
            AppSettings.saveString(getGuideInfoTemplateKey(response.template.id), content);
        }
    }

    public static GuideInfoTemplateResponse getGuideInfoTemplate(final int id) {
        String cache = AppSettings.getString(getGuideInfoTemplateKey(id), "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                GuideInfoTemplateResponse response =
                        GuideInfoTemplateResponse.ADAPTER.decode(bytes);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static String getGuideInfoTemplateKey(final int id) {
        return "guide_info_template_id_" + id;
    }

    /**
     * Stores a copy of the city with its parentId set to the given value, replacing a cached entry
     * with the same id in place or appending it at the end, then writes the whole cache back. For
     * a cache [A(id 1), B(id 2)], adding a city with id 2 yields [A, new B], and adding id 3
     * yields [A, B, new city].
     */
    public static void addCityDestination(final Destination city, final long parentId) {
        Destination newCity = city.newBuilder().parentId(parentId).build();

        CityCache cache = getCityCache();
        if (cache != null) {
            List<Destination> list = new ArrayList<>();
            boolean exist = false;
            for (Destination c : cache.destinations) {
                if (c.id.equals(newCity.id)) {
                    // When several cached entries share this id, the new city takes the first
                    // one's position and the later ones are dropped, because the list already
                    // contains it.
                    if (!list.contains(newCity)) {
                        list.add(newCity);
                    }
                    exist = true;
                } else {
                    list.add(c);
                }
            }

            if (!exist) {
                list.add(newCity);
            }
            cache = cache.newBuilder().destinations(list).build();
        } else {
            List<Destination> list = new ArrayList<>();
            list.add(newCity);
            cache = new CityCache(list);
        }

        byte[] bytes = CityCache.ADAPTER.encode(cache);
        String content = Base64.encodeToString(bytes, Base64.DEFAULT);
        AppSettings.saveString("city_cache", content);
    }

    public static CityCache getCityCache() {
        String cache = AppSettings.getString("city_cache", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                CityCache response = CityCache.ADAPTER.decode(bytes);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Entries are keyed per template id through getSchedulingTemplateKey, e.g. id 5 maps to
     * schedule_template_id_5, and getSchedulingTemplate reads them through the same helper.
     */
    public static void saveSchedulingTemplate(final int templateId, final SchedulingTemplateResponse response) {
        if (response != null) {
            byte[] bytes = SchedulingTemplateResponse.ADAPTER.encode(response);
            String content = Base64.encodeToString(bytes, Base64.DEFAULT);
            AppSettings.saveString(getSchedulingTemplateKey(templateId), content);
        }
    }

    public static SchedulingTemplateResponse getSchedulingTemplate(final int templateId) {
        String cache = AppSettings.getString(getSchedulingTemplateKey(templateId), "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                SchedulingTemplateResponse response =
                        SchedulingTemplateResponse.ADAPTER.decode(bytes);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static String getSchedulingTemplateKey(final int templateId) {
        return "schedule_template_id_" + templateId;
    }
}
