/*
 * Loads an itinerary template in two network steps and hands the merged result to one
 * TemplateListener. selectTemplate seeds the template field from DataCache and sends its version,
 * or an empty one when nothing is cached, to GuideInfoTemplateLoader. A loaded template replaces
 * the field, is cached, and starts GuideInfoDataLoader for that template id and version. When the
 * guide data arrives, its data items are merged into the template and passed to onTemplateLoaded.
 * Set the listener before selectTemplate, because callbacks that arrive without one are dropped.
 */
package com.android.pig.travel.manager;

import com.android.pig.travel.callback.GuideInfoTemplateView;
import com.android.pig.travel.callback.GuideInfoView;
import com.android.pig.travel.request.GuideInfoDataLoader;
import com.android.pig.travel.request.GuideInfoTemplateLoader;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.ItineraryTemplates;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideInfo;
import com.obririx.api.business.protobuf.GuideInfoTemplateResponse;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.squareup.wire.Message;

/**
 * 司导模板管理类
 */
public class GuideTemplateManager {

    private TemplateListener listener;
    private GuideInfoTemplateResponse template;
    /**
     * Chooses which DataCache save method stores a loaded template; it is true only for type 0 and
     * is set again on each selectTemplate.
     */
    private boolean loadLocal = false;
    private GuideInfoTemplateLoader guideRequest = new GuideInfoTemplateLoader();
    private GuideInfoTemplateView templateResponseListener = new GuideInfoTemplateView() {
        @Override
        public void onResponse(Cmd cmd, Message msg) {
            // onComplete follows the template request's response, not the later guide data step.
            if (listener != null)
                listener.onComplete();
        }

        @Override
        public void onLoaded(GuideInfoTemplateResponse template) {
            GuideTemplateManager.this.template = template;
            if (loadLocal) {
                DataCache.saveGuideInfoTemplate(template);
            } else {
                DataCache.saveGuideInfoTemplateById(template);
            }
            templateService.loadGuideInfoData(template.template.id, template.version);
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            // If the template fetch fails but selectTemplate found a cached template, the flow
            // goes on with the cached id and version. The error is reported only when there is no
            // template at all.
            if (GuideTemplateManager.this.template != null) {
                templateService.loadGuideInfoData(GuideTemplateManager.this.template.template.id, GuideTemplateManager.this.template.version);
            } else {
                if (listener != null)
                    listener.onError(errorCode, errorDesc);
            }
        }
    };
    private GuideInfoDataLoader templateService = new GuideInfoDataLoader();
    private GuideInfoView guideListener = new GuideInfoView() {
        @Override
        public void onResponse(Cmd cmd, Message msg) {
        }

        @Override
        public void onLoaded(GuideInfo guideInfo) {
            // A null guideInfo delivers the bare template; otherwise the guide's data items are
            // merged into it.
            ItineraryTemplate template = (guideInfo == null) ? GuideTemplateManager.this.template.template
                    : ItineraryTemplates.mergeDataItems(GuideTemplateManager.this.template.template, guideInfo.dataItemList);
            if (listener != null)
                listener.onTemplateLoaded(template);
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            if (listener != null)
                listener.onError(errorCode, errorDesc);
        }
    };

    public GuideTemplateManager() {
        guideRequest.addListener(templateResponseListener);
        templateService.addListener(guideListener);
    }

    public void selectTemplate(int type) {
        loadLocal = (type == 0);
        template = DataCache.getGuideInfoTemplate(type);
        String version = (template != null) ? template.version : "";
        guideRequest.loadGuideInfoTemplate(type, version);
    }

    public void setListener(TemplateListener listener) {
        this.listener = listener;
    }

    public interface TemplateListener {
        void onTemplateLoaded(ItineraryTemplate template);
        void onError(int errorCode, String errorDesc);
        void onComplete();
    }
}
