// Part of the backend replacement (stubs/backend): orders, consultations, payments, coupons, shared orders and order itineraries.
package backend;

public final class OrderApi {
    private final BackendServer server;

    OrderApi(BackendServer server) {
        this.server = server;
    }
}
