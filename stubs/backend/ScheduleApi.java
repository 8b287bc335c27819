// Part of the backend replacement (stubs/backend): schedules (排期), their days and receivers.
package backend;

public final class ScheduleApi {
    private final BackendServer server;

    ScheduleApi(BackendServer server) {
        this.server = server;
    }
}
