package backend;

import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderShareInfo;

/** Test-side edits of the backend's orders: the states that a guide, a payment or an operator would set. */
public final class OrderEdits {
    private OrderEdits() {
    }

    /** Stores an order's state, state text, coupon amount and car-share offer as given; the other fields keep their values. */
    public static void putOrder(BackendServer server, Order order) {
        OrderApi api = server.orders;
        synchronized (api) {
            OrderApi.OrderRec rec = api.orders.get(order.orderNo);
            api.toState(rec, order.orderState);
            rec.stateInfo = order.stateInfo;
            rec.couponPrice = order.couponPrice == null ? 0f : order.couponPrice;
            OrderShareInfo info = order.orderShareInfo;
            if (rec.shareOf == null && info != null) {
                OrderApi.ShareRec share = rec.share != null ? rec.share : new OrderApi.ShareRec();
                share.state = info.orderShareInfoState;
                share.seats = info.number == null ? 0 : info.number;
                share.assembleTime = info.assembleTime;
                share.assembleAddress = info.assembleAddress;
                rec.share = share;
            } else if (rec.shareOf == null) {
                rec.share = null;
            }
        }
    }
}
