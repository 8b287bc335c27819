// Part of the backend replacement (stubs/backend): orders, consultations, payments, coupons, shared orders and order itineraries.
package backend;

import com.google.gson.JsonObject;
import com.obririx.api.business.protobuf.ChangeOrderStateRequest;
import com.obririx.api.business.protobuf.ChangeOrderStateResponse;
import com.obririx.api.business.protobuf.ChangeTotalPriceRequest;
import com.obririx.api.business.protobuf.ChangeTotalPriceResponse;
import com.obririx.api.business.protobuf.ChargeType;
import com.obririx.api.business.protobuf.ComputeChannelFeeRequest;
import com.obririx.api.business.protobuf.ComputeChannelFeeResponse;
import com.obririx.api.business.protobuf.ConfirmingOrderResponse;
import com.obririx.api.business.protobuf.ConsultOrder;
import com.obririx.api.business.protobuf.ConsultOrderDetailLastRequest;
import com.obririx.api.business.protobuf.Coupon;
import com.obririx.api.business.protobuf.CouponListResponse;
import com.obririx.api.business.protobuf.CouponQueryRequest;
import com.obririx.api.business.protobuf.CouponRequest;
import com.obririx.api.business.protobuf.CreateOrderRequest;
import com.obririx.api.business.protobuf.GetChargeRequest;
import com.obririx.api.business.protobuf.GetChargeResponse;
import com.obririx.api.business.protobuf.GetConsultOrderByGroupIdRequest;
import com.obririx.api.business.protobuf.GetItineraryDataRequest;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.Itinerary;
import com.obririx.api.business.protobuf.ItineraryData;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryDetailItem;
import com.obririx.api.business.protobuf.ItineraryDetailRequest;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemOption;
import com.obririx.api.business.protobuf.ItineraryListRequest;
import com.obririx.api.business.protobuf.ItineraryListResponse;
import com.obririx.api.business.protobuf.ItineraryPage;
import com.obririx.api.business.protobuf.ItineraryRequest;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryState;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyBasicInfo;
import com.obririx.api.business.protobuf.JourneyExtraInfo;
import com.obririx.api.business.protobuf.JourneyPrice;
import com.obririx.api.business.protobuf.JourneyPriceItem;
import com.obririx.api.business.protobuf.JourneyState;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.ModifyItineraryNotesRequest;
import com.obririx.api.business.protobuf.ModifyItineraryScheduleRequest;
import com.obririx.api.business.protobuf.ModifyOrderRemarkRequest;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderCount;
import com.obririx.api.business.protobuf.OrderDetailRequest;
import com.obririx.api.business.protobuf.OrderItinerary;
import com.obririx.api.business.protobuf.OrderListRequest;
import com.obririx.api.business.protobuf.OrderListResponse;
import com.obririx.api.business.protobuf.OrderShareInfo;
import com.obririx.api.business.protobuf.OrderShareInfoDetail;
import com.obririx.api.business.protobuf.OrderShareInfoDetailRequest;
import com.obririx.api.business.protobuf.OrderShareInfoItem;
import com.obririx.api.business.protobuf.OrderShareInfoListRequest;
import com.obririx.api.business.protobuf.OrderShareInfoListResponse;
import com.obririx.api.business.protobuf.OrderShareInfoState;
import com.obririx.api.business.protobuf.OrderShareRow;
import com.obririx.api.business.protobuf.OrderShareSubscribeRequest;
import com.obririx.api.business.protobuf.OrderState;
import com.obririx.api.business.protobuf.OrderStateRequestType;
import com.obririx.api.business.protobuf.OrderType;
import com.obririx.api.business.protobuf.RelativeItem;
import com.obririx.api.business.protobuf.SaveItineraryRequest;
import com.obririx.api.business.protobuf.SaveOrderShareInfoRequest;
import com.obririx.api.business.protobuf.SetItineraryTemplateRequest;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Orders follow the app's OrderState: a booking waits for its guide (CONFIRMING), who accepts it
 * with a receiver (PAYING) or refuses it (CANCEL); the paid order is SUBCRIBED until its departure
 * day (TRAVELING), and the tourist's confirmation finishes it (FINISH), which credits the guide's
 * wallet with the deposit paid online. Refunds go SUBCRIBED -> UNSUBCRIBING -> REFUNDING (or back).
 * A guide's quick order (GUIDE_QUICK_ORDER) waits for its tourist to open it, then waits for payment.
 * Consultations are orders in the CONSULT states. Reads take no lock; changes are synchronized
 * and call other modules only after leaving the lock.
 */
public final class OrderApi {
    private static final Set<OrderState> FINAL = EnumSet.of(OrderState.FINISH, OrderState.CANCEL, OrderState.REFUND,
            OrderState.PAYTIMEOUT, OrderState.CONSULT_REFUSE, OrderState.CONSULT_ACCEPT, OrderState.CONSULT_TIMEOUT);
    private static final Set<OrderState> CONSULT = EnumSet.of(OrderState.CONSULT, OrderState.CONSULT_REFUSE,
            OrderState.CONSULT_ACCEPT, OrderState.CONSULT_TIMEOUT);

    private final BackendServer server;
    private final int payHours;
    private final int consultHours;
    private final float channelFeeRate;
    /** The seed's promotion coupons, which each user is given once, when he registers. */
    private final List<Coupon> coupons;
    /** user id -> the coupons he can still use. */
    private final Map<Long, List<Coupon>> userCoupons = new ConcurrentHashMap<>();

    final Map<String, OrderRec> orders = new ConcurrentHashMap<>();
    private final Map<Integer, ItineraryRec> itineraries = new ConcurrentHashMap<>();
    private int nextOrderSeq = 1;
    private int nextItineraryId = 1;

    static final class OrderRec {
        String orderNo;
        volatile long userId;
        long guideId;
        Journey journey;
        volatile OrderState state;
        OrderType type = OrderType.ORDER_TYPE_DEFAULT;
        int number;
        int priceId;
        String selectPrice;
        float unitPrice;
        volatile float totalPrice;
        float depositPercent;
        long departureSec;
        long returnSec;
        String departureTime;
        String returnTime;
        String linkman;
        String phone;
        String wechatNo;
        String qq;
        String email;
        volatile String remark;
        long createTime;
        volatile long stateTime;
        volatile String receiver;
        volatile String reason;
        volatile String stateInfo;
        volatile boolean commented;
        volatile boolean notified;
        volatile float couponPrice;
        boolean guideCreated;
        String consultOf;
        /** For a seat booked on someone's shared trip: that order's number. */
        String shareOf;
        volatile ShareRec share;
        volatile ItineraryState itineraryState = ItineraryState.NOT_NEED;
        volatile Integer itineraryId;
        volatile List<JourneyExtraInfo> scheduling = new ArrayList<>();
        volatile List<JourneyExtraInfo> notes = new ArrayList<>();
    }

    /** The car-share offer of a paid order: the seats its tourist opens to others, and who took them. */
    static final class ShareRec {
        volatile OrderShareInfoState state = OrderShareInfoState.ORDER_SHARE_OPEN;
        volatile int seats;
        volatile int taken;
        volatile String assembleTime;
        volatile String assembleAddress;
        final List<Long> linkMen = new CopyOnWriteArrayList<>();
    }

    private static final class ItineraryRec {
        int id;
        String orderNo;
        long guideId;
        int templateId;
        volatile List<ItineraryDataItem> items;
        volatile boolean template;
    }

    OrderApi(BackendServer server) {
        this.server = server;
        JsonObject seed = server.seed.root.getAsJsonObject("order");
        payHours = seed.get("payHours").getAsInt();
        consultHours = seed.get("consultHours").getAsInt();
        channelFeeRate = seed.get("channelFeeRate").getAsFloat();
        coupons = CatalogueJson.messages(seed.get("coupons"), Coupon.class, server);

        server.on("/app/order/v2/create", call -> create(call.requireUser(), call.payload(CreateOrderRequest.ADAPTER), false));
        server.on("/app/order/guideCreate", call -> create(call.requireUser(), call.payload(CreateOrderRequest.ADAPTER), true));
        server.on("/app/order/getOrders", call -> orderList(call.requireUser(), call.payload(OrderListRequest.ADAPTER)));
        server.on("/app/order/detail", call -> detail(call.requireUser(), call.payload(OrderDetailRequest.ADAPTER).orderNo));
        server.on("/app/order/v2/orderDetailLast", call -> lastOrder(call.requireUser(), call.payload(ConsultOrderDetailLastRequest.ADAPTER).destUserId, false));
        server.on("/app/order/v2/changeState", call -> changeState(call.requireUser(), call.payload(ChangeOrderStateRequest.ADAPTER)));
        server.on("/app/order/changeTotalPrice", call -> changePrice(call.requireUser(), call.payload(ChangeTotalPriceRequest.ADAPTER), false));
        server.on("/app/order/modifyRemark", call -> modifyRemark(call.requireUser(), call.payload(ModifyOrderRemarkRequest.ADAPTER)));
        server.on("/app/order/notifyFinish", call -> notifyFinish(call.requireUser(), call.payload(ChangeOrderStateRequest.ADAPTER).orderNo));
        server.on("/app/order/getConfirmingOrder", call -> new ConfirmingOrderResponse(confirmingCount(call.requireUser())));
        server.on("/app/pay/get/charge", call -> charge(call.requireUser(), call.payload(GetChargeRequest.ADAPTER)));
        server.on("/app/order/computeChannelFee", call -> new ComputeChannelFeeResponse(
                channelFeeText(call.payload(ComputeChannelFeeRequest.ADAPTER).totalPrice)));
        server.on("/app/coupon/list", call -> couponList(call.requireUser(), call.payload(CouponQueryRequest.ADAPTER)));
        server.on("/app/order/createConsultOrder", call -> createConsultation(call.requireUser(), call.payload(CreateOrderRequest.ADAPTER)));
        server.on("/app/order/consultOrderDetailLast", call -> lastOrder(call.requireUser(), call.payload(ConsultOrderDetailLastRequest.ADAPTER).destUserId, true));
        server.on("/app/order/changeConsultOrderTotalPrice", call -> changePrice(call.requireUser(), call.payload(ChangeTotalPriceRequest.ADAPTER), true));
        server.on("/app/order/getConsultOrderByGroupId", call -> groupConsult(call.requireUser(), call.payload(GetConsultOrderByGroupIdRequest.ADAPTER).groupId));
        server.on("/app/orderShare/listOrderShareInfo", call -> shareList(call.payload(OrderShareInfoListRequest.ADAPTER)));
        server.on("/app/orderShare/detailOrderShareInfo", call -> shareDetail(call.payload(OrderShareInfoDetailRequest.ADAPTER).orderNo));
        server.on("/app/orderShare/saveOrderShareInfo", call -> answerShare(call.requireUser(), call.payload(SaveOrderShareInfoRequest.ADAPTER)));
        server.on("/app/orderShare/subscribeOrderShare", call -> bookShare(call.requireUser(), call.payload(OrderShareSubscribeRequest.ADAPTER)));

        server.on("/app/itinerary", call -> itinerary(call.requireUser(), call.payload(ItineraryRequest.ADAPTER).orderNo));
        server.on("/app/itinerary/modifySchedule", call -> modifySchedule(call.requireUser(), call.payload(ModifyItineraryScheduleRequest.ADAPTER)));
        server.on("/app/itinerary/modifyNotes", call -> modifyNotes(call.requireUser(), call.payload(ModifyItineraryNotesRequest.ADAPTER)));
        server.on("/app/itinerary/saveItinerary", call -> saveItinerary(call.requireUser(), call.payload(SaveItineraryRequest.ADAPTER)));
        server.on("/app/itinerary/getItineraryData", call -> itineraryData(call.requireUser(), call.payload(GetItineraryDataRequest.ADAPTER).id));
        server.on("/app/itinerary/detail", call -> itineraryDetail(call.requireUser(), call.payload(ItineraryDetailRequest.ADAPTER).orderNo));
        server.on("/app/itinerary/list", call -> templateList(call.requireUser(), call.payload(ItineraryListRequest.ADAPTER)));
        server.on("/app/itinerary/setTemplate", call -> setTemplate(call.requireUser(), call.payload(SetItineraryTemplateRequest.ADAPTER).id, true));
        server.on("/app/itinerary/cancelTemplate", call -> setTemplate(call.requireUser(), call.payload(SetItineraryTemplateRequest.ADAPTER).id, false));
    }

    // ---------------------------------------------------------------- the fixed cross-module API and more public methods

    /** The order as its buyer sees it, or null. */
    public Order order(String orderNo) {
        OrderRec rec = orderNo == null ? null : orders.get(orderNo);
        return rec == null ? null : view(rec, rec.userId);
    }

    /** A tourist's order counts for the Me tab: in progress, to review, finished. */
    public List<OrderCount> orderCounts(long userId) {
        List<OrderCount> counts = new ArrayList<>();
        for (OrderStateRequestType type : Arrays.asList(OrderStateRequestType.NOT_FINISHED, OrderStateRequestType.NOT_COMMENT,
                OrderStateRequestType.FINISHED)) {
            counts.add(new OrderCount(type, select(userId, type).size()));
        }
        return counts;
    }

    /** Coupons a user can still use. */
    public int couponCount(long userId) {
        return availableCoupons(userId).size();
    }

    /** A guide's orders waiting for confirmation. */
    public int confirmingCount(long guideId) {
        int count = 0;
        for (OrderRec rec : orders.values()) {
            if (rec.guideId == guideId && advance(rec) == OrderState.CONFIRMING) {
                count++;
            }
        }
        return count;
    }

    /**
     * Marks a finished order of this tourist as reviewed and returns it (its journey names the
     * journey and guide reviewed). JourneyApi calls this for a new review.
     */
    public Order markCommented(String orderNo, long userId) {
        OrderRec rec = orderNo == null ? null : orders.get(orderNo);
        synchronized (this) {
            if (rec == null || rec.userId != userId) {
                throw ApiException.refuse("订单不存在");
            }
            if (advance(rec) != OrderState.FINISH) {
                throw ApiException.refuse("订单完成后才能评价");
            }
            if (rec.commented) {
                throw ApiException.refuse("订单已评价");
            }
            rec.commented = true;
        }
        return view(rec, userId);
    }

    // ---------------------------------------------------------------- creating orders

    private Message create(long userId, CreateOrderRequest request, boolean byGuide) {
        Journey journey = bookable(request.journeyId);
        long tourist = byGuide ? (request.userId == null ? 0 : request.userId) : userId;
        if (byGuide && journey.guide.id != userId) {
            throw ApiException.refuse("只能为自己的玩法下单");
        }
        if (!byGuide && journey.guide.id == userId) {
            throw ApiException.refuse("不能预订自己的玩法");
        }
        OrderRec rec = newOrder(journey, tourist, request);
        if (byGuide) {
            rec.guideCreated = true;
            rec.receiver = request.receiver;
            rec.reason = request.reason;
            if (request.price != null && request.price > 0) {
                setPrice(rec, request.price);
            }
        }
        rec.state = byGuide ? OrderState.GUIDE_QUICK_ORDER : OrderState.CONFIRMING;
        synchronized (this) {
            orders.put(rec.orderNo, rec);
        }
        return view(rec, userId);
    }

    private Journey bookable(Integer journeyId) {
        Journey journey = journeyId == null ? null : server.journeys.journey(journeyId);
        if (journey == null || server.journeys.state(journeyId) != JourneyState.JOURNEY_STATE_PUBLISH) {
            throw ApiException.refuse("玩法不存在或已下线");
        }
        return journey;
    }

    /** An order of the journey for the request's party, dates and price package, priced as the app prices it. */
    private OrderRec newOrder(Journey journey, long userId, CreateOrderRequest request) {
        int number = request.number == null ? 0 : request.number;
        if (number < 1) {
            throw ApiException.refuse("请选择出行人数");
        }
        long departure = request.departureTime == null ? 0 : request.departureTime;
        if (departure <= 0) {
            throw ApiException.refuse("请选择出行日期");
        }
        long back = request.returnTime == null ? 0 : request.returnTime;
        if (back > 0 && back < departure) {
            throw ApiException.refuse("返程日期不能早于出行日期");
        }
        JourneyPriceItem price = request.priceId == null ? null : server.journeys.priceItem(journey.id, request.priceId);
        if (price == null) {
            throw ApiException.refuse("请选择价格套餐");
        }
        OrderRec rec = new OrderRec();
        synchronized (this) {
            rec.orderNo = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format(Locale.US, "%06d", nextOrderSeq++);
        }
        rec.userId = userId;
        rec.guideId = journey.guide.id;
        rec.journey = journey;
        rec.number = number;
        rec.priceId = price.id;
        rec.selectPrice = price.name + " " + JourneyApi.format(price.price) + (price.unit == null ? "" : price.unit);
        rec.unitPrice = price.price;
        rec.depositPercent = server.journeys.depositPercent(journey.id);
        rec.departureSec = departure;
        rec.returnSec = back;
        rec.departureTime = day(departure);
        rec.returnTime = back > 0 ? day(back) : null;
        rec.linkman = request.linkman;
        rec.phone = request.phone;
        rec.wechatNo = request.wechatNo;
        rec.qq = request.qq;
        rec.email = request.email;
        rec.remark = request.remark;
        rec.createTime = System.currentTimeMillis();
        rec.stateTime = rec.createTime;
        setPrice(rec, computePrice(price.price, number, departure, back, price.unit));
        if (journey.type != null && journey.type == JourneyType.JOURNEY_TYPE_LONG.getValue()) {
            rec.itineraryState = ItineraryState.UNCOMPLETED;
        } else if (journey.type != null && journey.type != JourneyType.JOURNEY_TYPE_TRAFFIC.getValue()) {
            rec.itineraryState = ItineraryState.NOT_COMPLETE;
        }
        rec.scheduling = server.journeys.scheduling(journey.id);
        rec.notes = server.journeys.notes(journey.id);
        return rec;
    }

    /** The app's pricing (OrderUtil.computePrice): per person and/or per day (both ends counted), or once. */
    static float computePrice(float price, int number, long beginSec, long endSec, String unit) {
        boolean once = unit != null && unit.contains("次");
        if (!once && unit != null && unit.contains("人")) {
            price *= number;
        }
        if (!once && unit != null && unit.contains("天")) {
            int days = endSec > 0 ? (int) ((endSec - beginSec) / 86400L) + 1 : 1;
            price *= Math.max(1, days);
        }
        return price;
    }

    private void setPrice(OrderRec rec, float total) {
        rec.totalPrice = Math.round(total * 100) / 100f;
    }

    private float deposit(OrderRec rec) {
        return Math.round(rec.totalPrice * rec.depositPercent * 100) / 100f;
    }

    private Message createConsultation(long userId, CreateOrderRequest request) {
        Journey journey = bookable(request.journeyId);
        if (journey.guide.id == userId) {
            throw ApiException.refuse("不能咨询自己的玩法");
        }
        CreateOrderRequest.Builder builder = request.newBuilder();
        if (request.priceId == null || server.journeys.priceItem(journey.id, request.priceId) == null) {
            builder.priceId(journey.priceId);
        }
        OrderRec rec = newOrder(journey, userId, builder.build());
        rec.state = OrderState.CONSULT;
        rec.itineraryState = ItineraryState.NOT_NEED;
        rec.stateInfo = "等待达人回复报价";
        synchronized (this) {
            orders.put(rec.orderNo, rec);
        }
        return new ConsultOrder(view(rec, userId), "咨询单已发送，达人会尽快回复您");
    }

    // ---------------------------------------------------------------- reading orders

    private OrderRec visible(long userId, String orderNo) {
        OrderRec rec = orderNo == null ? null : orders.get(orderNo);
        if (rec == null || (rec.userId != userId && rec.guideId != userId && rec.userId != 0)) {
            throw ApiException.refuse("订单不存在");
        }
        return rec;
    }

    /** A guide's quick order becomes its tourist's when the tourist opens it, and then waits for payment. */
    private Message detail(long userId, String orderNo) {
        OrderRec rec = visible(userId, orderNo);
        synchronized (this) {
            if (advance(rec) == OrderState.GUIDE_QUICK_ORDER && userId != rec.guideId && (rec.userId == 0 || rec.userId == userId)) {
                rec.userId = userId;
                toState(rec, OrderState.PAYING);
            }
        }
        if (rec.userId == 0 && userId != rec.guideId) {
            throw ApiException.refuse("订单不存在");
        }
        return view(rec, userId);
    }

    private Message lastOrder(long userId, Integer otherId, boolean consultOnly) {
        long other = otherId == null ? 0 : otherId;
        OrderRec last = null;
        for (OrderRec rec : orders.values()) {
            boolean between = (rec.userId == userId && rec.guideId == other) || (rec.userId == other && rec.guideId == userId);
            if (between && (!consultOnly || CONSULT.contains(rec.state)) && (last == null || rec.createTime >= last.createTime)) {
                last = rec;
            }
        }
        return last == null ? null : view(last, userId);
    }

    private Message groupConsult(long userId, String groupId) {
        // No order is made with a chat group (the IM groups live in the app's IM), so none matches.
        return null;
    }

    private Message orderList(long userId, OrderListRequest request) {
        List<OrderRec> list = select(userId, request.requestType == null ? OrderStateRequestType.ALL : request.requestType);
        if (request.sortType != null && request.sortType == 1) {
            list.sort(Comparator.comparingLong((OrderRec r) -> r.departureSec).thenComparing(r -> r.orderNo));
        } else {
            list.sort(Comparator.comparingLong((OrderRec r) -> r.createTime).thenComparing(r -> r.orderNo).reversed());
        }
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        List<Order> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) {
            page.add(view(list.get(i), userId));
        }
        return new OrderListResponse(page, list.size() > pageNo * pageSize, pageNo);
    }

    /** The tourist's (ALL ... SUBSCRIBED) or the guide's (FOLLOWED, GUIDE_*) orders of one tab. */
    private List<OrderRec> select(long userId, OrderStateRequestType type) {
        boolean asGuide = type == OrderStateRequestType.FOLLOWED || type == OrderStateRequestType.GUIDE_UNDEPARTURE
                || type == OrderStateRequestType.GUIDE_TRAVELING || type == OrderStateRequestType.GUIDE_FINAL;
        List<OrderRec> list = new ArrayList<>();
        for (OrderRec rec : orders.values()) {
            if ((asGuide ? rec.guideId : rec.userId) != userId) {
                continue;
            }
            OrderState s = advance(rec);
            boolean match;
            switch (type) {
                case NOT_FINISHED:
                    match = !FINAL.contains(s);
                    break;
                case NOT_COMMENT:
                    match = s == OrderState.FINISH && !rec.commented;
                    break;
                case FINISHED:
                case FINAL:
                    match = FINAL.contains(s);
                    break;
                case SUBSCRIBED:
                case GUIDE_UNDEPARTURE:
                    match = s == OrderState.SUBCRIBED;
                    break;
                case FOLLOWED:
                    match = EnumSet.of(OrderState.CONFIRMING, OrderState.PAYING, OrderState.GUIDE_QUICK_ORDER,
                            OrderState.UNSUBCRIBING, OrderState.CONSULT).contains(s);
                    break;
                case GUIDE_TRAVELING:
                    match = s == OrderState.TRAVELING || (s == OrderState.FINISH && !rec.commented);
                    break;
                case GUIDE_FINAL:
                    match = s == OrderState.REFUNDING || (FINAL.contains(s) && !(s == OrderState.FINISH && !rec.commented));
                    break;
                default:
                    match = true;
            }
            if (match) {
                list.add(rec);
            }
        }
        return list;
    }

    /** Moves an order on as time passes: unpaid orders expire, paid ones travel from their departure day. */
    private OrderState advance(OrderRec rec) {
        long now = System.currentTimeMillis();
        OrderState state = rec.state;
        if (state == OrderState.PAYING && now > rec.stateTime + payHours * 3600_000L) {
            synchronized (this) {
                toState(rec, OrderState.PAYTIMEOUT);
                rec.stateInfo = "订单超时未支付，已失效";
            }
        } else if (state == OrderState.SUBCRIBED && now >= rec.departureSec * 1000L) {
            synchronized (this) {
                toState(rec, OrderState.TRAVELING);
            }
        } else if (state == OrderState.CONSULT && now > rec.stateTime + consultHours * 3600_000L) {
            synchronized (this) {
                toState(rec, OrderState.CONSULT_TIMEOUT);
                rec.stateInfo = "咨询已过期";
            }
        }
        return rec.state;
    }

    void toState(OrderRec rec, OrderState state) {
        rec.state = state;
        rec.stateTime = System.currentTimeMillis();
    }

    /** The order as one viewer (its tourist or its guide) sees it. */
    private Order view(OrderRec rec, long viewerId) {
        OrderState state = advance(rec);
        boolean guide = viewerId == rec.guideId;
        float deposit = deposit(rec);
        String tips = null;
        if (guide && state == OrderState.TRAVELING) {
            tips = rec.notified ? "再次提醒游客确认完成" : "提醒游客确认完成";
        } else if (!guide && state == OrderState.SUBCRIBED) {
            tips = "申请退订后将退还¥" + JourneyApi.format(refund(rec)) + "，需达人确认";
        }
        String receiverInfo = null;
        if (!JourneyApi.isEmpty(rec.receiver)) {
            receiverInfo = "本次出行由" + rec.receiver + "接待" + (JourneyApi.isEmpty(rec.reason) ? "" : "（" + rec.reason + "）")
                    + "，达人已签署保障协议书";
        }
        Long leftTime = state == OrderState.PAYING ? Math.max(0, (rec.stateTime + payHours * 3600_000L - System.currentTimeMillis()) / 1000) : null;
        User user = rec.userId == 0 ? null : userOf(rec.userId);
        return new Order.Builder().orderNo(rec.orderNo).orderState(state).unitPrice(rec.unitPrice).number(rec.number)
                .totalPrice(rec.totalPrice).journey(rec.journey).departureTime(rec.departureTime).linkman(rec.linkman)
                .phone(rec.phone).userName(user == null ? null : user.nickname).remark(rec.remark).wechatNo(rec.wechatNo)
                .deposit(deposit).createTime(rec.createTime).leftTime(leftTime).returnTime(rec.returnTime).qq(rec.qq)
                .email(rec.email).user(user).isComment(rec.commented).refundPrice(refund(rec)).selectPrice(rec.selectPrice)
                .travelTime(rec.returnTime == null ? rec.departureTime : rec.departureTime + "~" + rec.returnTime)
                .couponPrice(rec.couponPrice).tips(tips).guider(userOf(rec.guideId)).hasActivity(false).stateInfo(rec.stateInfo)
                .urlPaidByOther(!guide && state == OrderState.PAYING ? server.origin() + "/front/pay?orderNo=" + rec.orderNo : null)
                .channelFeeStr(rec.guideCreated && guide ? channelFeeText(rec.totalPrice) : null).receiver(rec.receiver)
                .reason(rec.reason).orderShareInfo(shareInfo(rec)).orderType(rec.type).itineraryState(rec.itineraryState)
                .receiverInfo(receiverInfo).build();
    }

    /** What goes back to the tourist on a refund: what was paid online. */
    private float refund(OrderRec rec) {
        return Math.max(0f, deposit(rec) - rec.couponPrice);
    }

    private User userOf(long userId) {
        User user = server.accounts.user(userId);
        return user != null ? user : new User.Builder().id(userId).nickname("").sex(0).build();
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000L));
    }

    // ---------------------------------------------------------------- changing orders

    /**
     * One path serves OrderOperation, AccecpConsult and RefuseConsult: the move from the request's
     * fromState (which must be the current one) to its toState, if the caller's role allows it.
     */
    private Message changeState(long userId, ChangeOrderStateRequest request) {
        OrderRec rec = visible(userId, request.orderNo);
        OrderRec created = null;
        boolean finished = false;
        String tips;
        synchronized (this) {
            OrderState from = advance(rec);
            OrderState to = request.toState;
            if (request.fromState != null && request.fromState != from) {
                throw ApiException.refuse("订单状态已变化，请刷新后重试");
            }
            boolean guide = userId == rec.guideId;
            boolean tourist = userId == rec.userId;
            if (guide && from == OrderState.CONFIRMING && to == OrderState.PAYING) {
                if (rec.itineraryState == ItineraryState.UNCOMPLETED) {
                    throw ApiException.refuse("请先完成填写行程单");
                }
                rec.receiver = request.receiver;
                rec.reason = request.reason;
                tips = "已接单，等待游客支付";
            } else if (guide && from == OrderState.CONFIRMING && to == OrderState.CANCEL) {
                rec.stateInfo = "达人已拒绝：" + (JourneyApi.isEmpty(request.remark) ? "无" : request.remark);
                tips = "您已经拒绝游客预订";
            } else if (tourist && (from == OrderState.CONFIRMING || from == OrderState.PAYING) && to == OrderState.CANCEL) {
                rec.stateInfo = "游客已取消订单";
                tips = "订单已取消";
            } else if (tourist && from == OrderState.SUBCRIBED && to == OrderState.UNSUBCRIBING) {
                rec.stateInfo = "退订申请已提交，等待达人确认";
                tips = rec.stateInfo;
            } else if (tourist && from == OrderState.UNSUBCRIBING && to == OrderState.SUBCRIBED) {
                rec.stateInfo = null;
                tips = "已取消退订";
            } else if (guide && from == OrderState.UNSUBCRIBING && to == OrderState.REFUNDING) {
                rec.stateInfo = "达人已同意退订，¥" + JourneyApi.format(refund(rec)) + "将原路退回";
                tips = rec.stateInfo;
            } else if (tourist && from == OrderState.TRAVELING && to == OrderState.FINISH) {
                finished = true;
                tips = "感谢您的确认，欢迎评价本次出行";
            } else if (guide && from == OrderState.CONSULT && to == OrderState.CONSULT_ACCEPT) {
                created = consultBooking(rec, request.receiver, request.reason);
                rec.stateInfo = "达人已接受咨询，已生成待支付订单";
                tips = rec.stateInfo;
            } else if (guide && from == OrderState.CONSULT && to == OrderState.CONSULT_REFUSE) {
                rec.stateInfo = "达人已拒绝：" + (JourneyApi.isEmpty(request.remark) ? "无" : request.remark);
                tips = "您已经拒绝游客预订";
            } else {
                throw ApiException.refuse("当前订单不能进行该操作");
            }
            toState(rec, to);
            if (created != null) {
                orders.put(created.orderNo, created);
            }
        }
        if (finished) {
            server.wallet.credit(rec.guideId, deposit(rec), "订单收入 " + rec.journey.name, rec.orderNo);
        }
        return new ChangeOrderStateResponse(tips, tips);
    }

    /** The booking that an accepted consultation becomes: its party, dates and quote, waiting for payment. */
    private OrderRec consultBooking(OrderRec consult, String receiver, String reason) {
        OrderRec rec = new OrderRec();
        rec.orderNo = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format(Locale.US, "%06d", nextOrderSeq++);
        rec.userId = consult.userId;
        rec.guideId = consult.guideId;
        rec.journey = consult.journey;
        rec.number = consult.number;
        rec.priceId = consult.priceId;
        rec.selectPrice = consult.selectPrice;
        rec.unitPrice = consult.unitPrice;
        rec.totalPrice = consult.totalPrice;
        rec.depositPercent = consult.depositPercent;
        rec.departureSec = consult.departureSec;
        rec.returnSec = consult.returnSec;
        rec.departureTime = consult.departureTime;
        rec.returnTime = consult.returnTime;
        rec.linkman = consult.linkman;
        rec.phone = consult.phone;
        rec.remark = consult.remark;
        rec.receiver = receiver;
        rec.reason = reason;
        rec.consultOf = consult.orderNo;
        rec.scheduling = consult.scheduling;
        rec.notes = consult.notes;
        rec.createTime = System.currentTimeMillis();
        toState(rec, OrderState.PAYING);
        return rec;
    }

    private Message changePrice(long userId, ChangeTotalPriceRequest request, boolean consult) {
        OrderRec rec = visible(userId, request.orderNo);
        synchronized (this) {
            OrderState state = advance(rec);
            boolean allowed = consult ? state == OrderState.CONSULT
                    : state == OrderState.CONFIRMING || state == OrderState.PAYING || state == OrderState.GUIDE_QUICK_ORDER;
            if (userId != rec.guideId || !allowed) {
                throw ApiException.refuse("当前订单不能修改价格");
            }
            if (request.totalPrice == null || request.totalPrice <= 0) {
                throw ApiException.refuse("请输入正确的价格");
            }
            setPrice(rec, request.totalPrice);
            if (consult) {
                rec.stateInfo = "达人报价¥" + JourneyApi.format(rec.totalPrice);
            }
        }
        return new ChangeTotalPriceResponse(rec.totalPrice, deposit(rec), "达人已将订单价格修改为¥" + JourneyApi.format(rec.totalPrice),
                rec.guideCreated ? channelFeeText(rec.totalPrice) : null);
    }

    private Message modifyRemark(long userId, ModifyOrderRemarkRequest request) {
        OrderRec rec = visible(userId, request.orderNo);
        if (rec.userId != userId && rec.guideId != userId) {
            throw ApiException.refuse("订单不存在");
        }
        rec.remark = request.remark;
        return null;
    }

    private Message notifyFinish(long userId, String orderNo) {
        OrderRec rec = visible(userId, orderNo);
        if (userId != rec.guideId || advance(rec) != OrderState.TRAVELING) {
            throw ApiException.refuse("当前订单不能提醒游客");
        }
        rec.notified = true;
        return new ChangeOrderStateResponse("已提醒游客确认出行完成", "您的行程已结束，请确认完成并评价本次出行");
    }

    private String channelFeeText(Float totalPrice) {
        float price = totalPrice == null ? 0f : totalPrice;
        return "渠道手续费¥" + JourneyApi.format(Math.round(price * channelFeeRate * 100) / 100f)
                + "（" + JourneyApi.format(channelFeeRate * 100) + "%）";
    }

    // ---------------------------------------------------------------- payment and coupons

    /** Gives a newly registered user the promotion coupons; no lock, as registration calls it inside its own. */
    public void giveCoupons(long userId) {
        userCoupons.putIfAbsent(userId, new CopyOnWriteArrayList<>(coupons));
    }

    /** A user's coupons that no payment has spent yet. */
    private List<Coupon> availableCoupons(long userId) {
        return userCoupons.getOrDefault(userId, new ArrayList<>());
    }

    private Message couponList(long userId, CouponQueryRequest request) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon coupon : availableCoupons(userId)) {
            list.add(coupon.newBuilder().canConsumer(true).build());
        }
        return new CouponListResponse(list);
    }

    /**
     * A charge for the deposit of a waiting order, less a coupon, for the payment SDK. The backend
     * never marks an order paid by the SDK itself; a coupon that covers the whole deposit pays the
     * order here and is spent (couponFullPay), with no charge for the SDK.
     */
    Message charge(long userId, GetChargeRequest request) {
        OrderRec rec = visible(userId, request.orderNo);
        synchronized (this) {
            if (rec.userId != userId || advance(rec) != OrderState.PAYING) {
                throw ApiException.refuse("订单当前不可支付");
            }
            Coupon coupon = null;
            for (CouponRequest wanted : request.couponRequest) {
                for (Coupon c : availableCoupons(userId)) {
                    if (c.couponCode.equals(wanted.couponCode)) {
                        coupon = c;
                    }
                }
                if (coupon == null) {
                    throw ApiException.refuse("优惠券不可用");
                }
            }
            float deposit = deposit(rec);
            if (coupon != null && rec.totalPrice < coupon.leastCost) {
                throw ApiException.refuse("订单金额未满" + JourneyApi.format(coupon.leastCost) + "元，不能使用该优惠券");
            }
            float amount = coupon == null ? deposit : Math.max(0f, deposit - coupon.reduceCost);
            if (coupon != null && amount == 0f) {
                availableCoupons(userId).remove(coupon);
                rec.couponPrice = deposit;
                toState(rec, OrderState.SUBCRIBED);
                return new GetChargeResponse(null, true);
            }
            JsonObject charge = new JsonObject();
            charge.addProperty("id", "ch_" + rec.orderNo + "_" + System.currentTimeMillis());
            charge.addProperty("object", "charge");
            charge.addProperty("order_no", rec.orderNo);
            charge.addProperty("amount", Math.round(amount * 100));
            charge.addProperty("currency", "cny");
            ChargeType type = request.chargeType == null ? ChargeType.ALIPAY : request.chargeType;
            charge.addProperty("channel", type == ChargeType.WX || type == ChargeType.WX_PUB ? "wx" : type == ChargeType.UNION ? "upacp" : "alipay");
            charge.addProperty("subject", rec.journey.name);
            return new GetChargeResponse(charge.toString(), false);
        }
    }

    // ---------------------------------------------------------------- shared trips

    private OrderShareInfo shareInfo(OrderRec rec) {
        if (rec.shareOf != null) {
            OrderRec source = orders.get(rec.shareOf);
            ShareRec share = source == null ? null : source.share;
            return new OrderShareInfo(rec.shareOf, rec.unitPrice, rec.number, share == null ? null : share.assembleTime,
                    share == null ? null : share.assembleAddress, rec.state == OrderState.PAYING
                    ? OrderShareInfoState.ORDER_SHARE_ACCEPT : OrderShareInfoState.ORDER_SHARE_SUBSCRIBED, linkMen(source));
        }
        ShareRec share = rec.share;
        if (share == null) {
            return null;
        }
        return new OrderShareInfo(rec.orderNo, seatPrice(rec), share.seats, share.assembleTime, share.assembleAddress,
                share.state, linkMen(rec));
    }

    private List<User> linkMen(OrderRec rec) {
        List<User> users = new ArrayList<>();
        if (rec != null && rec.share != null) {
            for (Long id : rec.share.linkMen) {
                users.add(userOf(id));
            }
        }
        return users;
    }

    /** A seat on a shared trip costs its share of the trip's total. */
    private float seatPrice(OrderRec rec) {
        int people = rec.number + (rec.share == null ? 0 : rec.share.seats);
        return Math.round(rec.totalPrice / Math.max(1, people) * 100) / 100f;
    }

    /** The tourist opens the free seats of a paid trip to others (with the meeting time and place), or declines. */
    private synchronized Message answerShare(long userId, SaveOrderShareInfoRequest request) {
        OrderRec rec = visible(userId, request.orderNo);
        ShareRec share = rec.share;
        boolean open = share != null && (share.state == OrderShareInfoState.ORDER_SHARE_OPEN
                || share.state == OrderShareInfoState.ORDER_SHARE_ACCEPT || share.state == OrderShareInfoState.ORDER_SHARE_REJECT);
        if (rec.userId != userId || !open || advance(rec) != OrderState.SUBCRIBED) {
            throw ApiException.refuse("该订单不能拼车");
        }
        if (request.toState == OrderShareInfoState.ORDER_SHARE_ACCEPT) {
            if (request.number != null && request.number < share.taken) {
                throw ApiException.refuse("已有" + share.taken + "位游客加入，座位数不能再少");
            }
            if (request.number == null || request.number < 1 || JourneyApi.isEmpty(request.assembleTime)
                    || JourneyApi.isEmpty(request.assembleAddress)) {
                throw ApiException.refuse("请填写拼车人数、集合时间和地点");
            }
            share.seats = request.number;
            share.assembleTime = request.assembleTime;
            share.assembleAddress = request.assembleAddress;
        } else if (request.toState == OrderShareInfoState.ORDER_SHARE_REJECT) {
            if (share.taken > 0) {
                throw ApiException.refuse("已有游客加入，不能取消拼车");
            }
        } else {
            throw ApiException.refuse("不能修改为该状态");
        }
        share.state = request.toState;
        return null;
    }

    private List<OrderRec> openShares(String keyword) {
        List<OrderRec> list = new ArrayList<>();
        for (OrderRec rec : orders.values()) {
            ShareRec share = rec.share;
            if (share != null && share.state == OrderShareInfoState.ORDER_SHARE_ACCEPT && share.taken < share.seats
                    && advance(rec) == OrderState.SUBCRIBED
                    && (JourneyApi.isEmpty(keyword) || (rec.journey.name + rec.journey.address).contains(keyword))) {
                list.add(rec);
            }
        }
        list.sort(Comparator.comparingLong((OrderRec r) -> r.departureSec).thenComparing(r -> r.orderNo));
        return list;
    }

    private Message shareList(OrderShareInfoListRequest request) {
        List<OrderRec> list = openShares(request.keyword);
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        List<OrderShareInfoItem> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) {
            OrderRec rec = list.get(i);
            page.add(new OrderShareInfoItem(rec.orderNo, rec.journey.name, rec.journey.imgUrl, shareText(rec),
                    rec.journey.address, rec.share.assembleTime, "¥" + JourneyApi.format(seatPrice(rec)) + "/人"));
        }
        return new OrderShareInfoListResponse(page, list.size() > pageNo * pageSize, pageNo);
    }

    private String shareText(OrderRec rec) {
        return rec.departureTime + "出发，剩余" + (rec.share.seats - rec.share.taken) + "个座位";
    }

    private Message shareDetail(String orderNo) {
        OrderRec rec = orderNo == null ? null : orders.get(orderNo);
        if (rec == null || rec.share == null) {
            throw ApiException.refuse("拼车信息不存在");
        }
        ShareRec share = rec.share;
        boolean valid = share.state == OrderShareInfoState.ORDER_SHARE_ACCEPT && share.taken < share.seats
                && advance(rec) == OrderState.SUBCRIBED;
        List<OrderShareRow> rows = new ArrayList<>();
        rows.add(new OrderShareRow("出发日期", rec.departureTime, null));
        rows.add(new OrderShareRow("集合时间", share.assembleTime, null));
        rows.add(new OrderShareRow("集合地点", share.assembleAddress, null));
        rows.add(new OrderShareRow("剩余座位", String.valueOf(share.seats - share.taken), null));
        Guide guide = server.guides.guide(rec.guideId);
        if (guide == null) {
            guide = new Guide.Builder().id(rec.guideId).name(userOf(rec.guideId).nickname).build();
        }
        JourneyPrice price = new JourneyPrice(rec.priceId, "拼车座位", rec.selectPrice, seatPrice(rec), null);
        return new OrderShareInfoDetail.Builder().orderNo(rec.orderNo).name(rec.journey.name).imgUrl(rec.journey.imgUrl)
                .orderShareInfo(shareText(rec)).address(rec.journey.address).assembleTime(share.assembleTime)
                .priceStr("¥" + JourneyApi.format(seatPrice(rec)) + "/人").remainNumber(share.seats - share.taken)
                .orderShareRowList(rows).guider(guide).linkManList(linkMen(rec)).attention("拼车订单需在出发前完成支付，集合时请准时到达")
                .totalNumber(share.seats).unitPrice(price).selectPrice(rec.selectPrice).journeyId((int) (long) rec.journey.id)
                .invalidTips(valid ? null : "该拼车已满员或已失效").build();
    }

    /** A seat booking on someone's shared trip: an order of its own, waiting for payment. */
    private Message bookShare(long userId, OrderShareSubscribeRequest request) {
        OrderRec rec = new OrderRec();
        synchronized (this) {
            OrderRec source = request.orderNo == null ? null : orders.get(request.orderNo);
            ShareRec share = source == null ? null : source.share;
            if (share == null || share.state != OrderShareInfoState.ORDER_SHARE_ACCEPT || advance(source) != OrderState.SUBCRIBED) {
                throw ApiException.refuse("该拼车已失效");
            }
            if (source.userId == userId || source.guideId == userId) {
                throw ApiException.refuse("不能加入自己的行程");
            }
            int number = request.number == null ? 0 : request.number;
            if (number < 1 || number > share.seats - share.taken) {
                throw ApiException.refuse("剩余座位不足");
            }
            rec.orderNo = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format(Locale.US, "%06d", nextOrderSeq++);
            rec.userId = userId;
            rec.guideId = source.guideId;
            rec.journey = source.journey;
            rec.type = OrderType.ORDER_TYPE_ORDER_SHARE;
            rec.shareOf = source.orderNo;
            rec.number = number;
            rec.priceId = source.priceId;
            rec.selectPrice = "拼车座位";
            rec.unitPrice = seatPrice(source);
            rec.totalPrice = Math.round(rec.unitPrice * number * 100) / 100f;
            rec.depositPercent = source.depositPercent;
            rec.departureSec = source.departureSec;
            rec.returnSec = source.returnSec;
            rec.departureTime = source.departureTime;
            rec.returnTime = source.returnTime;
            rec.linkman = request.linkMan;
            rec.phone = request.linkPhone;
            rec.remark = request.remark;
            rec.scheduling = source.scheduling;
            rec.notes = source.notes;
            rec.createTime = System.currentTimeMillis();
            toState(rec, OrderState.PAYING);
            share.taken += number;
            share.linkMen.add(userId);
            orders.put(rec.orderNo, rec);
        }
        return view(rec, userId);
    }

    // ---------------------------------------------------------------- order itineraries

    private OrderRec party(long userId, String orderNo) {
        OrderRec rec = visible(userId, orderNo);
        if (rec.userId != userId && rec.guideId != userId) {
            throw ApiException.refuse("订单不存在");
        }
        return rec;
    }

    private OrderRec editable(long userId, String orderNo) {
        OrderRec rec = party(userId, orderNo);
        OrderState state = advance(rec);
        if (userId != rec.guideId || !(state == OrderState.CONFIRMING || state == OrderState.PAYING || state == OrderState.GUIDE_QUICK_ORDER)) {
            throw ApiException.refuse("当前订单不能修改行程");
        }
        return rec;
    }

    private Message itinerary(long userId, String orderNo) {
        OrderRec rec = party(userId, orderNo);
        List<JourneyBasicInfo> basic = new ArrayList<>();
        basic.add(new JourneyBasicInfo("出行日期", rec.returnTime == null ? rec.departureTime : rec.departureTime + " 至 " + rec.returnTime));
        basic.add(new JourneyBasicInfo("出行人数", rec.number + "人"));
        basic.add(new JourneyBasicInfo("价格套餐", rec.selectPrice));
        if (!JourneyApi.isEmpty(rec.linkman)) {
            basic.add(new JourneyBasicInfo("联系人", rec.linkman + (JourneyApi.isEmpty(rec.phone) ? "" : " " + rec.phone)));
        }
        return new Itinerary(rec.journey, basic, rec.scheduling, rec.notes);
    }

    private Message modifySchedule(long userId, ModifyItineraryScheduleRequest request) {
        OrderRec rec = editable(userId, request.orderNo);
        List<String> lines = new ArrayList<>();
        for (String line : request.scheduling.split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line);
            }
        }
        List<JourneyExtraInfo> scheduling = new ArrayList<>();
        scheduling.add(new JourneyExtraInfo(null, lines));
        rec.scheduling = scheduling;
        return null;
    }

    /** Each given note replaces the order's note of the same title, or is added. */
    private synchronized Message modifyNotes(long userId, ModifyItineraryNotesRequest request) {
        OrderRec rec = editable(userId, request.orderNo);
        List<JourneyExtraInfo> notes = new ArrayList<>(rec.notes);
        for (JourneyExtraInfo note : request.notes) {
            boolean replaced = false;
            for (int i = 0; i < notes.size(); i++) {
                if (notes.get(i).title != null && notes.get(i).title.equals(note.title)) {
                    notes.set(i, note);
                    replaced = true;
                }
            }
            if (!replaced) {
                notes.add(note);
            }
        }
        rec.notes = notes;
        return null;
    }

    /** The guide's itinerary form for an order (one per order, saved again on each edit). */
    private Message saveItinerary(long userId, SaveItineraryRequest request) {
        OrderRec rec = party(userId, request.orderNo);
        if (userId != rec.guideId || FINAL.contains(advance(rec))) {
            throw ApiException.refuse("当前订单不能填写行程单");
        }
        ItineraryTemplate template = request.templateId == null ? null : server.catalogue.itineraryTemplate(request.templateId);
        if (template == null) {
            throw ApiException.refuse("行程单模板不存在");
        }
        for (ItineraryItem item : CatalogueJson.items(template)) {
            if (Boolean.TRUE.equals(item.notNull) && JourneyApi.isEmpty(JourneyApi.value(request.itineraryDataItems, item.id))) {
                throw ApiException.refuse("请填写" + item.title);
            }
        }
        synchronized (this) {
            ItineraryRec itinerary = rec.itineraryId == null ? null : itineraries.get(rec.itineraryId);
            if (itinerary == null) {
                itinerary = new ItineraryRec();
                itinerary.id = nextItineraryId++;
                itinerary.orderNo = rec.orderNo;
                itinerary.guideId = userId;
                itineraries.put(itinerary.id, itinerary);
                rec.itineraryId = itinerary.id;
            }
            itinerary.templateId = template.id;
            itinerary.items = new ArrayList<>(request.itineraryDataItems);
            rec.itineraryState = ItineraryState.COMPLETED;
        }
        return null;
    }

    private ItineraryRec ownItinerary(long userId, Integer id) {
        ItineraryRec itinerary = id == null ? null : itineraries.get(id);
        if (itinerary == null || itinerary.guideId != userId) {
            throw ApiException.refuse("行程单不存在");
        }
        return itinerary;
    }

    private Message itineraryData(long userId, Integer id) {
        ItineraryRec itinerary = ownItinerary(userId, id);
        return new ItineraryData(itinerary.templateId, itinerary.items);
    }

    private Message itineraryDetail(long userId, String orderNo) {
        OrderRec rec = party(userId, orderNo);
        ItineraryRec itinerary = rec.itineraryId == null ? null : itineraries.get(rec.itineraryId);
        if (itinerary == null) {
            throw ApiException.refuse("行程单尚未填写");
        }
        return orderItinerary(itinerary, rec, userId == rec.guideId && !FINAL.contains(advance(rec)));
    }

    private OrderItinerary orderItinerary(ItineraryRec itinerary, OrderRec rec, boolean editable) {
        List<ItineraryDetailItem> details = new ArrayList<>();
        ItineraryTemplate template = server.catalogue.itineraryTemplate(itinerary.templateId);
        for (ItineraryItem item : CatalogueJson.items(template)) {
            String value = JourneyApi.value(itinerary.items, item.id);
            if (!JourneyApi.isEmpty(value)) {
                details.add(new ItineraryDetailItem(item.title, display(item, value)));
            }
        }
        String name = template == null || JourneyApi.isEmpty(template.name) ? "行程单" : template.name;
        return new OrderItinerary(itinerary.id, rec.journey.name + " " + name, rec.journey.imgUrl,
                rec.departureTime + " · " + rec.number + "人", itinerary.guideId, itinerary.template, editable, details);
    }

    /** A saved value as text: option titles for choices, a count for pictures. */
    private static String display(ItineraryItem item, String value) {
        if (!item.itineraryItemOptions.isEmpty()) {
            List<String> titles = new ArrayList<>();
            for (ItineraryItemOption option : item.itineraryItemOptions) {
                if (value.equals(option.value) || value.contains("\"" + option.value + "\"")) {
                    titles.add(option.title);
                }
            }
            return titles.isEmpty() ? value : String.join("、", titles);
        }
        if (item.itineraryItemType == com.obririx.api.business.protobuf.ItineraryItemType.ITINERARY_ITEM_TYPE_SCHEDULE) {
            // The form's days: [{"destinations":[{"name":...}]}], one line per day.
            List<String> days = new ArrayList<>();
            for (com.google.gson.JsonElement day : com.google.gson.JsonParser.parseString(value).getAsJsonArray()) {
                List<String> names = new ArrayList<>();
                for (com.google.gson.JsonElement place : day.getAsJsonObject().getAsJsonArray("destinations")) {
                    names.add(place.getAsJsonObject().get("name").getAsString());
                }
                days.add("第" + (days.size() + 1) + "天：" + String.join("、", names));
            }
            return String.join("\n", days);
        }
        if (value.startsWith("[{") || value.startsWith("{\"url\"")) {
            return "图片";
        }
        return value;
    }

    private Message templateList(long userId, ItineraryListRequest request) {
        List<ItineraryRec> list = new ArrayList<>();
        for (ItineraryRec itinerary : itineraries.values()) {
            if (itinerary.guideId == userId && itinerary.template) {
                list.add(itinerary);
            }
        }
        list.sort(Comparator.comparingInt((ItineraryRec i) -> i.id).reversed());
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        List<OrderItinerary> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) {
            ItineraryRec itinerary = list.get(i);
            page.add(orderItinerary(itinerary, orders.get(itinerary.orderNo), false));
        }
        return new ItineraryListResponse(page, list.size() > pageNo * pageSize, pageNo);
    }

    private Message setTemplate(long userId, Integer id, boolean template) {
        ItineraryRec itinerary = ownItinerary(userId, id);
        if (itinerary.template == template) {
            throw ApiException.refuse(template ? "已经是模板" : "不是模板");
        }
        itinerary.template = template;
        return null;
    }
}
