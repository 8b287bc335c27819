// Part of the backend replacement (stubs/backend): catalogue: home, destinations, search, flash screen, operation AD, version check, settings.
package backend;

public final class CatalogueApi {
    private final BackendServer server;

    CatalogueApi(BackendServer server) {
        this.server = server;
    }
}
