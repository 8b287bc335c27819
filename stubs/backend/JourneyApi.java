// Part of the backend replacement (stubs/backend): journeys: lists, details, favorites, reviews, and the guide's journey products.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obririx.api.business.protobuf.ActivityType;
import com.obririx.api.business.protobuf.AddFavoriteRequest;
import com.obririx.api.business.protobuf.CancelFavoriteRequest;
import com.obririx.api.business.protobuf.Car;
import com.obririx.api.business.protobuf.CarListResponse;
import com.obririx.api.business.protobuf.Comment;
import com.obririx.api.business.protobuf.CommentListQueryState;
import com.obririx.api.business.protobuf.CommentListRequest;
import com.obririx.api.business.protobuf.CommentListResponse;
import com.obririx.api.business.protobuf.CommentResponse;
import com.obririx.api.business.protobuf.CommentStars;
import com.obririx.api.business.protobuf.CommentTag;
import com.obririx.api.business.protobuf.CommentTitleItem;
import com.obririx.api.business.protobuf.CommentType;
import com.obririx.api.business.protobuf.CreateCommentReq;
import com.obririx.api.business.protobuf.CreateDayRequest;
import com.obririx.api.business.protobuf.CreateJourneyRequest;
import com.obririx.api.business.protobuf.CreateJourneyResponse;
import com.obririx.api.business.protobuf.DeleteJourneyScheduleDayRequest;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationInfo;
import com.obririx.api.business.protobuf.Favorite;
import com.obririx.api.business.protobuf.FavoriteListRequest;
import com.obririx.api.business.protobuf.FavoriteListResponse;
import com.obririx.api.business.protobuf.FavoriteText;
import com.obririx.api.business.protobuf.FavoriteType;
import com.obririx.api.business.protobuf.FilterCondition;
import com.obririx.api.business.protobuf.FilterItem;
import com.obririx.api.business.protobuf.FilterItemOption;
import com.obririx.api.business.protobuf.FilterItemType;
import com.obririx.api.business.protobuf.GetCarRequest;
import com.obririx.api.business.protobuf.GetJourneyContentDataRequest;
import com.obririx.api.business.protobuf.GetJourneyImageTextIntroListRequest;
import com.obririx.api.business.protobuf.GetJourneyImageTextIntroListResponse;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.GuideJourney;
import com.obririx.api.business.protobuf.GuideJourneyCategory;
import com.obririx.api.business.protobuf.GuideJourneyListRequest;
import com.obririx.api.business.protobuf.GuideJourneyListResponse;
import com.obririx.api.business.protobuf.GuideNotReplyCommentResponse;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryPage;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyContentItem;
import com.obririx.api.business.protobuf.JourneyContentResponse;
import com.obririx.api.business.protobuf.JourneyDayItem;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.JourneyDetailItemType;
import com.obririx.api.business.protobuf.JourneyDetailRequest;
import com.obririx.api.business.protobuf.JourneyExtraInfo;
import com.obririx.api.business.protobuf.JourneyImageItem;
import com.obririx.api.business.protobuf.JourneyImageTextIntro;
import com.obririx.api.business.protobuf.JourneyListRequest;
import com.obririx.api.business.protobuf.JourneyListResponse;
import com.obririx.api.business.protobuf.JourneyPrice;
import com.obririx.api.business.protobuf.JourneyPriceItem;
import com.obririx.api.business.protobuf.JourneyPriceListRequest;
import com.obririx.api.business.protobuf.JourneyPriceListResponse;
import com.obririx.api.business.protobuf.JourneySchedule;
import com.obririx.api.business.protobuf.JourneyScheduleDay;
import com.obririx.api.business.protobuf.JourneyScheduleDayListRequest;
import com.obririx.api.business.protobuf.JourneyScheduleDayListResponse;
import com.obririx.api.business.protobuf.JourneyScheduleListRequest;
import com.obririx.api.business.protobuf.JourneyScheduleListResponse;
import com.obririx.api.business.protobuf.JourneyState;
import com.obririx.api.business.protobuf.JourneyTab;
import com.obririx.api.business.protobuf.JourneyTextItem;
import com.obririx.api.business.protobuf.JourneyTitleItem;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.JourneyTypeInfo;
import com.obririx.api.business.protobuf.MultiJourneyImageItem;
import com.obririx.api.business.protobuf.MultiRelatedJourneyItem;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.PriceExtraInfo;
import com.obririx.api.business.protobuf.RelatedJourneyItem;
import com.obririx.api.business.protobuf.SaveJourneyContentRequest;
import com.obririx.api.business.protobuf.SaveJourneyContentResponse;
import com.obririx.api.business.protobuf.Sort;
import com.obririx.api.business.protobuf.TemplateJourneyType;
import com.obririx.api.business.protobuf.TemplateJourneyTypeList;
import com.obririx.api.business.protobuf.TrafficJourneyListRequest;
import com.obririx.api.business.protobuf.UpdateFavoriteRequest;
import com.obririx.api.business.protobuf.UpdateJourneyTemplateRequest;
import com.obririx.api.business.protobuf.UpdateJourneyTemplateResponse;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

/**
 * Journeys are built by their guide through the template forms of the seed's "journey" key: a main
 * form whose action rows open the basic-info form, the price packages, the picture-and-text list and
 * the day plan; each saved form is kept as its data items. A submitted journey waits in review until
 * review() (the operator's decision) publishes or rejects it. Reads take no lock; changes are
 * synchronized and never call another module while holding the lock.
 */
public final class JourneyApi {
    /** Item ids of the basic-info forms (templates of kind "basic"). */
    static final int NAME = 1, CITY = 2, COVER = 3, INTRO = 4, TAGS = 5, DEPOSIT = 6, FEE = 7, NOTES = 8,
            REFUND = 9, AIRPORT = 10, CAR = 11;
    /** Item ids of the price form (kind "price") and of the schedule form (kind "schedule"). */
    static final int PRICE_NAME = 1, PRICE_VALUE = 2, PRICE_UNIT = 3, PRICE_DESC = 4;
    static final int SCHEDULE_TIME = 1, SCHEDULE_TITLE = 2, SCHEDULE_TEXT = 3, SCHEDULE_IMAGES = 4;

    private final BackendServer server;
    private final String templateVersion;
    private final List<TemplateJourneyType> types;
    private final Map<Integer, ItineraryTemplate> templates = new LinkedHashMap<>();
    private final Map<Integer, String> templateKinds = new HashMap<>();

    private final Map<Long, JourneyRec> journeys = new ConcurrentHashMap<>();
    private final Map<Long, List<FavoriteRec>> favorites = new ConcurrentHashMap<>();
    private final List<CommentRec> comments = new CopyOnWriteArrayList<>();
    private final Map<Long, List<Car>> cars = new ConcurrentHashMap<>();
    private long nextJourneyId = 1001;
    private long nextFavoriteId = 1;
    private long nextCommentId = 1;
    private int nextPriceId = 1;
    private int nextImageTextId = 1;
    private int nextDayId = 1;
    /** Journey schedule ids start high so that they never meet the travel-schedule ids of ScheduleApi. */
    private int nextScheduleId = 100001;
    private int nextCarId = 1;

    private static final class JourneyRec {
        long id;
        long guideId;
        JourneyType type;
        int templateId;
        volatile JourneyState state = JourneyState.JOURNEY_STATE_COMPLETING;
        long createTime;
        volatile long publishTime;
        /** Saved form data by "templateId:multiId" (multiId is the price or schedule id, else 0). */
        final Map<String, List<ItineraryDataItem>> content = new ConcurrentHashMap<>();
        final List<PriceRec> prices = new CopyOnWriteArrayList<>();
        final List<JourneyImageTextIntro> imageTexts = new CopyOnWriteArrayList<>();
        final List<Integer> days = new CopyOnWriteArrayList<>();
        final List<ScheduleRec> schedules = new CopyOnWriteArrayList<>();
    }

    private static final class PriceRec {
        JourneyPrice price;
        String unit;
    }

    private static final class ScheduleRec {
        int id;
        int dayId;
        int templateId;
    }

    private static final class FavoriteRec {
        long id;
        FavoriteType type;
        long objId;
        String content;
        long senderId;
    }

    private static final class CommentRec {
        long id;
        long userId;
        String orderNo;
        long journeyId;
        long guideId;
        String journeyName;
        String content;
        List<CommentStars> stars;
        List<String> images;
        List<Integer> tagIds;
        long createTime;
        volatile CommentRec reply;
    }

    JourneyApi(BackendServer server) {
        this.server = server;
        JsonObject seed = server.seed.root.getAsJsonObject("journey");
        templateVersion = seed.get("version").getAsString();
        types = CatalogueJson.messages(seed.get("types"), TemplateJourneyType.class, server);
        for (JsonElement element : seed.getAsJsonArray("templates")) {
            ItineraryTemplate template = CatalogueJson.message(element, ItineraryTemplate.class, server);
            templates.put(template.id, template);
            templateKinds.put(template.id, element.getAsJsonObject().get("kind").getAsString());
        }

        server.on("/app/journey/v2/list", call -> journeyList(call.userId(), call.payload(JourneyListRequest.ADAPTER)));
        server.on("/app/journey/v3/detail", call -> detailFor(call.payload(JourneyDetailRequest.ADAPTER).id, call.userId(), false));
        server.on("/app/journey/v3/detailLite", call -> detailFor(call.payload(JourneyDetailRequest.ADAPTER).id, call.userId(), true));
        server.on("/app/journey/trafficJourneyList", call -> trafficList(call.payload(TrafficJourneyListRequest.ADAPTER)));
        server.on("/app/comment/list", call -> commentList(call.payload(CommentListRequest.ADAPTER)));
        server.on("/app/comment/create", call -> addComment(call.requireUser(), call.payload(CreateCommentReq.ADAPTER)));
        server.on("/app/comment/getGuideNotReplyComment", call -> new GuideNotReplyCommentResponse(notReplied(call.requireUser())));
        server.on("/app/favorite/add", call -> addFavorite(call.requireUser(), call.payload(AddFavoriteRequest.ADAPTER)));
        server.on("/app/favorite/cancel", call -> cancelFavorite(call.requireUser(), call.payload(CancelFavoriteRequest.ADAPTER)));
        server.on("/app/favorite/list", call -> favoriteList(call.requireUser(), call.payload(FavoriteListRequest.ADAPTER)));
        server.on("/app/favorite/update", call -> updateFavorite(call.requireUser(), call.payload(UpdateFavoriteRequest.ADAPTER)));

        server.on("/app/journey/manage/journeyTypeList", call -> new TemplateJourneyTypeList(types));
        server.on("/app/journey/updateJourneyTemplate", call -> journeyTemplate(call.payload(UpdateJourneyTemplateRequest.ADAPTER)));
        server.on("/app/journey/manage/guideJourneyList", call -> guideJourneys(call.requireUser(), call.payload(GuideJourneyListRequest.ADAPTER)));
        server.on("/app/journey/createJourney", call -> new CreateJourneyResponse(create(requireGuide(call), call.payload(CreateJourneyRequest.ADAPTER).journeyType)));
        server.on("/app/journey/getJourneyContentData", call -> content(call.requireUser(), call.payload(GetJourneyContentDataRequest.ADAPTER)));
        server.on("/app/journey/saveJourneyContent", call -> saveContent(call.requireUser(), call.payload(SaveJourneyContentRequest.ADAPTER)));
        server.on("/app/journey/priceList", call -> priceList(call.requireUser(), call.payload(JourneyPriceListRequest.ADAPTER)));
        server.on("/app/journey/manage/deletePrice", call -> deletePrice(call.requireUser(), call.payload(JourneyPrice.ADAPTER)));
        server.on("/app/journey/manage/getJourneyImageTextIntroList", call -> new GetJourneyImageTextIntroListResponse(
                own(call.requireUser(), call.payload(GetJourneyImageTextIntroListRequest.ADAPTER).journeyId).imageTexts));
        server.on("/app/journey/manage/saveJourneyImageTextIntro", call -> saveImageText(call.requireUser(), call.payload(JourneyImageTextIntro.ADAPTER)));
        server.on("/app/journey/manage/delJourneyImageTextIntro", call -> deleteImageText(call.requireUser(), call.payload(JourneyImageTextIntro.ADAPTER)));
        server.on("/app/journey/manage/dayList", call -> dayList(own(call.requireUser(), call.payload(JourneyScheduleDayListRequest.ADAPTER).journeyId)));
        server.on("/app/journey/manage/createDay", call -> createDay(call.requireUser(), call.payload(CreateDayRequest.ADAPTER).journeyId));
        server.on("/app/journey/manage/deleteDay", call -> deleteDay(call.requireUser(), call.payload(DeleteJourneyScheduleDayRequest.ADAPTER)));
        server.on("/app/journey/manage/scheduleList", call -> scheduleList(call.requireUser(), call.payload(JourneyScheduleListRequest.ADAPTER)));
        server.on("/app/journey/manage/deleteSchedule", call -> {
            deleteJourneySchedule(call.requireUser(), call.payload(JourneySchedule.ADAPTER));
            return null;
        });
        server.on("/app/journey/manage/deleteJourney", call -> deleteJourney(call.requireUser(), call.payload(GuideJourney.ADAPTER).id));
        server.on("/app/journey/manage/changeState", call -> {
            GuideJourney journey = call.payload(GuideJourney.ADAPTER);
            changeState(call.requireUser(), journey.id, journey.journeyState);
            return null;
        });
        server.on("/app/car/list", call -> new CarListResponse(carsOf(call.requireUser())));
        server.on("/app/car/save", call -> saveCar(call.requireUser(), call.payload(Car.ADAPTER)));
        server.on("/app/car/get", call -> car(call.requireUser(), call.payload(GetCarRequest.ADAPTER).id));
    }

    // ---------------------------------------------------------------- the fixed cross-module API

    /** The detail page of a journey as a visitor sees it, or null. */
    public JourneyDetail journeyDetail(long id) {
        JourneyRec rec = journeys.get(id);
        return rec == null ? null : detail(rec, null, false);
    }

    /** A journey in list form (with its guide), or null. */
    public Journey journey(long id) {
        JourneyRec rec = journeys.get(id);
        return rec == null ? null : listItem(rec);
    }

    // ---------------------------------------------------------------- more methods for other modules and tests

    /**
     * Creates a published journey for a guide in one step, as the editor and the review would: a
     * basic form (name, city, cover, intro, 30% deposit, a refund policy) and one price package.
     * Returns its id.
     */
    public long createPublishedJourney(long guideId, JourneyType type, String name, long cityId, float price, String unit) {
        long id = create(guideId, type);
        JourneyRec rec = journeys.get(id);
        List<ItineraryDataItem> basic = new ArrayList<>();
        basic.add(data(NAME, name));
        basic.add(data(CITY, String.valueOf(cityId)));
        String cover = CatalogueJson.url(CatalogueJson.SEED_FILES + "journey-" + id + ".png", server);
        basic.add(data(COVER, "[{\"url\":\"" + cover + "\",\"width\":\"64\",\"height\":\"48\"}]"));
        basic.add(data(INTRO, name));
        basic.add(data(DEPOSIT, "0.3"));
        basic.add(data(REFUND, "出行前7天可全额退订"));
        saveForm(rec, basicTemplate(rec), 0, 0, 0, basic);
        List<ItineraryDataItem> priceItems = new ArrayList<>();
        priceItems.add(data(PRICE_NAME, "标准套餐"));
        priceItems.add(data(PRICE_VALUE, String.valueOf(price)));
        priceItems.add(data(PRICE_UNIT, unit));
        saveForm(rec, templateOfKind("price"), 0, 0, 0, priceItems);
        if (type != JourneyType.JOURNEY_TYPE_TRAFFIC) {
            int dayId = 0;
            if (type == JourneyType.JOURNEY_TYPE_LONG) {
                createDay(guideId, id);
                dayId = rec.days.get(0);
            }
            List<ItineraryDataItem> schedule = new ArrayList<>();
            schedule.add(data(SCHEDULE_TITLE, name));
            schedule.add(data(SCHEDULE_TEXT, name));
            saveForm(rec, templateOfKind("schedule"), 0, dayId, 0, schedule);
        }
        synchronized (this) {
            rec.state = JourneyState.JOURNEY_STATE_PUBLISH;
            rec.publishTime = System.currentTimeMillis();
        }
        return id;
    }

    /** The operator's review of a journey waiting in review: publish it, or send it back to its guide. */
    public synchronized void review(long journeyId, boolean approve) {
        JourneyRec rec = journeys.get(journeyId);
        if (rec == null || rec.state != JourneyState.JOURNEY_STATE_REVIEWING) {
            throw ApiException.refuse("玩法不在审核中");
        }
        rec.state = approve ? JourneyState.JOURNEY_STATE_PUBLISH : JourneyState.JOURNEY_STATE_REJECT;
        if (approve) {
            rec.publishTime = System.currentTimeMillis();
        }
    }

    public JourneyState state(long journeyId) {
        JourneyRec rec = journeys.get(journeyId);
        return rec == null ? null : rec.state;
    }

    /** Published journeys, newest first, of one guide and/or within one destination (null for any). */
    public List<Journey> publishedJourneys(Long guideId, Long destinationId) {
        List<Journey> list = new ArrayList<>();
        for (JourneyRec rec : published()) {
            if ((guideId == null || rec.guideId == guideId)
                    && (destinationId == null || inDestination(cityId(rec), destinationId))) {
                list.add(listItem(rec));
            }
        }
        return list;
    }

    /** The price package of a journey in the form the booking screens use, or null. */
    public JourneyPriceItem priceItem(long journeyId, int priceId) {
        JourneyRec rec = journeys.get(journeyId);
        if (rec != null) {
            for (PriceRec price : rec.prices) {
                if (price.price.id == priceId) {
                    return priceItem(price);
                }
            }
        }
        return null;
    }

    /** The share of the total paid as deposit (0.3 for 30%); 1 when the guide set none. */
    public float depositPercent(long journeyId) {
        JourneyRec rec = journeys.get(journeyId);
        String value = rec == null ? null : value(basic(rec), DEPOSIT);
        return value == null ? 1f : parseFloat(value, 1f);
    }

    /** The seats of the car that a journey uses, or 0 when it names no car. */
    public int carSeats(long journeyId) {
        JourneyRec rec = journeys.get(journeyId);
        Car car = rec == null ? null : findCar(rec.guideId, parseInt(value(basic(rec), CAR), 0));
        return car == null || car.seats == null ? 0 : car.seats;
    }

    /** A journey's day plan as the order itinerary shows it: one entry per day (or one for a one-day plan). */
    public List<JourneyExtraInfo> scheduling(long journeyId) {
        List<JourneyExtraInfo> list = new ArrayList<>();
        JourneyRec rec = journeys.get(journeyId);
        if (rec == null) {
            return list;
        }
        List<Integer> days = new ArrayList<>(rec.days);
        if (days.isEmpty()) {
            days.add(0);
        }
        for (int i = 0; i < days.size(); i++) {
            List<String> lines = new ArrayList<>();
            for (ScheduleRec schedule : schedulesOf(rec, days.get(i))) {
                lines.add(scheduleLine(rec, schedule));
            }
            if (!lines.isEmpty()) {
                list.add(new JourneyExtraInfo(days.get(i) == 0 ? "行程安排" : "第" + (i + 1) + "天", lines));
            }
        }
        return list;
    }

    /** A journey's booking notes (fee includes, notes, refund policy), for the order itinerary. */
    public List<JourneyExtraInfo> notes(long journeyId) {
        List<JourneyExtraInfo> list = new ArrayList<>();
        JourneyRec rec = journeys.get(journeyId);
        if (rec != null) {
            List<ItineraryDataItem> basic = basic(rec);
            addNote(list, "费用包含", value(basic, FEE));
            addNote(list, "注意事项", value(basic, NOTES));
            addNote(list, "退订政策", value(basic, REFUND));
        }
        return list;
    }

    /** Reviews of a guide's journeys, and their average stars (0 to 5). */
    public int commentCount(long guideId) {
        int count = 0;
        for (CommentRec comment : comments) {
            if (comment.guideId == guideId) {
                count++;
            }
        }
        return count;
    }

    public float guideStar(long guideId) {
        List<CommentRec> list = new ArrayList<>();
        for (CommentRec comment : comments) {
            if (comment.guideId == guideId) {
                list.add(comment);
            }
        }
        return star(list);
    }

    /** Favorites of a user, for the Me-tab counts. */
    public int favoriteCount(long userId) {
        List<FavoriteRec> list = favorites.get(userId);
        return list == null ? 0 : list.size();
    }

    /** A guide's journeys that the review sent back, for the Me-tab counts. */
    public int rejectedCount(long guideId) {
        int count = 0;
        for (JourneyRec rec : journeys.values()) {
            if (rec.guideId == guideId && rec.state == JourneyState.JOURNEY_STATE_REJECT) {
                count++;
            }
        }
        return count;
    }

    /**
     * Deletes a schedule item of a journey's day plan owned by the user (refused when there is
     * none).
     */
    public void deleteJourneySchedule(long userId, JourneySchedule schedule) {
        if (!deleteJourneySchedule(userId, schedule.id == null ? 0 : schedule.id)) {
            throw ApiException.refuse("安排不存在");
        }
    }

    /** As deleteJourneySchedule(userId, schedule): true when the user's journey had that schedule item. */
    public synchronized boolean deleteJourneySchedule(long userId, int scheduleId) {
        for (JourneyRec rec : journeys.values()) {
            for (ScheduleRec schedule : rec.schedules) {
                if (schedule.id == scheduleId && rec.guideId == userId) {
                    rec.schedules.remove(schedule);
                    rec.content.remove(schedule.templateId + ":" + schedule.id);
                    refreshState(rec);
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- browsing

    private List<JourneyRec> published() {
        List<JourneyRec> list = new ArrayList<>();
        for (JourneyRec rec : journeys.values()) {
            if (rec.state == JourneyState.JOURNEY_STATE_PUBLISH) {
                list.add(rec);
            }
        }
        list.sort(Comparator.comparingLong((JourneyRec r) -> r.publishTime).reversed());
        return list;
    }

    private Message journeyList(Long userId, JourneyListRequest request) {
        List<JourneyRec> list = new ArrayList<>();
        String keyword = request.keyword == null ? "" : request.keyword.trim();
        for (JourneyRec rec : published()) {
            if (request.guideId != null && request.guideId > 0 && rec.guideId != request.guideId) {
                continue;
            }
            if (request.destinationId != null && request.destinationId > 0 && !inDestination(cityId(rec), request.destinationId)) {
                continue;
            }
            Destination country = server.catalogue.destination(server.catalogue.countryOf(cityId(rec)));
            String place = cityName(rec) + " " + (country == null ? "" : country.nameCn);
            if (!keyword.isEmpty() && !(name(rec) + " " + place + " " + typeName(rec.type)).contains(keyword)) {
                continue;
            }
            if (matches(rec, request.filterCondition) && matches(rec, request.filterItems)) {
                list.add(rec);
            }
        }
        sort(list, request.sort);
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        List<Journey> page = new ArrayList<>();
        for (JourneyRec rec : page(list, pageNo, pageSize)) {
            page.add(listItem(rec));
        }
        DestinationInfo info = null;
        if (Boolean.TRUE.equals(request.isPullDestinationDetail) && request.destinationId != null && request.destinationId > 0) {
            info = destinationInfo(request.destinationId);
        }
        return new JourneyListResponse(page, list.size() > pageNo * pageSize, pageNo, info);
    }

    private boolean matches(JourneyRec rec, FilterCondition filter) {
        if (filter == null) {
            return true;
        }
        float price = minPrice(rec);
        return (filter.journeyType.isEmpty() || filter.journeyType.contains(rec.type.getValue()))
                && (filter.lowPrice == null || filter.lowPrice <= 0 || price >= filter.lowPrice)
                && (filter.highPrice == null || filter.highPrice <= 0 || price <= filter.highPrice);
    }

    /**
     * A range filter bounds the lowest price; a choice filter keeps journeys whose type number, type
     * name or tags match a selected option (by its minValue or title). The filter popup sends only
     * the selected options, without setting their "selected" flag.
     */
    private boolean matches(JourneyRec rec, List<FilterItem> items) {
        for (FilterItem item : items) {
            List<FilterItemOption> selected = new ArrayList<>();
            for (FilterItemOption option : item.options) {
                if (!Boolean.FALSE.equals(option.selected)) {
                    selected.add(option);
                }
            }
            if (selected.isEmpty()) {
                continue;
            }
            boolean any = false;
            for (FilterItemOption option : selected) {
                if (item.type == FilterItemType.FILTER_ITEM_TYPE_RANGE) {
                    float price = minPrice(rec);
                    any |= price >= parseFloat(option.minValue, 0f) && (option.maxValue == null || option.maxValue.isEmpty()
                            || price <= parseFloat(option.maxValue, Float.MAX_VALUE));
                } else {
                    any |= String.valueOf(rec.type.getValue()).equals(option.minValue)
                            || typeName(rec.type).equals(option.title) || tags(rec).contains(option.title);
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private void sort(List<JourneyRec> list, Sort sort) {
        Comparator<JourneyRec> byComments = Comparator.comparingInt(r -> journeyComments(r.id).size());
        if (sort == Sort.PRICE_ASC) {
            list.sort(Comparator.comparingDouble(this::minPrice));
        } else if (sort == Sort.PRICE_DESC) {
            list.sort(Comparator.comparingDouble(this::minPrice).reversed());
        } else if (sort == Sort.COMMENT_COUNT_ASC) {
            list.sort(byComments);
        } else if (sort == Sort.COMMENT_COUNT_DESC) {
            list.sort(byComments.reversed());
        } else if (sort != Sort.PUBLISH_TIME_DESC) {
            // Comprehensive: the better reviewed first, then the more reviewed; the list is already newest first.
            list.sort(Comparator.comparingDouble((JourneyRec r) -> star(journeyComments(r.id))).reversed()
                    .thenComparing(byComments.reversed()));
        }
    }

    private static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int from = Math.min(list.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    private Message trafficList(TrafficJourneyListRequest request) {
        List<JourneyRec> list = new ArrayList<>();
        for (JourneyRec rec : published()) {
            if (rec.type != JourneyType.JOURNEY_TYPE_TRAFFIC) {
                continue;
            }
            long city = cityId(rec);
            boolean place = inDestination(city, nz(request.airportCityId)) || inDestination(city, nz(request.touristCityId))
                    || inDestination(airportCity(rec), nz(request.airportCityId));
            int seats = carSeats(rec.id);
            if (place && (request.number == null || seats == 0 || seats >= request.number)) {
                list.add(rec);
            }
        }
        sort(list, request.sort);
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        List<Journey> page = new ArrayList<>();
        for (JourneyRec rec : page(list, pageNo, pageSize)) {
            page.add(listItem(rec));
        }
        return new JourneyListResponse(page, list.size() > pageNo * pageSize, pageNo, null);
    }

    private JourneyDetail detailFor(Long id, Long userId, boolean lite) {
        JourneyRec rec = id == null ? null : journeys.get(id);
        if (rec == null || (rec.state != JourneyState.JOURNEY_STATE_PUBLISH && (userId == null || userId != rec.guideId))) {
            throw ApiException.refuse("玩法不存在或已下线");
        }
        return detail(rec, userId, lite);
    }

    private JourneyDetail detail(JourneyRec rec, Long userId, boolean lite) {
        List<ItineraryDataItem> basic = basic(rec);
        List<JourneyTab> tabs = new ArrayList<>();
        List<JourneyContentItem> intro = new ArrayList<>();
        addText(intro, value(basic, INTRO));
        for (JourneyImageTextIntro imageText : rec.imageTexts) {
            if (imageText.image != null) {
                intro.add(item(JourneyDetailItemType.ITEM_TYPE_IMG, JourneyImageItem.ADAPTER,
                        new JourneyImageItem(imageText.image.url, imageText.image.width, imageText.image.height, null)));
            }
            addText(intro, imageText.text);
        }
        addTab(tabs, "介绍", intro);
        List<JourneyContentItem> prices = new ArrayList<>();
        for (PriceRec price : rec.prices) {
            prices.add(item(JourneyDetailItemType.ITEM_TYPE_JOURNEY_PRICE, JourneyPriceItem.ADAPTER, priceItem(price)));
        }
        addTab(tabs, "价格", prices);
        if (!lite) {
            addTab(tabs, "行程", planItems(rec));
            List<JourneyContentItem> notes = new ArrayList<>();
            for (JourneyExtraInfo note : notes(rec.id)) {
                notes.add(item(JourneyDetailItemType.ITEM_TYPE_TITLE, JourneyTitleItem.ADAPTER, new JourneyTitleItem(note.title)));
                addText(notes, String.join("\n", note.contents));
            }
            addTab(tabs, "须知", notes);
            List<CommentRec> reviews = journeyComments(rec.id);
            List<JourneyContentItem> commentItems = new ArrayList<>();
            commentItems.add(item(JourneyDetailItemType.ITEM_TYPE_COMMENT_TITLE, CommentTitleItem.ADAPTER,
                    new CommentTitleItem(reviews.size(), star(reviews))));
            for (CommentRec comment : reviews.subList(0, Math.min(3, reviews.size()))) {
                commentItems.add(item(JourneyDetailItemType.ITEM_TYPE_COMMENT, Comment.ADAPTER, comment(comment)));
            }
            addTab(tabs, "评价", commentItems);
            List<RelatedJourneyItem> related = new ArrayList<>();
            for (JourneyRec other : published()) {
                if (other.id != rec.id && related.size() < 4 && (other.guideId == rec.guideId || cityId(other) == cityId(rec))) {
                    related.add(new RelatedJourneyItem(other.id, name(other), cover(other), value(basic(other), INTRO),
                            "¥" + format(minPrice(other)) + "起", cityName(other)));
                }
            }
            if (!related.isEmpty()) {
                List<JourneyContentItem> items = new ArrayList<>();
                items.add(item(JourneyDetailItemType.ITEM_TYPE_MULTI_RELATED_JOURNEY, MultiRelatedJourneyItem.ADAPTER, new MultiRelatedJourneyItem(related)));
                addTab(tabs, "推荐", items);
            }
        }
        List<String> images = new ArrayList<>();
        for (JsonElement image : images(value(basic, COVER))) {
            images.add(image.getAsJsonObject().get("url").getAsString());
        }
        long city = cityId(rec);
        return new JourneyDetail.Builder().id(rec.id).name(name(rec)).imgUrls(images).address(cityName(rec))
                .price(format(minPrice(rec))).typeName(typeName(rec.type)).tags(tags(rec))
                .isFavorite(userId != null && favorite(userId, FavoriteType.FAVORITE_TYPE_JOURNEY, rec.id) != null)
                .guide(guideOf(rec.guideId).newBuilder().teamMembers(server.guides.team(rec.guideId))
                        .circleImgs(server.social.circleImages(rec.guideId, 9)).build()).tabs(tabs).depositPercent(depositPercent(rec.id)).journeyType(rec.type)
                .destinationId(city == 0 ? null : city).build();
    }

    private List<JourneyContentItem> planItems(JourneyRec rec) {
        List<JourneyContentItem> items = new ArrayList<>();
        List<Integer> days = new ArrayList<>(rec.days);
        if (days.isEmpty()) {
            days.add(0);
        }
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i) != 0) {
                items.add(item(JourneyDetailItemType.ITEM_TYPE_DAY, JourneyDayItem.ADAPTER, new JourneyDayItem("第" + (i + 1) + "天")));
            }
            for (ScheduleRec schedule : schedulesOf(rec, days.get(i))) {
                List<ItineraryDataItem> data = rec.content.get(schedule.templateId + ":" + schedule.id);
                items.add(item(JourneyDetailItemType.ITEM_TYPE_TITLE, JourneyTitleItem.ADAPTER, new JourneyTitleItem(scheduleTitle(data))));
                addText(items, scheduleLine(rec, schedule));
                List<JourneyImageItem> pictures = new ArrayList<>();
                for (JsonElement image : images(value(data, SCHEDULE_IMAGES))) {
                    JsonObject object = image.getAsJsonObject();
                    pictures.add(new JourneyImageItem(object.get("url").getAsString(), jsonInt(object, "width"), jsonInt(object, "height"), null));
                }
                if (!pictures.isEmpty()) {
                    items.add(item(JourneyDetailItemType.ITEM_TYPE_MULTI_IMG, MultiJourneyImageItem.ADAPTER, new MultiJourneyImageItem("", pictures)));
                }
            }
        }
        return items;
    }

    private static void addTab(List<JourneyTab> tabs, String name, List<JourneyContentItem> items) {
        if (!items.isEmpty()) {
            tabs.add(new JourneyTab(name, items));
        }
    }

    private static void addText(List<JourneyContentItem> items, String text) {
        if (text != null && !text.isEmpty()) {
            items.add(item(JourneyDetailItemType.ITEM_TYPE_TEXT, JourneyTextItem.ADAPTER, new JourneyTextItem(text)));
        }
    }

    private static void addNote(List<JourneyExtraInfo> list, String title, String text) {
        if (text != null && !text.isEmpty()) {
            List<String> lines = new ArrayList<>();
            Collections.addAll(lines, text.split("\n"));
            list.add(new JourneyExtraInfo(title, lines));
        }
    }

    private static <T> JourneyContentItem item(JourneyDetailItemType type, ProtoAdapter<T> adapter, T data) {
        return new JourneyContentItem(type, ByteString.of(adapter.encode(data)));
    }

    private Journey listItem(JourneyRec rec) {
        float price = minPrice(rec);
        Integer priceId = rec.prices.isEmpty() ? null : cheapest(rec).price.id;
        List<CommentRec> reviews = journeyComments(rec.id);
        return new Journey.Builder().id(rec.id).name(name(rec)).imgUrl(cover(rec)).address(cityName(rec)).price(price)
                .guide(guideOf(rec.guideId)).type(rec.type.getValue()).typeName(typeName(rec.type))
                .commentCount((long) reviews.size()).unsubscribePolicy(value(basic(rec), REFUND))
                .displayPrice("¥" + format(price) + "起").activityType(ActivityType.NORMAL).commentStars(star(reviews))
                .priceId(priceId).actionUrl("inner://journey?journey_no=" + rec.id).build();
    }

    private DestinationInfo destinationInfo(long destinationId) {
        Destination destination = server.catalogue.destination(destinationId);
        if (destination == null) {
            destination = new Destination.Builder().id(destinationId).nameCn("").build();
        }
        Set<Long> guides = new HashSet<>();
        Map<JourneyType, Integer> typeCounts = new LinkedHashMap<>();
        int count = 0;
        for (JourneyRec rec : published()) {
            if (inDestination(cityId(rec), destinationId)) {
                guides.add(rec.guideId);
                typeCounts.merge(rec.type, 1, Integer::sum);
                count++;
            }
        }
        List<JourneyTypeInfo> infos = new ArrayList<>();
        for (JourneyType type : typeCounts.keySet()) {
            infos.add(new JourneyTypeInfo(type.getValue(), typeName(type), "", "inner://destination?destination_id=" + destinationId));
        }
        return new DestinationInfo(destination, guides.size() + "位达人 · " + count + "个玩法", infos);
    }

    // ---------------------------------------------------------------- reviews

    private List<CommentRec> journeyComments(long journeyId) {
        List<CommentRec> list = new ArrayList<>();
        for (CommentRec comment : comments) {
            if (comment.journeyId == journeyId) {
                list.add(0, comment);
            }
        }
        return list;
    }

    private Message commentList(CommentListRequest request) {
        CommentType type = request.commentType;
        String target = request.target == null ? "" : request.target;
        CommentListQueryState state = request.queryState == null ? CommentListQueryState.ALL : request.queryState;
        List<CommentRec> list = new ArrayList<>();
        for (CommentRec comment : comments) {
            boolean match;
            if (type == CommentType.C_GUIDER || type == CommentType.C_ORDER_GUIDER) {
                match = String.valueOf(comment.guideId).equals(target);
            } else if (type == CommentType.C_ORDER) {
                match = target.equals(comment.orderNo);
            } else {
                match = String.valueOf(comment.journeyId).equals(target);
            }
            if (match && (state == CommentListQueryState.ALL || (state == CommentListQueryState.NOT_REPLY) == (comment.reply == null))) {
                list.add(0, comment);
            }
        }
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        List<Comment> page = new ArrayList<>();
        for (CommentRec comment : page(list, pageNo, pageSize)) {
            page.add(comment(comment));
        }
        return new CommentListResponse(page, list.size() > pageNo * pageSize, pageNo);
    }

    /**
     * A review of a finished order (C_ORDER, target the order number, once per order, by its
     * tourist), or the guide's reply to a review (parentId set, by the guide the review is about).
     */
    private Message addComment(long userId, CreateCommentReq request) {
        if (request.parentId != null && request.parentId > 0) {
            synchronized (this) {
                for (CommentRec comment : comments) {
                    if (comment.id == request.parentId) {
                        if (comment.guideId != userId) {
                            throw ApiException.refuse("只能回复自己收到的评价");
                        }
                        if (comment.reply != null) {
                            throw ApiException.refuse("已经回复过这条评价");
                        }
                        comment.reply = newComment(userId, request, comment.journeyId, comment.guideId, comment.journeyName, null);
                        return new CommentResponse(null);
                    }
                }
            }
            throw ApiException.refuse("评价不存在");
        }
        if (request.commentType != CommentType.C_ORDER) {
            throw ApiException.refuse("只能评价已完成的订单");
        }
        Order order = server.orders.markCommented(request.target, userId);
        synchronized (this) {
            comments.add(newComment(userId, request, order.journey.id, order.journey.guide.id, order.journey.name, order.orderNo));
        }
        return new CommentResponse(order.activityUrl);
    }

    private CommentRec newComment(long userId, CreateCommentReq request, long journeyId, long guideId, String journeyName, String orderNo) {
        if ((request.content == null || request.content.trim().isEmpty()) && orderNo == null) {
            throw ApiException.refuse("请输入回复内容");
        }
        CommentRec rec = new CommentRec();
        rec.id = nextCommentId++;
        rec.userId = userId;
        rec.orderNo = orderNo;
        rec.journeyId = journeyId;
        rec.guideId = guideId;
        rec.journeyName = journeyName;
        rec.content = request.content == null ? "" : request.content;
        rec.stars = new ArrayList<>(request.commentStars);
        rec.images = new ArrayList<>(request.images);
        rec.tagIds = new ArrayList<>(request.tagIds);
        rec.createTime = System.currentTimeMillis();
        return rec;
    }

    private Comment comment(CommentRec rec) {
        List<CommentTag> tags = new ArrayList<>();
        for (Integer tagId : rec.tagIds) {
            JsonObject tag = seedEntry(tagId, "tagType");
            if (tag != null) {
                tags.add(CatalogueJson.message(tag, CommentTag.class, server));
            }
        }
        CommentRec reply = rec.reply;
        return new Comment.Builder().id(rec.id).user(userOf(rec.userId)).journeyName(rec.journeyName)
                .content(rec.content).commentStars(rec.stars)
                .createTime(rec.createTime).images(rec.images).subComment(reply == null ? null : comment(reply)).tags(tags).build();
    }

    private static float star(List<CommentRec> list) {
        int own = 0;
        int all = 0;
        for (CommentRec comment : list) {
            for (CommentStars stars : comment.stars) {
                own += stars.ownStars == null ? 0 : stars.ownStars;
                all += stars.allStars == null ? 0 : stars.allStars;
            }
        }
        return all == 0 ? 0f : Math.round(50f * own / all) / 10f;
    }

    private int notReplied(long guideId) {
        int count = 0;
        for (CommentRec comment : comments) {
            if (comment.guideId == guideId && comment.reply == null) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------- favorites

    private FavoriteRec favorite(long userId, FavoriteType type, long objId) {
        for (FavoriteRec rec : favorites.getOrDefault(userId, Collections.emptyList())) {
            if (rec.type == type && rec.objId == objId) {
                return rec;
            }
        }
        return null;
    }

    private synchronized Message addFavorite(long userId, AddFavoriteRequest request) {
        FavoriteType type = request.type;
        if (type == FavoriteType.FAVORITE_TYPE_JOURNEY) {
            if (request.objId == null || journeys.get(request.objId) == null) {
                throw ApiException.refuse("玩法不存在");
            }
            if (favorite(userId, type, request.objId) != null) {
                return null;
            }
        } else if (type != FavoriteType.FAVORITE_TYPE_TEXT || request.content == null || request.content.isEmpty()) {
            throw ApiException.refuse("无法收藏");
        }
        FavoriteRec rec = new FavoriteRec();
        rec.id = nextFavoriteId++;
        rec.type = type;
        rec.objId = request.objId == null ? 0 : request.objId;
        rec.content = request.content;
        rec.senderId = parseLong(request.senderId, userId);
        favorites.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>()).add(0, rec);
        return null;
    }

    private synchronized Message cancelFavorite(long userId, CancelFavoriteRequest request) {
        List<FavoriteRec> list = favorites.getOrDefault(userId, Collections.emptyList());
        for (FavoriteRec rec : list) {
            if ((request.id != null && request.id > 0) ? rec.id == request.id
                    : rec.type == request.type && request.objId != null && rec.objId == request.objId) {
                list.remove(rec);
                return null;
            }
        }
        throw ApiException.refuse("收藏不存在");
    }

    private Message updateFavorite(long userId, UpdateFavoriteRequest request) {
        synchronized (this) {
            for (FavoriteRec rec : favorites.getOrDefault(userId, Collections.emptyList())) {
                if (rec.id == request.id && rec.type == FavoriteType.FAVORITE_TYPE_TEXT) {
                    rec.content = request.content;
                    return null;
                }
            }
        }
        throw ApiException.refuse("收藏不存在");
    }

    private Message favoriteList(long userId, FavoriteListRequest request) {
        List<FavoriteRec> list = new ArrayList<>();
        for (FavoriteRec rec : favorites.getOrDefault(userId, Collections.emptyList())) {
            if (request.type == null || request.type == rec.type || (request.type == FavoriteType.FAVORITE_TYPE_JOURNEY_AND_TEXT
                    && (rec.type == FavoriteType.FAVORITE_TYPE_JOURNEY || rec.type == FavoriteType.FAVORITE_TYPE_TEXT))) {
                list.add(rec);
            }
        }
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 15 : request.pageSize;
        List<Favorite> page = new ArrayList<>();
        for (FavoriteRec rec : page(list, pageNo, pageSize)) {
            byte[] data;
            if (rec.type == FavoriteType.FAVORITE_TYPE_JOURNEY) {
                JourneyRec journey = journeys.get(rec.objId);
                data = Journey.ADAPTER.encode(journey == null
                        ? new Journey.Builder().id(rec.objId).name("玩法已删除").imgUrl("").address("").build() : listItem(journey));
            } else {
                data = FavoriteText.ADAPTER.encode(new FavoriteText(userOf(rec.senderId), rec.content));
            }
            page.add(new Favorite(rec.id, rec.type, ByteString.of(data)));
        }
        return new FavoriteListResponse(page, list.size() > pageNo * pageSize, pageNo);
    }

    // ---------------------------------------------------------------- the guide's journey products

    private long requireGuide(Call call) {
        long userId = call.requireUser();
        if (server.guides.guide(userId) == null) {
            throw ApiException.refuse("成为达人后才能发布玩法");
        }
        return userId;
    }

    private synchronized long create(long guideId, JourneyType type) {
        if (type == null) {
            throw ApiException.refuse("请选择玩法类型");
        }
        JourneyRec rec = new JourneyRec();
        rec.id = nextJourneyId++;
        rec.guideId = guideId;
        rec.type = type;
        rec.templateId = 0;
        for (TemplateJourneyType t : types) {
            if (t.journeyType == type) {
                rec.templateId = t.journeyEditTemplateId;
            }
        }
        if (rec.templateId == 0) {
            throw ApiException.refuse("不支持的玩法类型");
        }
        rec.createTime = System.currentTimeMillis();
        journeys.put(rec.id, rec);
        return rec.id;
    }

    private JourneyRec own(long userId, Long journeyId) {
        JourneyRec rec = journeyId == null ? null : journeys.get(journeyId);
        if (rec == null || rec.guideId != userId) {
            throw ApiException.refuse("玩法不存在");
        }
        return rec;
    }

    private Message journeyTemplate(UpdateJourneyTemplateRequest request) {
        ItineraryTemplate template = request.templateId == null ? null : templates.get(request.templateId);
        if (template == null) {
            throw ApiException.refuse("模板不存在");
        }
        return new UpdateJourneyTemplateResponse(template, templateVersion);
    }

    private Message guideJourneys(long guideId, GuideJourneyListRequest request) {
        List<JourneyRec> list = new ArrayList<>();
        for (JourneyRec rec : journeys.values()) {
            if (rec.guideId == guideId && inCategory(rec.state, request.category)) {
                list.add(rec);
            }
        }
        list.sort(Comparator.comparingLong((JourneyRec r) -> r.createTime).thenComparingLong(r -> r.id).reversed());
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 20 : request.pageSize;
        List<GuideJourney> page = new ArrayList<>();
        for (JourneyRec rec : page(list, pageNo, pageSize)) {
            String info = basic(rec).isEmpty() ? "基本信息未填写"
                    : cityName(rec) + " · " + (rec.prices.isEmpty() ? "暂无价格" : "¥" + format(minPrice(rec)) + "起");
            page.add(new GuideJourney(rec.id, name(rec).isEmpty() ? typeName(rec.type) : name(rec), cover(rec), info, rec.state, rec.templateId));
        }
        return new GuideJourneyListResponse(page, list.size() > pageNo * pageSize, pageNo);
    }

    private static boolean inCategory(JourneyState state, GuideJourneyCategory category) {
        if (category == null || category == GuideJourneyCategory.GUIDE_JOURNEY_CATEGORY_ALL) {
            return true;
        } else if (category == GuideJourneyCategory.GUIDE_JOURNEY_CATEGORY_PUBLISH) {
            return state == JourneyState.JOURNEY_STATE_PUBLISH;
        } else if (category == GuideJourneyCategory.GUIDE_JOURNEY_CATEGORY_REVIEWING) {
            return state == JourneyState.JOURNEY_STATE_REVIEWING;
        } else if (category == GuideJourneyCategory.GUIDE_JOURNEY_CATEGORY_OFFLINE) {
            return state == JourneyState.JOURNEY_STATE_OFFLINE;
        }
        return state == JourneyState.JOURNEY_STATE_COMPLETING || state == JourneyState.JOURNEY_STATE_COMPLETE
                || state == JourneyState.JOURNEY_STATE_REJECT;
    }

    /**
     * The saved data of one form. For a main form it is the state of each action row: what the
     * form behind it holds ("已填写", "2个套餐" ...), empty while nothing is there.
     */
    private Message content(long userId, GetJourneyContentDataRequest request) {
        JourneyRec rec = own(userId, request.journeyId);
        int templateId = request.templateId == null ? 0 : request.templateId;
        int multiId = request.priceId == null ? 0 : request.priceId;
        List<ItineraryDataItem> items = new ArrayList<>();
        if ("main".equals(templateKinds.get(templateId))) {
            for (ItineraryItem item : items(templates.get(templateId))) {
                String status = status(rec, item.actionUrl);
                items.add(new ItineraryDataItem(item.id, status, status, null));
            }
        } else {
            for (ItineraryDataItem item : rec.content.getOrDefault(templateId + ":" + multiId, Collections.emptyList())) {
                items.add(item.newBuilder().text(text(rec, templateId, item)).build());
            }
        }
        return new JourneyContentResponse(rec.id, multiId, templateId, items);
    }

    private String status(JourneyRec rec, String actionUrl) {
        String host = host(actionUrl);
        int count;
        if ("journeyContentInput".equals(host)) {
            return rec.content.containsKey(query(actionUrl, "templateId") + ":0") ? "已填写" : "";
        } else if ("journeyPriceManage".equals(host)) {
            count = rec.prices.size();
            return count == 0 ? "" : count + "个套餐";
        } else if ("journeyImageTextList".equals(host)) {
            count = rec.imageTexts.size();
            return count == 0 ? "" : count + "组图文";
        } else if ("journeyDay".equals(host)) {
            count = rec.days.size();
            return count == 0 || rec.schedules.isEmpty() ? "" : count + "天";
        } else if ("journeySchedule".equals(host)) {
            count = schedulesOf(rec, 0).size();
            return count == 0 ? "" : count + "项安排";
        }
        return "";
    }

    /** The display text of a saved value: names for city, airport and car ids; the value otherwise. */
    private String text(JourneyRec rec, int templateId, ItineraryDataItem item) {
        if (!"basic".equals(templateKinds.get(templateId)) || item.value == null || item.value.isEmpty()) {
            return item.value;
        }
        if (item.id == CITY) {
            return cityName(rec);
        } else if (item.id == AIRPORT) {
            JsonObject airport = seedEntry(parseLong(jsonField(item.value, "id"), 0), "cityId");
            return airport == null ? item.value : jsonString(airport, "nameCn");
        } else if (item.id == CAR) {
            Car car = findCar(rec.guideId, parseInt(item.value, 0));
            return car == null ? item.value : car.model + car.year + "款";
        }
        return item.value;
    }

    private Message saveContent(long userId, SaveJourneyContentRequest request) {
        JourneyRec rec = own(userId, request.journeyId);
        int templateId = request.templateId == null ? 0 : request.templateId;
        if (!templates.containsKey(templateId) || "main".equals(templateKinds.get(templateId))) {
            throw ApiException.refuse("模板不存在");
        }
        for (ItineraryItem item : items(templates.get(templateId))) {
            if (Boolean.TRUE.equals(item.notNull) && isEmpty(value(request.itineraryDataItems, item.id))) {
                throw ApiException.refuse("请填写" + item.title);
            }
        }
        saveForm(rec, templateId, nz(request.priceId), nz(request.dayId), nz(request.scheduleId), request.itineraryDataItems);
        return new SaveJourneyContentResponse(rec.id);
    }

    /**
     * Keeps a form's data. A price form makes or updates a price package (by the price id), a
     * schedule form a schedule item of a day (by the schedule id, which the editor may also send as
     * the price id); other forms are kept once per journey.
     */
    private synchronized void saveForm(JourneyRec rec, int templateId, int priceId, int dayId, int scheduleId, List<ItineraryDataItem> items) {
        String kind = templateKinds.get(templateId);
        List<ItineraryDataItem> data = new ArrayList<>();
        for (ItineraryDataItem item : items) {
            if (item.id != null) {
                data.add(new ItineraryDataItem(item.id, item.value, null, null));
            }
        }
        int multiId = 0;
        if ("price".equals(kind)) {
            PriceRec price = null;
            for (PriceRec p : rec.prices) {
                if (p.price.id == priceId) {
                    price = p;
                }
            }
            if (price == null) {
                price = new PriceRec();
                price.price = new JourneyPrice(nextPriceId++, null, null, null, templateId);
                rec.prices.add(price);
            }
            price.price = new JourneyPrice(price.price.id, value(data, PRICE_NAME), value(data, PRICE_DESC),
                    parseFloat(value(data, PRICE_VALUE), 0f), templateId);
            price.unit = value(data, PRICE_UNIT);
            multiId = price.price.id;
        } else if ("schedule".equals(kind)) {
            int id = scheduleId > 0 ? scheduleId : priceId;
            ScheduleRec schedule = null;
            for (ScheduleRec s : rec.schedules) {
                if (s.id == id) {
                    schedule = s;
                }
            }
            if (schedule == null) {
                if (dayId != 0 && !rec.days.contains(dayId)) {
                    throw ApiException.refuse("这一天已被删除");
                }
                schedule = new ScheduleRec();
                schedule.id = nextScheduleId++;
                schedule.dayId = dayId;
                schedule.templateId = templateId;
                rec.schedules.add(schedule);
            }
            multiId = schedule.id;
        }
        rec.content.put(templateId + ":" + multiId, data);
        refreshState(rec);
    }

    /** A journey being built becomes complete once every required row of its main form has content. */
    private void refreshState(JourneyRec rec) {
        if (rec.state == JourneyState.JOURNEY_STATE_COMPLETING || rec.state == JourneyState.JOURNEY_STATE_COMPLETE) {
            rec.state = missing(rec) == null ? JourneyState.JOURNEY_STATE_COMPLETE : JourneyState.JOURNEY_STATE_COMPLETING;
        }
    }

    private String missing(JourneyRec rec) {
        for (ItineraryItem item : items(templates.get(rec.templateId))) {
            if (Boolean.TRUE.equals(item.notNull) && status(rec, item.actionUrl).isEmpty()) {
                return item.title;
            }
        }
        return null;
    }

    private synchronized void changeState(long userId, Long journeyId, JourneyState to) {
        JourneyRec rec = own(userId, journeyId);
        if (to == JourneyState.JOURNEY_STATE_REVIEWING) {
            String missing = missing(rec);
            if (missing != null) {
                throw ApiException.refuse("请先完善" + missing);
            }
            if (rec.state == JourneyState.JOURNEY_STATE_REVIEWING) {
                throw ApiException.refuse("玩法正在审核中");
            }
            rec.state = JourneyState.JOURNEY_STATE_REVIEWING;
        } else if (to == JourneyState.JOURNEY_STATE_OFFLINE) {
            if (rec.state != JourneyState.JOURNEY_STATE_PUBLISH) {
                throw ApiException.refuse("只有已上线的玩法可以下线");
            }
            rec.state = JourneyState.JOURNEY_STATE_OFFLINE;
        } else {
            throw ApiException.refuse("不能修改为该状态");
        }
    }

    private synchronized Message deleteJourney(long userId, Long journeyId) {
        JourneyRec rec = own(userId, journeyId);
        if (rec.state == JourneyState.JOURNEY_STATE_PUBLISH) {
            throw ApiException.refuse("请先下线玩法再删除");
        }
        journeys.remove(rec.id);
        return null;
    }

    private Message priceList(long userId, JourneyPriceListRequest request) {
        JourneyRec rec = own(userId, request.journeyId);
        List<JourneyPrice> list = new ArrayList<>();
        for (PriceRec price : rec.prices) {
            list.add(price.price);
        }
        return new JourneyPriceListResponse(list, request.days == null || request.days == 0 ? templateOfKind("price") : request.days);
    }

    private synchronized Message deletePrice(long userId, JourneyPrice request) {
        for (JourneyRec rec : journeys.values()) {
            for (PriceRec price : rec.prices) {
                if (rec.guideId == userId && price.price.id.equals(request.id)) {
                    if (rec.prices.size() == 1 && rec.state == JourneyState.JOURNEY_STATE_PUBLISH) {
                        throw ApiException.refuse("已上线的玩法至少保留一个套餐");
                    }
                    rec.prices.remove(price);
                    rec.content.remove(price.price.templateId + ":" + price.price.id);
                    refreshState(rec);
                    return null;
                }
            }
        }
        throw ApiException.refuse("套餐不存在");
    }

    private synchronized Message saveImageText(long userId, JourneyImageTextIntro request) {
        JourneyRec rec = own(userId, request.journeyId);
        if (request.image == null || request.image.url == null) {
            throw ApiException.refuse("请上传图片");
        }
        JourneyImageTextIntro saved = null;
        if (request.itemId != null && request.itemId > 0) {
            for (int i = 0; i < rec.imageTexts.size(); i++) {
                if (rec.imageTexts.get(i).itemId.equals(request.itemId)) {
                    saved = request.newBuilder().journeyId(rec.id).build();
                    rec.imageTexts.set(i, saved);
                }
            }
        }
        if (saved == null) {
            saved = request.newBuilder().journeyId(rec.id).itemId(nextImageTextId++).build();
            rec.imageTexts.add(saved);
        }
        refreshState(rec);
        return saved;
    }

    private synchronized Message deleteImageText(long userId, JourneyImageTextIntro request) {
        JourneyRec rec = own(userId, request.journeyId);
        for (JourneyImageTextIntro item : rec.imageTexts) {
            if (item.itemId.equals(request.itemId)) {
                rec.imageTexts.remove(item);
                refreshState(rec);
                return null;
            }
        }
        throw ApiException.refuse("图文不存在");
    }

    private Message dayList(JourneyRec rec) {
        List<JourneyScheduleDay> days = new ArrayList<>();
        for (int i = 0; i < rec.days.size(); i++) {
            days.add(day(rec, i));
        }
        return new JourneyScheduleDayListResponse(days);
    }

    private JourneyScheduleDay day(JourneyRec rec, int index) {
        int dayId = rec.days.get(index);
        List<String> titles = new ArrayList<>();
        for (ScheduleRec schedule : schedulesOf(rec, dayId)) {
            titles.add(scheduleTitle(rec.content.get(schedule.templateId + ":" + schedule.id)));
        }
        return new JourneyScheduleDay("第" + (index + 1) + "天", titles.isEmpty() ? "暂无安排" : String.join("、", titles), dayId);
    }

    private synchronized Message createDay(long userId, Long journeyId) {
        JourneyRec rec = own(userId, journeyId);
        rec.days.add(nextDayId++);
        refreshState(rec);
        return day(rec, rec.days.size() - 1);
    }

    private synchronized Message deleteDay(long userId, DeleteJourneyScheduleDayRequest request) {
        JourneyRec rec = own(userId, request.journeyId);
        if (request.dayId == null || !rec.days.remove(request.dayId)) {
            throw ApiException.refuse("这一天不存在");
        }
        for (ScheduleRec schedule : rec.schedules) {
            if (schedule.dayId == request.dayId) {
                rec.schedules.remove(schedule);
                rec.content.remove(schedule.templateId + ":" + schedule.id);
            }
        }
        refreshState(rec);
        return null;
    }

    private Message scheduleList(long userId, JourneyScheduleListRequest request) {
        JourneyRec rec = own(userId, request.journeyId);
        List<JourneySchedule> list = new ArrayList<>();
        for (ScheduleRec schedule : schedulesOf(rec, nz(request.dayId))) {
            List<ItineraryDataItem> data = rec.content.get(schedule.templateId + ":" + schedule.id);
            list.add(new JourneySchedule(schedule.id, scheduleTitle(data), scheduleLine(rec, schedule), schedule.templateId));
        }
        return new JourneyScheduleListResponse(list);
    }

    private static List<ScheduleRec> schedulesOf(JourneyRec rec, int dayId) {
        List<ScheduleRec> list = new ArrayList<>();
        for (ScheduleRec schedule : rec.schedules) {
            if (schedule.dayId == dayId) {
                list.add(schedule);
            }
        }
        list.sort(Comparator.comparing((ScheduleRec s) -> nzs(value(rec.content.get(s.templateId + ":" + s.id), SCHEDULE_TIME)))
                .thenComparingInt(s -> s.id));
        return list;
    }

    private static String scheduleTitle(List<ItineraryDataItem> data) {
        return nzs(value(data, SCHEDULE_TITLE));
    }

    private static String scheduleLine(JourneyRec rec, ScheduleRec schedule) {
        List<ItineraryDataItem> data = rec.content.get(schedule.templateId + ":" + schedule.id);
        String time = value(data, SCHEDULE_TIME);
        String title = scheduleTitle(data);
        String text = nzs(value(data, SCHEDULE_TEXT));
        return (isEmpty(time) ? "" : time + " ") + (text.isEmpty() ? title : text);
    }

    // ---------------------------------------------------------------- cars

    private List<Car> carsOf(long userId) {
        return cars.getOrDefault(userId, Collections.emptyList());
    }

    Car findCar(long userId, int carId) {
        for (Car car : carsOf(userId)) {
            if (car.id == carId) {
                return car;
            }
        }
        return null;
    }

    private synchronized Message saveCar(long userId, Car request) {
        if (isEmpty(request.model)) {
            throw ApiException.refuse("请填写车型");
        }
        List<Car> list = cars.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
        if (request.id != null && request.id > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(request.id)) {
                    list.set(i, request);
                    return request;
                }
            }
            throw ApiException.refuse("车辆不存在");
        }
        Car car = request.newBuilder().id(nextCarId++).build();
        list.add(car);
        return car;
    }

    private Message car(long userId, Integer carId) {
        Car car = carId == null ? null : findCar(userId, carId);
        if (car == null) {
            throw ApiException.refuse("车辆不存在");
        }
        return car;
    }

    // ---------------------------------------------------------------- reading a journey's forms

    private List<ItineraryDataItem> basic(JourneyRec rec) {
        List<ItineraryDataItem> data = rec.content.get(basicTemplate(rec) + ":0");
        return data == null ? Collections.emptyList() : data;
    }

    /** The basic-info form that the journey's main form links to. */
    private int basicTemplate(JourneyRec rec) {
        for (ItineraryItem item : items(templates.get(rec.templateId))) {
            if ("journeyContentInput".equals(host(item.actionUrl))) {
                return parseInt(query(item.actionUrl, "templateId"), 0);
            }
        }
        return templateOfKind("basic");
    }

    private int templateOfKind(String kind) {
        for (Map.Entry<Integer, String> entry : templateKinds.entrySet()) {
            if (entry.getValue().equals(kind)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    private static List<ItineraryItem> items(ItineraryTemplate template) {
        List<ItineraryItem> items = new ArrayList<>();
        if (template != null) {
            for (ItineraryPage page : template.itineraryPages) {
                for (ItinerarySection section : page.itinerarySections) {
                    items.addAll(section.itineraryItems);
                }
            }
        }
        return items;
    }

    static String value(List<ItineraryDataItem> data, int id) {
        if (data != null) {
            for (ItineraryDataItem item : data) {
                if (item.id != null && item.id == id) {
                    return item.value;
                }
            }
        }
        return null;
    }

    private static ItineraryDataItem data(int id, String value) {
        return new ItineraryDataItem(id, value, null, null);
    }

    private String name(JourneyRec rec) {
        return nzs(value(basic(rec), NAME));
    }

    private String cover(JourneyRec rec) {
        JsonArray images = images(value(basic(rec), COVER));
        return images.size() == 0 ? "" : images.get(0).getAsJsonObject().get("url").getAsString();
    }

    private List<String> tags(JourneyRec rec) {
        List<String> tags = new ArrayList<>();
        String value = value(basic(rec), TAGS);
        if (!isEmpty(value)) {
            try {
                for (JsonElement tag : JsonParser.parseString(value).getAsJsonArray()) {
                    tags.add(tag.getAsString());
                }
            } catch (RuntimeException e) {
                tags.add(value);
            }
        }
        return tags;
    }

    private long cityId(JourneyRec rec) {
        return parseLong(value(basic(rec), CITY), 0);
    }

    private long airportCity(JourneyRec rec) {
        return parseLong(jsonField(value(basic(rec), AIRPORT), "cityId"), 0);
    }

    private String cityName(JourneyRec rec) {
        Destination city = server.catalogue.destination(cityId(rec));
        return city == null ? "" : city.nameCn;
    }

    private PriceRec cheapest(JourneyRec rec) {
        PriceRec min = null;
        for (PriceRec price : rec.prices) {
            if (min == null || price.price.price < min.price.price) {
                min = price;
            }
        }
        return min;
    }

    private float minPrice(JourneyRec rec) {
        PriceRec min = cheapest(rec);
        return min == null ? 0f : min.price.price;
    }

    private static JourneyPriceItem priceItem(PriceRec price) {
        List<PriceExtraInfo> extras = new ArrayList<>();
        if (!isEmpty(price.price.description)) {
            extras.add(new PriceExtraInfo("套餐说明", price.price.description));
        }
        return new JourneyPriceItem(price.price.id, price.price.name, price.price.price, price.unit, extras);
    }

    private String typeName(JourneyType type) {
        for (TemplateJourneyType t : types) {
            if (t.journeyType == type) {
                return t.name;
            }
        }
        return "";
    }

    private Guide guideOf(long userId) {
        Guide guide = server.guides.guide(userId);
        if (guide == null) {
            User user = server.accounts.user(userId);
            guide = new Guide.Builder().id(userId).name(user == null ? "" : user.nickname).avatar(user == null ? null : user.avatar).build();
        }
        return guide;
    }

    private User userOf(long userId) {
        User user = server.accounts.user(userId);
        return user != null ? user : new User.Builder().id(userId).nickname("").sex(0).build();
    }

    // ---------------------------------------------------------------- the destination catalogue

    /** Whether a city is the destination or one of its cities. */
    private boolean inDestination(long cityId, long destinationId) {
        return cityId == destinationId || server.catalogue.citiesOf(destinationId).contains(cityId);
    }

    /** The first seed object (depth first) whose "id" is id and which has the given key: a comment tag, an airport. */
    private JsonObject seedEntry(long id, String key) {
        return seedEntry(server.seed.root, id, key);
    }

    private static JsonObject seedEntry(JsonElement json, long id, String key) {
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            JsonElement value = object.get("id");
            if (object.has(key) && value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                    && value.getAsLong() == id) {
                return object;
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonObject found = seedEntry(entry.getValue(), id, key);
                if (found != null) {
                    return found;
                }
            }
        } else if (json.isJsonArray()) {
            for (JsonElement item : json.getAsJsonArray()) {
                JsonObject found = seedEntry(item, id, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- small parsing helpers

    private static JsonArray images(String value) {
        if (!isEmpty(value)) {
            try {
                JsonElement json = JsonParser.parseString(value);
                if (json.isJsonArray()) {
                    return json.getAsJsonArray();
                } else if (json.isJsonObject()) {
                    JsonArray array = new JsonArray();
                    array.add(json);
                    return array;
                }
            } catch (RuntimeException e) {
                JsonArray array = new JsonArray();
                JsonObject image = new JsonObject();
                image.addProperty("url", value);
                array.add(image);
                return array;
            }
        }
        return new JsonArray();
    }

    private static String jsonField(String json, String key) {
        try {
            JsonElement field = JsonParser.parseString(json).getAsJsonObject().get(key);
            return field == null ? null : field.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String jsonString(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Integer jsonInt(JsonObject object, String key) {
        return parseInt(jsonString(object, key), 0);
    }

    static String host(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        String rest = start < 0 ? url : url.substring(start + 3);
        int end = rest.indexOf('?');
        return end < 0 ? rest : rest.substring(0, end);
    }

    static String query(String url, String key) {
        int q = url == null ? -1 : url.indexOf('?');
        if (q >= 0) {
            for (String pair : url.substring(q + 1).split("&")) {
                if (pair.startsWith(key + "=")) {
                    return pair.substring(key.length() + 1);
                }
            }
        }
        return null;
    }

    static String format(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String nzs(String value) {
        return value == null ? "" : value;
    }

    private static int nz(Integer value) {
        return value == null ? 0 : value;
    }

    private static long nz(Long value) {
        return value == null ? 0 : value;
    }

    static float parseFloat(String value, float fallback) {
        try {
            return value == null ? fallback : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long parseLong(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
