// Part of the backend replacement (stubs/backend): chat support, guide circle, new journeys, live videos, auto replies and reports.
package backend;

public final class SocialApi {
    private final BackendServer server;

    SocialApi(BackendServer server) {
        this.server = server;
    }
}
