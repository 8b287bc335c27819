// Part of the backend replacement (stubs/backend): guide profile, certification, team members and backgrounds.
package backend;

public final class GuideApi {
    private final BackendServer server;

    GuideApi(BackendServer server) {
        this.server = server;
    }
}
