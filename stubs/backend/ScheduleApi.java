// Part of the backend replacement (stubs/backend): travel schedules (scheduling): template, data, days, receivers and reception.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obririx.api.business.protobuf.Car;
import com.obririx.api.business.protobuf.CreateSchedulingRequest;
import com.obririx.api.business.protobuf.CreateSchedulingResponse;
import com.obririx.api.business.protobuf.DayScheduling;
import com.obririx.api.business.protobuf.DaySchedulingRequest;
import com.obririx.api.business.protobuf.DeleteSchedulingRequest;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.GetSchedulingDataRequest;
import com.obririx.api.business.protobuf.Image;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemOption;
import com.obririx.api.business.protobuf.ItineraryItemType;
import com.obririx.api.business.protobuf.ItineraryPage;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.MapAddressItem;
import com.obririx.api.business.protobuf.RelativeItem;
import com.obririx.api.business.protobuf.SaveDaySchedulingRequest;
import com.obririx.api.business.protobuf.SaveScheduleReceptionRequest;
import com.obririx.api.business.protobuf.SaveSchedulingRequest;
import com.obririx.api.business.protobuf.ScheduleReceiver;
import com.obririx.api.business.protobuf.ScheduleReceiverListResponse;
import com.obririx.api.business.protobuf.ScheduleReceptionRequest;
import com.obririx.api.business.protobuf.ScheduleReceptionResponse;
import com.obririx.api.business.protobuf.Scheduling;
import com.obririx.api.business.protobuf.SchedulingData;
import com.obririx.api.business.protobuf.SchedulingItem;
import com.obririx.api.business.protobuf.SchedulingItemType;
import com.obririx.api.business.protobuf.SchedulingListRequest;
import com.obririx.api.business.protobuf.SchedulingListResponse;
import com.obririx.api.business.protobuf.SchedulingRequest;
import com.obririx.api.business.protobuf.SchedulingTemplateRequest;
import com.obririx.api.business.protobuf.SchedulingTemplateResponse;
import com.obririx.api.business.protobuf.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ScheduleApi {
    private final BackendServer server;
    /** The operator's scheduling templates (seed "schedule.templates") by id, in seed order. */
    private final Map<Integer, ItineraryTemplate> templates = new LinkedHashMap<>();
    private final String version;
    private final int firstTemplateId;
    /** The template item whose value names a schedule in the list. */
    private final int titleItemId;
    private final Map<Integer, Plan> plans = new LinkedHashMap<>();
    private final Map<Long, List<ScheduleReceiver>> receivers = new HashMap<>();
    private int nextPlanId = 1;
    private long nextReceiverId = 1;

    /** One travel schedule ("scheduling") of a guide. */
    private static final class Plan {
        int id;
        long ownerId;
        /** Template item id -> value, for every template of the chain. */
        final Map<Integer, String> values = new HashMap<>();
        final TreeMap<Integer, DayScheduling> days = new TreeMap<>();
        ScheduleReceiver receiver;
        String remark;
        long updateTime;
    }

    ScheduleApi(BackendServer server) {
        this.server = server;
        JsonObject seed = server.seed.root.getAsJsonObject("schedule");
        version = seed == null ? "" : seed.get("version").getAsString();
        firstTemplateId = seed == null ? 0 : seed.get("firstTemplateId").getAsInt();
        titleItemId = seed == null ? 0 : seed.get("titleItemId").getAsInt();
        if (seed != null) {
            for (JsonElement json : seed.getAsJsonArray("templates")) {
                ItineraryTemplate template = CatalogueJson.message(json, ItineraryTemplate.class, server);
                templates.put(template.id, template);
            }
        }
        server.on("/app/travel/itinerary/schedulingTemplate", call -> new SchedulingTemplateResponse(
                template(call.payload(SchedulingTemplateRequest.ADAPTER).templateId), version));
        server.on("/app/travel/itinerary/getSchedulingData", call -> {
            GetSchedulingDataRequest request = call.payload(GetSchedulingDataRequest.ADAPTER);
            return data(call.requireUser(), request.templateId, request.schedulingId);
        });
        server.on("/app/travel/itinerary/saveScheduling", call -> {
            SaveSchedulingRequest request = call.payload(SaveSchedulingRequest.ADAPTER);
            save(call.requireUser(), request.schedulingId, request.templateId, request.itineraryDataItems);
            return null;
        });
        server.on("/app/travel/itinerary/createScheduling", call -> {
            Integer from = call.payload(CreateSchedulingRequest.ADAPTER).schedulingId;
            return create(call.requireUser(), from == null ? 0 : from);
        });
        server.on("/app/travel/itinerary/getSchedulingItem", call -> {
            DaySchedulingRequest request = call.payload(DaySchedulingRequest.ADAPTER);
            return day(call.requireUser(), request.itineraryId, request.dayNo);
        });
        server.on("/app/travel/itinerary/saveDayScheduling", call -> {
            SaveDaySchedulingRequest request = call.payload(SaveDaySchedulingRequest.ADAPTER);
            saveDay(call.requireUser(), request.schedulingId, request.dayScheduling);
            return null;
        });
        server.on("/app/travel/itinerary/deleteDayScheduling", call -> {
            DaySchedulingRequest request = call.payload(DaySchedulingRequest.ADAPTER);
            deleteDay(call.requireUser(), request.itineraryId, request.dayNo);
            return null;
        });
        server.on("/app/travel/itinerary/getSchedulingList", call -> list(call.requireUser(), call.payload(SchedulingListRequest.ADAPTER)));
        server.on("/app/travel/itinerary/getScheduling", call -> scheduling(call.requireUser(), call.payload(SchedulingRequest.ADAPTER).schedulingId));
        server.on("/app/travel/itinerary/getReceiverInfo", call -> reception(call.requireUser(), call.payload(ScheduleReceptionRequest.ADAPTER).scheduleId));
        server.on("/app/travel/itinerary/getReceiverInfoList", call -> new ScheduleReceiverListResponse(receivers(call.requireUser())));
        server.on("/app/travel/itinerary/addReceiver", call -> addReceiver(call.requireUser(), call.payload(ScheduleReceiver.ADAPTER)));
        server.on("/app/travel/itinerary/saveReceiverInfo", call -> {
            SaveScheduleReceptionRequest request = call.payload(SaveScheduleReceptionRequest.ADAPTER);
            saveReception(call.requireUser(), request.schedulingId, request.receiverId == null ? 0 : request.receiverId, request.remark);
            return null;
        });
        server.on("/app/travel/itinerary/deleteScheduling", call -> {
            if (!deleteScheduling(call.requireUser(), call.payload(DeleteSchedulingRequest.ADAPTER).itineraryId)) {
                throw ApiException.refuse("安排不存在");
            }
            return null;
        });
    }

    /** Whether the id is one of the scheduling form templates. */
    public boolean isTemplate(int id) {
        return templates.containsKey(id);
    }

    private ItineraryTemplate template(Integer id) {
        ItineraryTemplate template = id == null ? null : templates.get(id);
        if (template == null) {
            throw ApiException.refuse("行程单模板不存在");
        }
        return template;
    }

    private Plan plan(long userId, Integer id) {
        Plan plan = id == null ? null : plans.get(id);
        if (plan == null || plan.ownerId != userId) {
            throw ApiException.refuse("行程单不存在或已删除");
        }
        return plan;
    }

    /** Creates an empty schedule, or a copy of one of the user's own (its data and days). */
    public synchronized CreateSchedulingResponse create(long userId, int copyOf) {
        Plan plan = new Plan();
        if (copyOf != 0) {
            Plan source = plan(userId, copyOf);
            plan.values.putAll(source.values);
            plan.days.putAll(source.days);
        }
        plan.id = nextPlanId++;
        plan.ownerId = userId;
        plan.updateTime = System.currentTimeMillis() / 1000L;
        plans.put(plan.id, plan);
        return new CreateSchedulingResponse(plan.id, firstTemplateId);
    }

    private SchedulingData data(long userId, Integer templateId, Integer schedulingId) {
        Map<Integer, String> values;
        String days;
        synchronized (this) {
            Plan plan = plan(userId, schedulingId);
            values = new HashMap<>(plan.values);
            days = plan.days.isEmpty() ? null : daysJson(plan);
        }
        // The texts name cities of the catalogue, which is asked outside this module's lock.
        List<ItineraryDataItem> data = new ArrayList<>();
        for (ItineraryItem item : CatalogueJson.items(template(templateId))) {
            if (item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TRAVEL_SCHEDULE) {
                if (days != null) {
                    data.add(new ItineraryDataItem(item.id, days, null, null));
                }
            } else if (values.containsKey(item.id)) {
                String value = values.get(item.id);
                data.add(new ItineraryDataItem(item.id, value, text(userId, item, value), null));
            }
        }
        return new SchedulingData(templateId, schedulingId, data);
    }

    /**
     * The shown text of a value: option titles for choices, the names in an action's JSON list (the
     * service area's city ids, the languages' {name, level}), the car's name as the journey editor
     * gives it, the value itself for plain input.
     */
    private String text(long userId, ItineraryItem item, String value) {
        if ("inner://selectCar".equals(item.actionUrl)) {
            Car car = server.journeys.findCar(userId, JourneyApi.parseInt(value, 0));
            return car == null ? value : car.model + car.year + "款";
        }
        if (item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_ACTION && value.startsWith("[")) {
            List<String> names = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(value).getAsJsonArray()) {
                Destination city = e.isJsonObject() ? null : server.catalogue.destination(e.getAsLong());
                names.add(e.isJsonObject() ? e.getAsJsonObject().get("name").getAsString() : city == null ? e.getAsString() : city.nameCn);
            }
            return String.join("、", names);
        }
        if (item.itineraryItemOptions.isEmpty()) {
            return value.startsWith("[") || value.startsWith("{") ? null : value;
        }
        List<String> chosen = new ArrayList<>();
        if (value.startsWith("[")) {
            Collections.addAll(chosen, new Gson().fromJson(value, String[].class));
        } else {
            chosen.add(value);
        }
        StringBuilder text = new StringBuilder();
        for (ItineraryItemOption option : item.itineraryItemOptions) {
            if (chosen.contains(option.value)) {
                text.append(text.length() > 0 ? "、" : "").append(option.title);
            }
        }
        return text.toString();
    }

    /** Stores one template's values, as the schedule form's next step does. */
    public synchronized void save(long userId, Integer schedulingId, Integer templateId, List<ItineraryDataItem> data) {
        Plan plan = plan(userId, schedulingId);
        Map<Integer, String> sent = new HashMap<>();
        for (ItineraryDataItem item : data) {
            sent.put(item.id, item.value);
        }
        List<ItineraryItem> items = CatalogueJson.items(template(templateId));
        for (ItineraryItem item : items) {
            if (item.itineraryItemType != ItineraryItemType.ITINERARY_ITEM_TYPE_TRAVEL_SCHEDULE
                    && Boolean.TRUE.equals(item.notNull) && !Boolean.TRUE.equals(item.isRelativeItem)
                    && isEmpty(sent.get(item.id))) {
                throw ApiException.refuse("请填写" + item.title);
            }
        }
        for (ItineraryItem item : items) {
            if (item.itineraryItemType != ItineraryItemType.ITINERARY_ITEM_TYPE_TRAVEL_SCHEDULE && sent.containsKey(item.id)) {
                String value = sent.get(item.id);
                if (isEmpty(value)) {
                    plan.values.remove(item.id);
                } else {
                    plan.values.put(item.id, value);
                }
            }
        }
        plan.updateTime = System.currentTimeMillis() / 1000L;
    }

    private synchronized DayScheduling day(long userId, Integer schedulingId, Integer dayNo) {
        DayScheduling day = plan(userId, schedulingId).days.get(dayNo);
        return day != null ? day : new DayScheduling(dayNo, Collections.emptyList(), Collections.emptyList());
    }

    /** Stores one day's cities and places (a day after the last adds a day). */
    public synchronized void saveDay(long userId, Integer schedulingId, DayScheduling day) {
        Plan plan = plan(userId, schedulingId);
        if (day == null || day.dayNo == null || day.dayNo < 1) {
            throw ApiException.refuse("日程的天数有误");
        }
        if (day.destinations.isEmpty()) {
            throw ApiException.refuse("请选择途经城市");
        }
        plan.days.put(day.dayNo, day);
        plan.updateTime = System.currentTimeMillis() / 1000L;
    }

    /** Removes a day; the later days move up by one, as the form's list does. */
    private synchronized void deleteDay(long userId, Integer schedulingId, Integer dayNo) {
        Plan plan = plan(userId, schedulingId);
        if (dayNo == null || plan.days.remove(dayNo) == null) {
            throw ApiException.refuse("该日程不存在");
        }
        for (Integer later : new ArrayList<>(plan.days.tailMap(dayNo).keySet())) {
            DayScheduling moved = plan.days.remove(later);
            plan.days.put(later - 1, moved.newBuilder().dayNo(later - 1).build());
        }
        plan.updateTime = System.currentTimeMillis() / 1000L;
    }

    /** The travel-schedule item's value: one {citys, pois} summary per day, as the day screen makes it. */
    private static String daysJson(Plan plan) {
        List<Map<String, String>> days = new ArrayList<>();
        for (int dayNo = 1; dayNo <= plan.days.lastKey(); dayNo++) {
            DayScheduling day = plan.days.get(dayNo);
            StringBuilder citys = new StringBuilder();
            StringBuilder pois = new StringBuilder();
            if (day != null) {
                for (Destination city : day.destinations) {
                    citys.append(citys.length() > 0 ? "、" : "").append(city.nameCn);
                }
                for (SchedulingItem item : day.schedulingItems) {
                    if (item.schedulingItemType == SchedulingItemType.SCHEDULING_ITEM_TYPE_PLACE) {
                        try {
                            pois.append(pois.length() > 0 ? "、" : "").append(MapAddressItem.ADAPTER.decode(item.itemData).name);
                        } catch (IOException e) {
                            throw ApiException.refuse("行程点数据有误");
                        }
                    }
                }
            }
            Map<String, String> value = new LinkedHashMap<>();
            value.put("citys", citys.toString());
            value.put("pois", pois.toString());
            days.add(value);
        }
        return new Gson().toJson(days);
    }

    private Scheduling summary(Plan plan) {
        boolean finished = plan.receiver != null;
        for (ItineraryTemplate template : templates.values()) {
            for (ItineraryItem item : CatalogueJson.items(template)) {
                if (Boolean.TRUE.equals(item.notNull) && !Boolean.TRUE.equals(item.isRelativeItem)) {
                    finished &= item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TRAVEL_SCHEDULE
                            ? !plan.days.isEmpty() : plan.values.containsKey(item.id);
                }
            }
        }
        String title = plan.values.get(titleItemId);
        String days = plan.days.isEmpty() ? "未安排日程" : "共" + plan.days.lastKey() + "天";
        return new Scheduling(firstTemplateId, title != null ? title : "未命名行程单", plan.id, days, plan.updateTime, finished);
    }

    private synchronized SchedulingListResponse list(long userId, SchedulingListRequest request) {
        List<Plan> mine = new ArrayList<>();
        for (Plan plan : plans.values()) {
            if (plan.ownerId == userId) {
                mine.add(plan);
            }
        }
        mine.sort((a, b) -> a.updateTime != b.updateTime ? Long.compare(b.updateTime, a.updateTime) : b.id - a.id);
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 20 : request.pageSize;
        List<Scheduling> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < mine.size() && i < pageNo * pageSize; i++) {
            page.add(summary(mine.get(i)));
        }
        return new SchedulingListResponse(page, pageNo, mine.size() > pageNo * pageSize);
    }

    public synchronized Scheduling scheduling(long userId, Integer schedulingId) {
        return summary(plan(userId, schedulingId));
    }

    private synchronized boolean deleteScheduling(long userId, Integer id) {
        Plan plan = id == null ? null : plans.get(id);
        if (plan == null || plan.ownerId != userId) {
            return false;
        }
        plans.remove(id);
        return true;
    }

    private synchronized ScheduleReceptionResponse reception(long userId, Integer schedulingId) {
        Plan plan = plan(userId, schedulingId);
        return new ScheduleReceptionResponse(plan.receiver, plan.remark == null ? "" : plan.remark);
    }

    public synchronized List<ScheduleReceiver> receivers(long userId) {
        List<ScheduleReceiver> list = receivers.get(userId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Adds someone who may receive the guests in the user's place. */
    public synchronized ScheduleReceiver addReceiver(long userId, ScheduleReceiver receiver) {
        if (isEmpty(receiver.receiverName) || isEmpty(receiver.phoneNumber)) {
            throw ApiException.refuse("请填写接待人姓名和电话");
        }
        ScheduleReceiver added = receiver.newBuilder().id(nextReceiverId++).build();
        receivers.computeIfAbsent(userId, id -> new ArrayList<>()).add(added);
        return added;
    }

    /** Sets who receives the guests (the user, or one of the user's receivers) and the tips for them. */
    public void saveReception(long userId, Integer schedulingId, long receiverId, String remark) {
        ScheduleReceiver receiver = null;
        if (receiverId == userId) {
            // The account module is called outside this module's lock.
            User user = server.accounts.user(userId);
            if (user != null) {
                receiver = new ScheduleReceiver(userId, !isEmpty(user.realName) ? user.realName : user.nickname, user.mobile,
                        isEmpty(user.avatar) ? null : new Image(user.avatar, null, null));
            }
        } else {
            for (ScheduleReceiver candidate : receivers(userId)) {
                if (candidate.id == receiverId) {
                    receiver = candidate;
                }
            }
        }
        if (receiver == null) {
            throw ApiException.refuse("接待人不存在，请重新选择");
        }
        synchronized (this) {
            Plan plan = plan(userId, schedulingId);
            plan.receiver = receiver;
            plan.remark = remark;
            plan.updateTime = System.currentTimeMillis() / 1000L;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
