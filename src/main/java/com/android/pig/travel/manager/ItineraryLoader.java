/*
 * Loads an itinerary in two requests. The first fetches the template for a journey and sends the
 * version of any cached copy. The second fetches the scheduling data for the template's id and the
 * requested order, and that data is merged into the template before it reaches the LoadCallback.
 * Template responses carrying an id are cached, and the cached response stands in when the
 * template request fails. The callback, order id and loaded template stay in fields between the
 * two steps, so a new loadItinerary call overwrites the state of one still in flight.
 */
package com.android.pig.travel.manager;

import com.android.pig.travel.callback.SchedulingDataView;
import com.android.pig.travel.callback.SchedulingTemplateView;
import com.android.pig.travel.request.SchedulingDataLoader;
import com.android.pig.travel.request.SchedulingTemplateService;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.ItineraryTemplates;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.SchedulingData;
import com.obririx.api.business.protobuf.SchedulingTemplateResponse;
import com.squareup.wire.Message;

public class ItineraryLoader {

    /**
     * Template from the last template response; the data callback merges scheduling items into it,
     * so it has to be set before the data request returns.
     */
    private ItineraryTemplate itinerary;

    private LoadCallback callback;

    /**
     * Cached template response for the requested journey, or null; it supplies the version sent
     * with the request and is replayed through onTemplateLoaded if that request fails.
     */
    private SchedulingTemplateResponse response;

    /**
     * Order id given to loadItinerary, held until the template arrives and then passed to the data
     * request.
     */
    private int requestedType;


    /**
     * When true, a loaded template goes to the callback as it is with no data request, and a data
     * response without data reports empty.
     */
    private boolean callbackOnly = false;

    /**
     * Field initializers run before this body even though they appear below it, so both requests
     * and both listeners already exist here.
     */
    public ItineraryLoader() {
        this.templateRequest.addListener(this.templateCallback);
        this.dataRequest.addListener(this.dataCallback);
    }

    private void onTemplateLoaded(SchedulingTemplateResponse result) {

        this.itinerary = result.template;
        if (this.callbackOnly) {
            if (this.callback != null) {
                this.callback.onTemplateReady(result.template);
            }
        } else if (result.template == null || result.template.id == null) {
            if (this.callback != null) {
                this.callback.onEmpty();
            }
        } else {
            // A template with an id triggers the second request, with the template id used as the
            // journey id for the data lookup.
            this.saveTemplate(result.template.id, this.requestedType);
        }
    }

    private SchedulingTemplateService templateRequest = new SchedulingTemplateService();

    private SchedulingTemplateView templateCallback = new SchedulingTemplateView() {
        @Override
        public void onLoaded(SchedulingTemplateResponse result) {
            // Only responses with a template id are cached, keyed by that id, so the next
            // loadItinerary for it sends this response's version.
            if (result.template != null && result.template.id != null) {
                DataCache.saveSchedulingTemplate(
                        result.template.id,
                        result);
            }
            onTemplateLoaded(result);
        }

        @Override
        public void onResponse(Cmd cmd, Message body) {
            // This path reports empty to the callback rather than an error.
            if (callback != null) {
                callback.onEmpty();
            }
        }

        @Override
        public void onError(int code, String msg) {

            // Falls back to the cached response when one was found, so the cached template still
            // drives the data request and the error code is dropped.
            if (response != null) {
                onTemplateLoaded(response);
            } else {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }
    };

    private SchedulingDataLoader dataRequest = new SchedulingDataLoader();
    private SchedulingDataView dataCallback = new SchedulingDataView() {
        @Override
        public void onLoaded(SchedulingData result) {
            if (callback != null) {
                // Merges the data items into the template stored by the first step; the merge only
                // runs when a callback is registered.
                ItineraryTemplate current = ItineraryTemplates.mergeDataItems(itinerary, result.itineraryDataItems);

                callback.onTemplateReady(current);
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message body) {
            if (callback != null && callbackOnly) {
                callback.onEmpty();
            }
        }

        @Override
        public void onError(int code, String msg) {
            if (callback != null) {
                callback.onError(code, msg);
            }
        }
    };

    public void loadItinerary(int journeyId, int orderId, LoadCallback callback) {

        this.callback = callback;
        this.requestedType = orderId;

        this.response = DataCache.getSchedulingTemplate(
                journeyId);

        // The cached copy's version goes with the request; without a cached copy an empty string
        // is sent instead.
        String version = this.response != null ? this.response.version : "";

        // 正式行程单请求
        this.templateRequest.requestSchedulingTemplate(journeyId, version);
    }

    private void saveTemplate(int journeyId, int orderId) {
        // 获取数据
        this.dataRequest.getSchedulingData(journeyId, orderId);
    }

    /**
     * ItineraryLoader callback
     */
    public interface LoadCallback {

        /**
         * on error
         *
         * @param code error code
         * @param msg error message
         */
        void onError(int code, String msg);

        /**
         * callback of empty
         */
        void onEmpty();

        /**
         * callback of template ready
         *
         * @param template data
         */
        void onTemplateReady(ItineraryTemplate template);
    }


}
