/*
 * Fetches an itinerary template for a journey day, then either returns it for saving (create mode)
 * or loads that day's content with it (edit mode). startCreate and startEdit store the ids and
 * callback, read the cached template response, and request an update using the cached version or
 * an empty one. The update result, or the cached copy on error, reaches onTemplateUpdated, which
 * branches on isCreating. In edit mode, the content loader's result comes back through
 * onContentLoaded. saveAndNotify skips the template fetch and loads content directly. All
 * listeners read the fields set by the most recent start or saveAndNotify call.
 */
package com.android.pig.travel.manager;

import com.android.pig.travel.callback.JourneyContentView;
import com.android.pig.travel.callback.UpdateJourneyTemplateCallback;
import com.android.pig.travel.request.JourneyContentLoader;
import com.android.pig.travel.request.UpdateJourneyTemplateService;
import com.android.pig.travel.util.DataCache;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.JourneyContentResponse;
import com.obririx.api.business.protobuf.UpdateJourneyTemplateResponse;
import com.squareup.wire.Message;

import java.util.List;

public class ItineraryManager {
    private int itineraryId;
    private long journeyId;
    private int dayIndex;// 起始天数
    private boolean isCreating;
    private ItineraryTemplate template;
    /**
     * Read from DataCache at each start; it is the fallback when the update request fails and when
     * a response carries no template.
     */
    private UpdateJourneyTemplateResponse cachedResponse;
    private TemplateCallback callback;

    private UpdateJourneyTemplateService updateService = new UpdateJourneyTemplateService();
    private JourneyContentLoader contentLoader = new JourneyContentLoader();

    /**
     * Both listeners are registered once in the constructor and live as long as this manager.
     */
    private UpdateJourneyTemplateCallback updateListener = new UpdateJourneyTemplateCallback() {
        @Override
        public void onResponse(UpdateJourneyTemplateResponse response) {
            // 缓存
            if(response.template != null && response.template.id != null) {
                DataCache.saveJourneyTemplate(response.template.id, response);
            }
            onTemplateUpdated(response);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // A failed update with a cached copy is handled as success using the cached template;
            // the error reaches the callback only when nothing is cached.
            if(cachedResponse != null) {
                onTemplateUpdated(cachedResponse);
            } else {
                if(callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message m) {
            // onSuccess fires for each raw command response from the update service, in either
            // mode.
            if(callback != null) {
                callback.onSuccess();
            }
        }
    };

    private void onTemplateUpdated(UpdateJourneyTemplateResponse response) {
        // Example: a response with a null template falls back to cachedResponse.template, and if
        // both are absent the template becomes null.
        template = response.template != null ? response.template
                : (cachedResponse != null ? cachedResponse.template : null);
        // Create mode stops here and returns the template through onSaved; edit mode goes on to
        // request the day's content.
        if(isCreating) {
            if(callback != null) {
                callback.onSaved(journeyId, dayIndex, template);
            }
        } else {
            saveTemplate(journeyId, dayIndex, template);
        }
    }

    private JourneyContentView contentListener = new JourneyContentView() {
        @Override
        public void onLoaded(JourneyContentResponse response) {
            if(callback != null) {
                callback.onContentLoaded(journeyId, dayIndex, template, response.itineraryDataItems);
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            if(callback != null) {
                callback.onError(errorCode, errorMessage);
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message m) {
            // Unlike the update listener, this raw-response success is forwarded only in create
            // mode, which saveAndNotify also sets.
            if(callback != null && isCreating) {
                callback.onSuccess();
            }
        }
    };

    public ItineraryManager() {
        updateService.addListener(updateListener);
        contentLoader.addListener(contentListener);
    }

    /**
     * 开始创建
     */
    public void startCreate(int id, long journeyId, int startDay, TemplateCallback callback) {
        this.itineraryId = id;
        this.journeyId = journeyId;
        this.dayIndex = startDay;
        this.callback = callback;
        // 状态
        isCreating = true;
        // 取缓存的版本号后请求更新
        cachedResponse = DataCache.getJourneyTemplate(id);
        // When nothing is cached, an empty version is sent, so the request carries no known
        // version.
        String version = cachedResponse != null ? cachedResponse.version : "";
        updateService.updateJourneyTemplate(version, id);
    }

    /**
     * 开始编辑
     */
    public void startEdit(int id, long journeyId, int startDay, TemplateCallback callback) {
        this.itineraryId = id;
        this.journeyId = journeyId;
        this.dayIndex = startDay;
        this.callback = callback;
        // 状态
        isCreating = false;
        // 取缓存的版本号后请求更新
        cachedResponse = DataCache.getJourneyTemplate(id);
        String version = cachedResponse != null ? cachedResponse.version : "";
        updateService.updateJourneyTemplate(version, id);
    }

    /**
     * 加载模板内容
     */
    private void saveTemplate(long journeyId, int dayIndex, ItineraryTemplate template) {
        contentLoader.loadJourneyContent(journeyId, dayIndex, template.id);
    }

    /**
     * 加载行程模板内容
     */
    public void saveAndNotify(long journeyId, int dayIndex, ItineraryTemplate template, TemplateCallback callback) {
        this.journeyId = journeyId;
        this.dayIndex = dayIndex;
        this.template = template;
        this.callback = callback;
        // Setting isCreating makes contentListener forward the raw-response success to
        // callback.onSuccess.
        isCreating = true;
        contentLoader.loadJourneyContent(journeyId, dayIndex, template.id);
    }

    /**
     * 回调
     */
    public interface TemplateCallback {
        void onSuccess();
        void onError(int errorCode, String errorMessage);
        void onSaved(long journeyId, int dayIndex, ItineraryTemplate template);
        void onContentLoaded(long journeyId, int dayIndex, ItineraryTemplate template, List<ItineraryDataItem> itineraryDataItems);
    }
}
