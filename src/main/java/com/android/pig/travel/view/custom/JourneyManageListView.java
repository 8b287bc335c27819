/*
 * Shows a guide's journeys of one category as a list that can be refreshed and paged. The
 * EmptyTipProvider passed in supplies the category and the empty-state text. Pages come from
 * GuideJourneyListLoader and reach loadCallback only between window attach and detach. Tapping a
 * row opens the journey for editing through ItineraryManager. The offline button and the
 * long-press menu lead through confirm dialogs to requests that set the journey offline or delete
 * it. On success both reload the first page through onHide. A SearchEvent, delivered by EventBus
 * on the main thread, runs onShow.
 */
package com.android.pig.travel.view.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.JourneyManageAdapter;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.GuideJourneyListView;
import com.android.pig.travel.manager.ItineraryManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.request.ChangeJourneyStateHandler;
import com.android.pig.travel.request.DeleteJourneyRequester;
import com.android.pig.travel.request.GuideJourneyListLoader;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.BaseRecyclerView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideJourney;
import com.obririx.api.business.protobuf.GuideJourneyCategory;
import com.obririx.api.business.protobuf.GuideJourneyListResponse;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.JourneyState;
import com.squareup.wire.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JourneyManageListView extends BaseRecyclerView {

    private JourneyManageAdapter adapter;
    /**
     * The pager keeps the paging position: resetPage starts over, isFirstPage tells whether the
     * next result is the first page, and each loadGuideJourneys call asks for the next page.
     */
    private GuideJourneyListLoader pager = new GuideJourneyListLoader();
    private GuideJourneyListView loadCallback = new GuideJourneyListView() {
        @Override
        public void onLoaded(GuideJourneyListResponse response) {
            hideError();
            stopRefresh();
            // The response's hasNext value decides whether the list may ask for another page when
            // scrolled to the end.
            getLoadMoreContainer().loadMoreFinish(false, response.hasNext);
            // && binds tighter than ||. The response is shown when it has items, or when rows are
            // already shown, even if the response list is empty or null then: the first page
            // replaces the rows, later pages are appended after them. The empty page appears only
            // when nothing is shown and the pager is on the first page.
            if (response.guideJourneyList != null && response.guideJourneyList.size() != 0
                    || adapter.getItemCount() != 0) {
                if (pager.isFirstPage()) {
                    adapter.replaceAll(response.guideJourneyList);
                } else {
                    adapter.addAll(response.guideJourneyList);
                }
                refreshAdapter();
            } else if (pager.isFirstPage()) {
                showError(initViews());
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message request) {
            // Any earlier error page is removed as soon as a response comes in, before onLoaded
            // runs.
            hideError();
        }

        @Override
        public void onError(int errorCode, String msg) {
            // The refresh indicator is stopped first so it does not keep spinning behind the error
            // page built from the code and message.
            stopRefresh();
            showErrorPage(errorCode, msg);
        }
    };
    /**
     * Set once in the constructor. Its category goes with every page request, and its text fills
     * the empty page.
     */
    private EmptyTipProvider emptyTip;
    // Kept here: the request senders hold their listeners weakly.
    private ItineraryManager itineraryManager = new ItineraryManager();
    /**
     * These hold the latest delete and offline callbacks so they stay alive while the request
     * runs. Starting another request of the same kind replaces the held callback.
     */
    private DismissCallback deleteCallback, offlineCallback;
    /**
     * These shared providers, one for each journey category, are meant to be passed to the
     * constructor; every instance built with the same one shows the same category and empty text.
     */
    public static EmptyTipProvider allEmptyTip = new EmptyTipProvider() {
        @Override
        public String getEmptyText() {
            return "您还没有创建玩法哦～";
        }

        @Override
        public GuideJourneyCategory getCategory() {
            return GuideJourneyCategory.GUIDE_JOURNEY_CATEGORY_ALL;
        }
    };
    public static EmptyTipProvider publishedEmptyTip = new EmptyTipProvider() {
        @Override
        public String getEmptyText() {
            return "没有已上线的玩法哦～";
        }

        @Override
        public GuideJourneyCategory getCategory() {
            return GuideJourneyCategory.GUIDE_JOURNEY_CATEGORY_PUBLISH;
        }
    };
    public static EmptyTipProvider completingEmptyTip = new EmptyTipProvider() {
        @Override
        public String getEmptyText() {
            return "没有待发布的玩法哦~";
        }

        @Override
        public GuideJourneyCategory getCategory() {
            return GuideJourneyCategory.GUIDE_JOURNEY_CATEGORY_COMPLETING;
        }
    };
    public static EmptyTipProvider offlineEmptyTip = new EmptyTipProvider() {
        @Override
        public String getEmptyText() {
            return "没有已下线的玩法哦~";
        }

        @Override
        public GuideJourneyCategory getCategory() {
            return GuideJourneyCategory.GUIDE_JOURNEY_CATEGORY_OFFLINE;
        }
    };
    public static EmptyTipProvider reviewingEmptyTip = new EmptyTipProvider() {
        @Override
        public String getEmptyText() {
            return "没有审核中的玩法哦～";
        }

        @Override
        public GuideJourneyCategory getCategory() {
            return GuideJourneyCategory.GUIDE_JOURNEY_CATEGORY_REVIEWING;
        }
    };

    public JourneyManageListView(Context context, EmptyTipProvider emptyTip) {
        super(context);
        this.emptyTip = emptyTip;
    }

    /**
     * Pairs the category to request with the text shown when that category has no journeys.
     */
    public static abstract class EmptyTipProvider {
        public abstract String getEmptyText();

        public abstract GuideJourneyCategory getCategory();
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // The adapter field is assigned only here, so loadCallback can touch adapter only after
        // createAdapter has run.
        adapter = new JourneyManageAdapter(getContext());
        adapter.setListener(new JourneyManageAdapter.OnJourneyActionListener() {

            @Override
            public void onJourneyClick(int position, GuideJourney journey) {
                JourneyManageListView.this.onJourneyClick(position, journey);
            }

            @Override
            public void onOfflineClick(int position, GuideJourney journey) {
                confirmOffline(position, journey);
            }

            @Override
            public void onJourneyLongClick(int position, GuideJourney journey) {
                showActionMenu(position, journey);
            }
        });
        return adapter;
    }

    @Override
    protected void onLoadMore() {
        // Each call asks the pager for its next page of the current category; refresh, onShow and
        // onHide reset the pager first to get the first page.
        pager.loadGuideJourneys(emptyTip.getCategory());
    }

    @Override
    public void onShow() {
        // The list refreshes only while the pager is still at its first page. Once more pages have
        // been requested, showing the list again keeps the rows it already has.
        if (pager.isFirstPage()) {
            pager.resetPage();
            autoRefresh();
        }
    }

    @Override
    public void onHide() {
        // Unlike onShow, this resets and requests the first page without the automatic refresh
        // indicator. The delete and offline callbacks call it to reload the list.
        pager.resetPage();
        onLoadMore();
    }

    @Override
    protected void onRefresh() {
        pager.resetPage();
        onLoadMore();
    }

    @Override
    protected void onWindowAttached() {
        pager.addListener(loadCallback);
    }

    @Override
    protected void onWindowDetached() {
        pager.removeListener(loadCallback);
    }

    private void onJourneyClick(int position, GuideJourney journey) {
        // The journey's templateId is passed as the category id to startEdit.
        int categoryId = journey.templateId;
        previewJourney(categoryId, journey);
    }

    private void previewJourney(int categoryId, GuideJourney journey) {
        // onSuccess shows the loading dialog, and each of the other three callbacks hides it.
        // Loaded content opens the editor with example items, and a saved template opens it
        // without them.
        itineraryManager.startEdit(categoryId, journey.id, 0, new ItineraryManager.TemplateCallback() {
            @Override
            public void onSuccess() {
                showLoadingDialog();
            }

            @Override
            public void onContentLoaded(long userTemplateId, int cityId, ItineraryTemplate itineraryTemplate, List<ItineraryDataItem> exampleItems) {
                hideLoadingDialog();
                Navigator.openCreateJourneyContentWithDataPublish(BaseActivity.getCurrentActivity(), userTemplateId, cityId, itineraryTemplate, exampleItems, true);
            }

            @Override
            public void onSaved(long userTemplateId, int cityId, ItineraryTemplate itineraryTemplate) {
                hideLoadingDialog();
                Navigator.openCreateJourneyContentPublish(BaseActivity.getCurrentActivity(), userTemplateId, cityId, itineraryTemplate, true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMessage);
            }
        });
    }

    private void showActionMenu(int position, GuideJourney journey) {
        // The menu has a single "删除" entry, so any item click leads to the delete confirmation.
        DialogUtils.showListDialogInContext(getContext(), new String[]{"删除"}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                confirmDelete(position, journey);
            }
        }).show();
    }

    private void confirmDelete(int position, GuideJourney journey) {
        // Deletion starts only from this dialog's click listener, never straight from the long
        // press.
        DialogUtils.showConfirmDialog("删除玩法", "您确定删除此玩法吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteJourney(position, journey);
            }
        }).show();
    }

    private void deleteJourney(int position, GuideJourney journey) {
        // Each deletion uses a new requester, and its callback removes itself on both success and
        // error, so a requester keeps no listener once it has finished.
        DeleteJourneyRequester requester = new DeleteJourneyRequester();
        requester.addListener(deleteCallback = new DismissCallback() {
            @Override
            public void onAction() {
                requester.removeListener(this);
                hideLoadingDialog();
                Logger.debug("JourneyManageListView", "deleteJourney position=" + position);
                // The first page is reloaded through onHide, so the list reflects the deletion
                // whatever the current row order.
                onHide();
            }

            @Override
            public void onResponse(Cmd cmd, Message request) {
                // The loading dialog appears when the server response arrives and is dismissed in
                // onAction or onError.
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorCode, String msg) {
                requester.removeListener(this);
                hideLoadingDialog();
                ToastUtil.showToastOnUi(msg);
            }
        });
        // The request is sent only after the listener is registered, so none of its callbacks can
        // be missed.
        requester.requestDeleteJourney(journey);
    }

    private void confirmOffline(int position, GuideJourney journey) {
        DialogUtils.showCustomConfirmDialog("是否下线玩法", "下线后玩法无法被购买，如需修改玩法请点击玩法进行编辑。","下线","取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                offlineJourney(position, journey);
            }
        }).show();
    }

    private void offlineJourney(int position, GuideJourney journey) {
        ChangeJourneyStateHandler handler = new ChangeJourneyStateHandler();
        // This follows the same pattern as the delete flow: the callback is held in a field,
        // removes itself when done, and reloads through onHide on success.
        handler.addListener(offlineCallback = new DismissCallback() {
            @Override
            public void onAction() {
                hideLoadingDialog();
                handler.removeListener(this);
                onHide();
            }

            @Override
            public void onResponse(Cmd cmd, Message request) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorCode, String msg) {
                handler.removeListener(this);
                hideLoadingDialog();
                ToastUtil.showToastOnUi(msg);
            }
        });
        // Wire's newBuilder copies the journey's fields, so the request carries the whole journey
        // with only its state changed to offline.
        handler.changeJourneyState(journey.newBuilder().journeyState(JourneyState.JOURNEY_STATE_OFFLINE).build());
    }

    /**
     * Builds the empty-state page: a fixed picture plus the text of the current category's
     * provider.
     */
    private ErrorInfo initViews() {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.imageRes = R.drawable.image_empty_pig;
        errorInfo.title = emptyTip.getEmptyText();
        return errorInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retry(SearchEvent event) {
        // onShow refreshes only while the pager is at its first page, so this event can leave the
        // list unchanged.
        onShow();
    }
}
