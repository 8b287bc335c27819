// Part of the backend replacement (stubs/backend): orders, consultations, payments, coupons, shared orders and order itineraries.
package backend;

import com.obririx.api.business.protobuf.Order;

public final class OrderApi {
    private final BackendServer server;

    OrderApi(BackendServer server) {
        this.server = server;
    }

    /** The order as its buyer sees it, or null. */
    public synchronized Order order(String orderNo) {
        return null;
    }
}
