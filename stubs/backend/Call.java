// Part of the backend replacement (stubs/backend): one decoded API call.
package backend;

import com.obririx.api.business.protobuf.BaseHttpRequest;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

public final class Call {
    public final BackendServer server;
    public final String path;
    public final BaseHttpRequest request;

    Call(BackendServer server, String path, BaseHttpRequest request) {
        this.server = server;
        this.path = path;
        this.request = request;
    }

    /** Decodes the payload; a call without one decodes as the empty message. */
    public <T> T payload(ProtoAdapter<T> adapter) throws IOException {
        return adapter.decode(request.data == null ? new byte[0] : request.data.toByteArray());
    }

    /** The id of the user whose token the call carries, or null for a visitor. */
    public Long userId() {
        return server.accounts.userIdFor(request.token);
    }

    /** The caller's user id; a call without a valid session fails with "not logged in". */
    public long requireUser() {
        Long id = userId();
        if (id == null) {
            throw new ApiException(1007, "无效身份，请重新登录");
        }
        return id;
    }
}
