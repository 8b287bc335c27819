// Part of the backend replacement (stubs/backend): guide profile, certification, team members and backgrounds.
package backend;

import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.User;

public final class GuideApi {
    private final BackendServer server;

    GuideApi(BackendServer server) {
        this.server = server;
    }

    /** The guide card of a guide user, built from the user and the guide profile, or null. */
    public synchronized Guide guide(long userId) {
        User user = server.accounts.user(userId);
        if (user == null || user.role != Role.ROLE_GUIDE) {
            return null;
        }
        return new Guide.Builder().id(user.id).name(user.nickname).avatar(user.avatar).bgImg(user.bgImg)
                .intro(user.introduction).teamRole(user.teamRole).build();
    }
}
