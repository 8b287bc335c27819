// Part of the backend replacement (stubs/backend): wallet, withdrawal accounts and password, bills and points.
package backend;

public final class WalletApi {
    private final BackendServer server;

    WalletApi(BackendServer server) {
        this.server = server;
    }
}
