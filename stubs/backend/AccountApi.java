// Part of the backend replacement (stubs/backend): accounts, sessions, captchas, login, registration, verification and profile.
package backend;

import com.obririx.api.business.protobuf.User;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountApi {
    private final BackendServer server;
    /** token -> user id of each open session. */
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();

    /** user id -> the user as stored (no token or IM sign: those belong to a login reply). */
    private final Map<Long, User> users = new HashMap<>();

    AccountApi(BackendServer server) {
        this.server = server;
    }

    /** The stored user, or null. */
    public synchronized User user(long id) {
        return users.get(id);
    }

    /** Stores a user (a new one or a changed copy), under its id. */
    public synchronized void putUser(User user) {
        users.put(user.id, user.newBuilder().token(null).tlsSign(null).build());
    }

    /** The user of an open session, or null. */
    public Long userIdFor(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Opens a session for a user and returns its token. */
    public String openSession(long userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    /** Ends every session of a user, as an expired login does. */
    public void closeSessions(long userId) {
        sessions.values().removeIf(id -> id == userId);
    }

    /** A token that lets a Qiniu upload store one key. */
    public String uploadToken(String key) {
        return "upload:" + key + ":" + UUID.randomUUID();
    }
}
