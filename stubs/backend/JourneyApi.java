// Part of the backend replacement (stubs/backend): journeys: lists, details, favorites, reviews, and the guide's journey products.
package backend;

public final class JourneyApi {
    private final BackendServer server;

    JourneyApi(BackendServer server) {
        this.server = server;
    }
}
