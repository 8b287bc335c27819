// Part of the backend replacement (stubs/backend): guide profile, certification, team members and backgrounds.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obririx.api.business.protobuf.AddUserBgRequest;
import com.obririx.api.business.protobuf.DelTeamMemberRequest;
import com.obririx.api.business.protobuf.DeleteUserBgRequest;
import com.obririx.api.business.protobuf.DestinationGuide;
import com.obririx.api.business.protobuf.FilterItem;
import com.obririx.api.business.protobuf.FilterItemOption;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.GuideBasicInfo;
import com.obririx.api.business.protobuf.GuideBasicInfoResponse;
import com.obririx.api.business.protobuf.GuideDetailRequest;
import com.obririx.api.business.protobuf.GuideInfo;
import com.obririx.api.business.protobuf.GuideInfoObject;
import com.obririx.api.business.protobuf.GuideInfoTemplateRequest;
import com.obririx.api.business.protobuf.GuideInfoTemplateResponse;
import com.obririx.api.business.protobuf.GuideInfoTypeResponse;
import com.obririx.api.business.protobuf.GuideListRequest;
import com.obririx.api.business.protobuf.GuideListResponse;
import com.obririx.api.business.protobuf.GuideRegisterType;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryPage;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.StatisticsInfo;
import com.obririx.api.business.protobuf.TeamMemberDetailRequest;
import com.obririx.api.business.protobuf.TeamMemberListResponse;
import com.obririx.api.business.protobuf.TeamRole;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.UserBgResponse;
import com.obririx.api.business.protobuf.Verification;
import com.obririx.api.business.protobuf.VerifyState;
import com.squareup.wire.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GuideApi {
    /** Team members get ids of their own, apart from the users' ids. */
    private static final long FIRST_MEMBER_ID = 900001;

    private final BackendServer server;
    /** user id -> guide profile: the register type, the template data, backgrounds. */
    private final Map<Long, Profile> profiles = new HashMap<>();
    /** member id -> the member, as the team leader saved it. */
    private final Map<Long, Guide> members = new LinkedHashMap<>();
    /** member id -> the id of the member's team leader. */
    private final Map<Long, Long> memberLeaders = new HashMap<>();
    private long nextMemberId = FIRST_MEMBER_ID;

    /** A guide's own state beside the user. */
    private static final class Profile {
        int typeId;
        boolean submitted;
        /** template id -> item id -> the item's saved value. */
        final Map<Integer, Map<Integer, ItineraryDataItem>> data = new HashMap<>();
        final List<String> bgImgs = new ArrayList<>();
    }

    GuideApi(BackendServer server) {
        this.server = server;
        server.on("/app/guide/detail", this::guideInfo);
        server.on("/app/guide/getGuideType", this::guideTypes);
        server.on("/app/guide/becomeGuide", this::becomeGuide);
        server.on("/app/guide/getGuideInfoTemplate", this::guideInfoTemplate);
        server.on("/app/guide/getGuideInfoData", this::guideInfoData);
        server.on("/app/guide/saveGuideInfo", this::saveGuideInfo);
        server.on("/app/guide/submitGuideInfo", this::submitGuideInfo);
        server.on("/app/guide/userBgImgList", this::guideBgs);
        server.on("/app/guide/addUserBgImg", this::addGuideBg);
        server.on("/app/guide/deleteUserBgImg", this::deleteGuideBgs);
        server.on("/app/guideTeam/teamMemberList", this::memberList);
        server.on("/app/guideTeam/teamMemberDetail", this::memberDetail);
        server.on("/app/guideTeam/saveTeamMember", this::saveMember);
        server.on("/app/guideTeam/delTeamMember", this::deleteMember);
        server.on("/app/guide/list", this::guideList);
        server.on("/app/guide/basicInfo", this::basicInfo);
    }

    // ---- called by the other modules and by tests ----

    /** The guide card of a guide user, built from the user and the guide profile, or null. */
    public synchronized Guide guide(long userId) {
        User user = server.accounts.user(userId);
        if (user == null || user.role != Role.ROLE_GUIDE) {
            return null;
        }
        Profile profile = profiles.get(userId);
        String avatar = value(profile, "avatar");
        String intro = value(profile, "intro");
        String area = text(profile, "serviceArea");
        List<String> bgImgs = profile == null ? new ArrayList<>() : new ArrayList<>(profile.bgImgs);
        return new Guide.Builder().id(user.id).name(user.nickname)
                .avatar(avatar.isEmpty() ? user.avatar : avatar)
                .bgImg(bgImgs.isEmpty() ? user.bgImg : bgImgs.get(0)).bgImgs(bgImgs)
                .address(area.isEmpty() && user.address != null ? user.address.country : area)
                .intro(intro.isEmpty() ? user.introduction : intro).job(value(profile, "job"))
                .teamRole(user.teamRole).memberVerifyState(user.verification != null ? user.verification.idVerifyState : null)
                .actionUrl("inner://guide?guide_no=" + user.id).build();
    }

    /**
     * Makes a user a guide of a register type (ids of the seed's "guide.types"), as BecomeGuide
     * does, and returns the user as stored.
     */
    public synchronized User becomeGuide(long userId, int typeId) {
        JsonObject type = null;
        for (JsonElement t : seed().getAsJsonArray("types")) {
            if (t.getAsJsonObject().get("id").getAsInt() == typeId) {
                type = t.getAsJsonObject();
            }
        }
        if (type == null) {
            throw ApiException.refuse("请选择达人类型");
        }
        User user = server.accounts.user(userId);
        profile(userId).typeId = typeId;
        TeamRole teamRole = TeamRole.valueOf(type.get("teamRole").getAsString());
        user = user.newBuilder().role(Role.ROLE_GUIDE).teamRole(teamRole).build();
        server.accounts.putUser(user);
        return user;
    }

    /**
     * Fills one item of a guide's profile, named by its "field" in the seed's guide templates
     * ("realName", "serviceArea" with a JSON list of city ids, "language", "intro", "job" ...), as
     * SaveGuideInfo does.
     */
    public synchronized void setProfileItem(long userId, String field, String value, String text) {
        Profile profile = profile(userId);
        ItineraryTemplate template = template(templateIdOf(profile));
        for (ItineraryPage page : template.itineraryPages) {
            for (ItinerarySection section : page.itinerarySections) {
                for (ItineraryItem item : section.itineraryItems) {
                    if (field.equals(fieldOf(item.id))) {
                        profile.data.computeIfAbsent(template.id, t -> new HashMap<>())
                                .put(item.id, new ItineraryDataItem(item.id, value, text, false));
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no profile item " + field);
    }

    /**
     * The guides of a destination (every guide for 0): those whose service area covers it and
     * those with a published journey there.
     */
    public List<Guide> guides(long destinationId) {
        List<Long> withJourneys = new ArrayList<>();
        if (destinationId != 0) {
            for (Journey journey : server.journeys.publishedJourneys(null, destinationId)) {
                if (journey.guide != null) {
                    withJourneys.add(journey.guide.id);
                }
            }
        }
        List<Guide> list = new ArrayList<>();
        synchronized (this) {
            for (User user : server.accounts.users()) {
                Guide guide = guide(user.id);
                if (guide != null && (destinationId == 0 || withJourneys.contains(user.id) || serves(user.id, destinationId))) {
                    list.add(guide);
                }
            }
        }
        return list;
    }

    /** The city ids in a guide's service area (the JSON list of ids of the serviceArea item). */
    public synchronized List<Long> serviceCities(long userId) {
        List<Long> cities = new ArrayList<>();
        String value = value(profiles.get(userId), "serviceArea");
        if (!value.isEmpty()) {
            for (JsonElement id : JsonParser.parseString(value).getAsJsonArray()) {
                cities.add(id.getAsLong());
            }
        }
        return cities;
    }

    private boolean serves(long userId, long destinationId) {
        for (long city : serviceCities(userId)) {
            if (city == destinationId || server.catalogue.countryOf(city) == destinationId) {
                return true;
            }
        }
        return false;
    }

    private Profile profile(long userId) {
        return profiles.computeIfAbsent(userId, id -> new Profile());
    }

    // ---- the guide page ----

    private Message guideInfo(Call call) throws IOException {
        Long id = call.payload(GuideDetailRequest.ADAPTER).guideId;
        Guide guide = id == null ? null : detail(id);
        if (guide == null) {
            throw ApiException.refuse("达人不存在");
        }
        return guide;
    }

    /** A guide or team member with its team and statistics, as the guide page shows it. */
    private Guide detail(long id) {
        Guide guide;
        List<StatisticsInfo> stats = new ArrayList<>();
        synchronized (this) {
            Guide member = members.get(id);
            if (member != null) {
                Guide leader = guide(memberLeaders.get(id));
                List<Guide> team = new ArrayList<>();
                if (leader != null) {
                    team.add(leader);
                }
                return member.newBuilder().teamMembers(team).build();
            }
            guide = guide(id);
            if (guide == null) {
                return null;
            }
            String languages = text(profiles.get(id), "language");
            if (!languages.isEmpty()) {
                stats.add(new StatisticsInfo("语言", languages));
            }
            String area = text(profiles.get(id), "serviceArea");
            if (!area.isEmpty()) {
                stats.add(new StatisticsInfo("服务城市", area));
            }
            guide = guide.newBuilder().teamMembers(teamOf(id)).build();
        }
        // Reviews and journeys live in JourneyApi, circle posts in SocialApi (asked without this lock).
        int journeys = journeyCount(id);
        stats.add(0, new StatisticsInfo("玩法", String.valueOf(journeys)));
        return guide.newBuilder().statisticsInfos(stats).commentCount((long) commentCount(id))
                .star(server.journeys.guideStar(id)).journeyCount(journeys)
                .circleImgs(server.social.circleImages(id, 9)).build();
    }

    /** The members of a team leader's team (empty for others). */
    public synchronized List<Guide> team(long leaderId) {
        return teamOf(leaderId);
    }

    private List<Guide> teamOf(long leaderId) {
        List<Guide> team = new ArrayList<>();
        for (Map.Entry<Long, Long> e : memberLeaders.entrySet()) {
            if (e.getValue() == leaderId) {
                team.add(members.get(e.getKey()));
            }
        }
        team.sort(Comparator.comparing(g -> g.id));
        return team;
    }

    private Message guideList(Call call) throws IOException {
        GuideListRequest request = call.payload(GuideListRequest.ADAPTER);
        long destinationId = request.destinationId == null ? 0 : request.destinationId;
        List<Guide> guides = guides(destinationId);
        // The filter popup's choices (from FilterList): each item's "field" is what it tests. The
        // popup sends only the chosen options, without setting their "selected" flag.
        for (FilterItem filter : request.filterItems) {
            String field = server.catalogue.filterField(filter.id == null ? 0 : filter.id, true);
            List<String> chosen = new ArrayList<>();
            for (FilterItemOption option : filter.options) {
                if (!Boolean.FALSE.equals(option.selected)) {
                    chosen.add(option.minValue != null ? option.minValue : option.title);
                }
            }
            if (field == null || chosen.isEmpty()) {
                continue;
            }
            guides.removeIf(g -> !matches(g.id, field, chosen));
        }
        int sort = request.sort == null ? 0 : request.sort;
        if (sort == 1) {
            guides.sort(Comparator.comparing((Guide g) -> commentCount(g.id)).reversed());
        } else if (sort == 2) {
            guides.sort(Comparator.comparing((Guide g) -> journeyCount(g.id)).reversed());
        }
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        List<DestinationGuide> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(guides.size(), pageNo * pageSize); i++) {
            page.add(destinationGuide(guides.get(i)));
        }
        return new GuideListResponse(page, guides.size() > pageNo * pageSize, pageNo);
    }

    private synchronized boolean matches(long guideId, String field, List<String> chosen) {
        User user = server.accounts.user(guideId);
        if ("sex".equals(field)) {
            return chosen.contains(String.valueOf(user.sex));
        }
        String text = text(profiles.get(guideId), field);
        for (String c : chosen) {
            if (text.contains(c)) {
                return true;
            }
        }
        return false;
    }

    /** The card of a guide in lists (home, destination, guide list). */
    public DestinationGuide destinationGuide(Guide guide) {
        List<String> tags = new ArrayList<>();
        String languages;
        synchronized (this) {
            languages = text(profiles.get(guide.id), "language");
        }
        if (!languages.isEmpty()) {
            tags.add(languages);
        }
        return new DestinationGuide.Builder().id(guide.id).nickname(guide.name)
                .imgUrl(GuideApi.picture(guide))
                .actionUrl(guide.actionUrl).address(guide.address).intro(guide.intro)
                .commentStar((double) server.journeys.guideStar(guide.id)).commentCount(commentCount(guide.id))
                .journeyCount(journeyCount(guide.id)).tags(tags).build();
    }

    /** The picture of a guide's card: the first background, else the avatar ("" when neither). */
    static String picture(Guide guide) {
        String url = guide.bgImg == null || guide.bgImg.isEmpty() ? guide.avatar : guide.bgImg;
        return url == null ? "" : url;
    }

    private int commentCount(long guideId) {
        return server.journeys.commentCount(guideId);
    }

    private int journeyCount(long guideId) {
        return server.journeys.publishedJourneys(guideId, null).size();
    }

    /** The guide's profile as titled key/value sections, one per template section. */
    private Message basicInfo(Call call) throws IOException {
        Long id = call.payload(GuideDetailRequest.ADAPTER).guideId;
        synchronized (this) {
            Profile profile = id == null ? null : profiles.get(id);
            if (profile == null || guide(id) == null) {
                throw ApiException.refuse("达人不存在");
            }
            ItineraryTemplate template = template(templateIdOf(profile));
            List<GuideBasicInfo> sections = new ArrayList<>();
            for (ItineraryPage page : template.itineraryPages) {
                for (ItinerarySection section : page.itinerarySections) {
                    List<GuideInfoObject> values = new ArrayList<>();
                    for (ItineraryItem item : section.itineraryItems) {
                        ItineraryDataItem data = dataOf(id, template.id).get(item.id);
                        String shown = data == null ? "" : (data.text != null && !data.text.isEmpty() ? data.text : data.value);
                        if (shown != null && !shown.isEmpty() && !isPrivate(item)) {
                            values.add(new GuideInfoObject(item.title, shown));
                        }
                    }
                    if (!values.isEmpty()) {
                        sections.add(new GuideBasicInfo(section.title, values));
                    }
                }
            }
            return new GuideBasicInfoResponse(sections);
        }
    }

    /** Pictures and account checks are not shown to visitors. */
    private boolean isPrivate(ItineraryItem item) {
        String field = fieldOf(item.id);
        return field != null && (field.equals("avatar") || field.equals("mobile") || field.equals("idVerify")
                || field.equals("wechat") || field.equals("album"));
    }

    // ---- becoming a guide: types, templates, profile data ----

    private Message guideTypes(Call call) {
        return new GuideInfoTypeResponse(CatalogueJson.messages(seed().get("types"), GuideRegisterType.class, server));
    }

    private Message becomeGuide(Call call) throws IOException {
        long id = call.requireUser();
        GuideRegisterType type = call.payload(GuideRegisterType.ADAPTER);
        becomeGuide(id, type.id != 0 ? type.id : firstTypeId()); // type 0: the default one
        return null;
    }

    private Message guideInfoTemplate(Call call) throws IOException {
        long id = call.requireUser();
        GuideInfoTemplateRequest request = call.payload(GuideInfoTemplateRequest.ADAPTER);
        int templateId = resolveTemplateId(id, request.templateId);
        return new GuideInfoTemplateResponse(template(templateId), seed().get("templateVersion").getAsString());
    }

    private Message guideInfoData(Call call) throws IOException {
        long id = call.requireUser();
        int templateId = resolveTemplateId(id, call.payload(GuideInfoTemplateRequest.ADAPTER).templateId);
        synchronized (this) {
            List<ItineraryDataItem> items = new ArrayList<>(dataOf(id, templateId).values());
            items.sort(Comparator.comparing(d -> d.id));
            return new GuideInfo(templateId, items);
        }
    }

    private Message saveGuideInfo(Call call) throws IOException {
        long id = call.requireUser();
        GuideInfo info = call.payload(GuideInfo.ADAPTER);
        int templateId = info.templateId == null ? 0 : info.templateId;
        if (server.schedules.isTemplate(templateId)) {
            // The item editors (service area, language) of a scheduling form save this way; the
            // form's values are kept with the scheduling when the form is saved (SaveScheduling).
            return null;
        }
        ItineraryTemplate template = template(templateId);
        synchronized (this) {
            Map<Integer, ItineraryDataItem> data = profile(id).data.computeIfAbsent(templateId, t -> new HashMap<>());
            for (ItineraryDataItem item : info.dataItemList) {
                if (item.id == null || find(template, item.id) == null) {
                    throw ApiException.refuse("未知的资料项");
                }
                String field = fieldOf(item.id);
                if ("mobile".equals(field) || "idVerify".equals(field) || "album".equals(field)) {
                    continue; // shown from the account's state, not saved
                }
                ItineraryDataItem old = data.get(item.id);
                String text = item.text != null ? item.text : old != null ? old.text : null;
                data.put(item.id, new ItineraryDataItem(item.id, item.value == null ? "" : item.value, text, item.disabled));
            }
        }
        return null;
    }

    /** Submits the profile: every required item of the guide's template must have a value. */
    private Message submitGuideInfo(Call call) {
        long id = call.requireUser();
        synchronized (this) {
            Profile profile = profile(id);
            ItineraryTemplate template = template(templateIdOf(profile));
            Map<Integer, ItineraryDataItem> data = dataOf(id, template.id);
            for (ItineraryPage page : template.itineraryPages) {
                for (ItinerarySection section : page.itinerarySections) {
                    for (ItineraryItem item : section.itineraryItems) {
                        ItineraryDataItem value = data.get(item.id);
                        if (Boolean.TRUE.equals(item.notNull) && (value == null || value.value == null || value.value.isEmpty())) {
                            throw ApiException.refuse("您的达人资料尚未完善：" + item.title);
                        }
                    }
                }
            }
            profile.submitted = true;
            if (server.accounts.user(id).role != Role.ROLE_GUIDE) {
                becomeGuide(id, profile.typeId != 0 ? profile.typeId : firstTypeId());
            }
        }
        return null;
    }

    /** Whether a guide has submitted the profile. */
    public synchronized boolean isSubmitted(long userId) {
        Profile profile = profiles.get(userId);
        return profile != null && profile.submitted;
    }

    /** Template 0 is the default: the template of the guide's register type, else of the first type. */
    private synchronized int resolveTemplateId(long userId, Integer templateId) {
        if (templateId != null && templateId != 0) {
            return templateId;
        }
        return templateIdOf(profiles.get(userId));
    }

    private int templateIdOf(Profile profile) {
        int typeId = profile != null && profile.typeId != 0 ? profile.typeId : firstTypeId();
        for (JsonElement t : seed().getAsJsonArray("types")) {
            if (t.getAsJsonObject().get("id").getAsInt() == typeId) {
                return t.getAsJsonObject().get("templateId").getAsInt();
            }
        }
        return 0;
    }

    private int firstTypeId() {
        return seed().getAsJsonArray("types").get(0).getAsJsonObject().get("id").getAsInt();
    }

    private ItineraryTemplate template(int templateId) {
        for (JsonElement t : seed().getAsJsonArray("templates")) {
            if (t.getAsJsonObject().get("id").getAsInt() == templateId) {
                return CatalogueJson.message(t, ItineraryTemplate.class, server);
            }
        }
        throw ApiException.refuse("资料模板不存在");
    }

    private static ItineraryItem find(ItineraryTemplate template, int itemId) {
        for (ItineraryPage page : template.itineraryPages) {
            for (ItinerarySection section : page.itinerarySections) {
                for (ItineraryItem item : section.itineraryItems) {
                    if (item.id != null && item.id == itemId) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /** The "field" note of a template item in the seed: what the item stands for. */
    private String fieldOf(int itemId) {
        for (JsonElement t : seed().getAsJsonArray("templates")) {
            for (JsonElement page : t.getAsJsonObject().getAsJsonArray("itineraryPages")) {
                for (JsonElement section : page.getAsJsonObject().getAsJsonArray("itinerarySections")) {
                    for (JsonElement item : section.getAsJsonObject().getAsJsonArray("itineraryItems")) {
                        JsonObject o = item.getAsJsonObject();
                        if (o.get("id").getAsInt() == itemId && o.has("field")) {
                            return o.get("field").getAsString();
                        }
                    }
                }
            }
        }
        return null;
    }

    /** A template's saved values, with the account checks and the album filled in from state. */
    private Map<Integer, ItineraryDataItem> dataOf(long userId, int templateId) {
        Map<Integer, ItineraryDataItem> data = new HashMap<>();
        Profile profile = profiles.get(userId);
        if (profile != null && profile.data.get(templateId) != null) {
            data.putAll(profile.data.get(templateId));
        }
        User user = server.accounts.user(userId);
        Verification v = user.verification != null ? user.verification : new Verification.Builder().build();
        for (ItineraryPage page : template(templateId).itineraryPages) {
            for (ItinerarySection section : page.itinerarySections) {
                for (ItineraryItem item : section.itineraryItems) {
                    String field = fieldOf(item.id);
                    if ("mobile".equals(field)) {
                        boolean ok = v.mobileVerifyState == VerifyState.SUCCESS;
                        data.put(item.id, new ItineraryDataItem(item.id, ok ? user.mobile : "", ok ? user.mobile : "", ok));
                    } else if ("idVerify".equals(field)) {
                        data.put(item.id, state(item.id, v.idVerifyState));
                    } else if ("wechat".equals(field)) {
                        data.put(item.id, state(item.id, v.wechatBindState));
                    } else if ("album".equals(field)) {
                        int n = profile == null ? 0 : profile.bgImgs.size();
                        data.put(item.id, new ItineraryDataItem(item.id, n > 0 ? String.valueOf(n) : "", n > 0 ? n + "张" : "", false));
                    }
                }
            }
        }
        return data;
    }

    private static ItineraryDataItem state(int itemId, VerifyState state) {
        if (state == VerifyState.SUCCESS) {
            return new ItineraryDataItem(itemId, "1", "已认证", true);
        } else if (state == VerifyState.ING) {
            return new ItineraryDataItem(itemId, "0", "审核中", true);
        }
        return new ItineraryDataItem(itemId, "", "", false);
    }

    /** The saved value of the profile item that stands for a field ("" when none). */
    private String value(Profile profile, String field) {
        ItineraryDataItem item = item(profile, field);
        return item == null || item.value == null ? "" : item.value;
    }

    /** The shown text of such an item (its value when it has no text). */
    private String text(Profile profile, String field) {
        ItineraryDataItem item = item(profile, field);
        if (item == null) {
            return "";
        }
        return item.text != null && !item.text.isEmpty() ? item.text : item.value == null ? "" : item.value;
    }

    private ItineraryDataItem item(Profile profile, String field) {
        if (profile == null) {
            return null;
        }
        for (Map<Integer, ItineraryDataItem> data : profile.data.values()) {
            for (ItineraryDataItem item : data.values()) {
                if (field.equals(fieldOf(item.id)) && item.value != null && !item.value.isEmpty()) {
                    return item;
                }
            }
        }
        return null;
    }

    // ---- background pictures ----

    private Message guideBgs(Call call) {
        long id = call.requireUser();
        synchronized (this) {
            return new UserBgResponse(new ArrayList<>(profile(id).bgImgs));
        }
    }

    private Message addGuideBg(Call call) throws IOException {
        long id = call.requireUser();
        String url = call.payload(AddUserBgRequest.ADAPTER).url;
        synchronized (this) {
            List<String> bgImgs = profile(id).bgImgs;
            if (bgImgs.size() >= seed().get("maxBgImgs").getAsInt()) {
                throw ApiException.refuse("最多上传" + seed().get("maxBgImgs").getAsInt() + "张照片");
            }
            if (!bgImgs.contains(url)) {
                bgImgs.add(url);
            }
        }
        return null;
    }

    private Message deleteGuideBgs(Call call) throws IOException {
        long id = call.requireUser();
        List<String> urls = call.payload(DeleteUserBgRequest.ADAPTER).urls;
        synchronized (this) {
            profile(id).bgImgs.removeAll(urls);
        }
        return null;
    }

    // ---- team members ----

    private Message memberList(Call call) {
        long id = call.requireUser();
        synchronized (this) {
            return new TeamMemberListResponse(teamOf(id));
        }
    }

    private Message memberDetail(Call call) throws IOException {
        long id = call.requireUser();
        long memberId = call.payload(TeamMemberDetailRequest.ADAPTER).teamMemberId;
        synchronized (this) {
            return ownMember(id, memberId);
        }
    }

    private Message saveMember(Call call) throws IOException {
        long id = call.requireUser();
        Guide member = call.payload(Guide.ADAPTER);
        synchronized (this) {
            User leader = server.accounts.user(id);
            if (leader.teamRole != TeamRole.TEAM_ROLE_LEADER) {
                throw ApiException.refuse("只有团队负责人可以管理成员");
            }
            if (member.name == null || member.name.trim().isEmpty()) {
                throw ApiException.refuse("请输入成员姓名");
            }
            Guide old = member.id == null || member.id == 0 ? null : ownMember(id, member.id);
            long memberId = old != null ? old.id : nextMemberId++;
            VerifyState state = old != null ? old.memberVerifyState : null;
            String idImage = member.memberIdImage != null ? member.memberIdImage : "";
            if (!idImage.isEmpty() && (old == null || !idImage.equals(old.memberIdImage))) {
                state = VerifyState.ING; // a new ID picture waits for its review
            }
            if (state == null) {
                throw ApiException.refuse("请上传成员身份证照片");
            }
            Guide saved = member.newBuilder().id(memberId).name(member.name.trim()).memberIdImage(idImage)
                    .memberVerifyState(state).teamRole(TeamRole.TEAM_ROLE_MEMBER).teamMembers(new ArrayList<>())
                    .actionUrl("inner://guide?guide_no=" + memberId).build();
            members.put(memberId, saved);
            memberLeaders.put(memberId, id);
            return saved;
        }
    }

    private Message deleteMember(Call call) throws IOException {
        long id = call.requireUser();
        long memberId = call.payload(DelTeamMemberRequest.ADAPTER).teamMemberId;
        synchronized (this) {
            ownMember(id, memberId);
            members.remove(memberId);
            memberLeaders.remove(memberId);
        }
        return null;
    }

    private Guide ownMember(long leaderId, long memberId) {
        Long leader = memberLeaders.get(memberId);
        if (leader == null || leader != leaderId) {
            throw ApiException.refuse("成员不存在");
        }
        return members.get(memberId);
    }

    private JsonObject seed() {
        return server.seed.root.getAsJsonObject("guide");
    }
}
