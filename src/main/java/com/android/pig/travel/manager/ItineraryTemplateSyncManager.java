/*
 * Provides a process-wide object that asks the itinerary template service for updates, sending the
 * version of the cached template response, or an empty string when none is cached. sync registers
 * the listener before sending the request. The listener removes itself when the typed response or
 * an error arrives.
 */
package com.android.pig.travel.manager;

import com.android.pig.travel.callback.UpdateItineraryTemplateCallback;
import com.android.pig.travel.request.UpdateItineraryTemplateService;
import com.android.pig.travel.util.DataCache;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UpdateItineraryTemplateResponse;
import com.squareup.wire.Message;

/**
 * 同步所有的模板
 */
public class ItineraryTemplateSyncManager {
    private UpdateItineraryTemplateService updater;
    /**
     * volatile so that the double-checked locking on the class object in getInstance hands other
     * threads a fully built instance.
     */
    private static volatile ItineraryTemplateSyncManager instance = null;
    private ItineraryTemplateSyncManager() {
        updater = new UpdateItineraryTemplateService();
    }

    public static ItineraryTemplateSyncManager getInstance() {
        if(instance == null) {
            synchronized (ItineraryTemplateSyncManager.class) {
                if(instance == null) {
                    instance = new ItineraryTemplateSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * 同步所有的模板
     */
    public void sync() {
        // Registering before the request ensures that even an immediate reply reaches the
        // listener.
        updater.addListener(updateListener);
        UpdateItineraryTemplateResponse response = DataCache.getItineraryTemplateResponse();
        String version = response != null ? response.version : "";
        updater.requestUpdateItineraryTemplate(version);
    }

    private UpdateItineraryTemplateCallback updateListener = new UpdateItineraryTemplateCallback() {
        @Override
        public void onResponse(UpdateItineraryTemplateResponse response) {
            // The listener detaches itself after the typed reply or an error, so a later sync has
            // to register it again, which sync does each time.
            updater.removeListener(updateListener);
        }

        @Override
        public void onResponse(Cmd cmd, Message m) {

        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            updater.removeListener(updateListener);
        }
    };
}
