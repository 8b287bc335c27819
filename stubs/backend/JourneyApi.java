// Part of the backend replacement (stubs/backend): journeys: lists, details, favorites, reviews, and the guide's journey products.
package backend;

import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyDetail;

public final class JourneyApi {
    private final BackendServer server;

    JourneyApi(BackendServer server) {
        this.server = server;
    }

    /** The detail page of a journey, or null. */
    public synchronized JourneyDetail journeyDetail(long id) {
        return null;
    }

    /** A journey in list form, or null. */
    public synchronized Journey journey(long id) {
        return null;
    }
}
