/*
 * Lists the user's saved favorites page by page and decides what tapping one does.
 * BaseRecyclerActivity drives paging through FavoriteListRequester and calls onLoadMore for each
 * further page, while favoriteListCallback appends every page and switches between the loading,
 * error and content views. When the intent carries a peer uin and a valid conversation type, a tap
 * forwards the favorite's text or journey card into that conversation after a confirmation dialog.
 * Otherwise a tap opens the journey or text detail, and a long press offers forwarding or
 * deletion. EventBus events remove or replace rows by position.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.FavoriteListView;
import com.android.pig.travel.request.CancelFavHandler;
import com.android.pig.travel.request.FavoriteListRequester;
import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.FavoriteAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.monitor.event.FavoriteEvent;
import com.android.pig.travel.monitor.event.PositionEvent;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.MessageUtil;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Favorite;
import com.obririx.api.business.protobuf.FavoriteListResponse;
import com.obririx.api.business.protobuf.FavoriteText;
import com.obririx.api.business.protobuf.FavoriteType;
import com.obririx.api.business.protobuf.Journey;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavListActivity extends BaseRecyclerActivity {
    private FavoriteAdapter favoriteAdapter;
    /**
     * Serves both as the request manager handed to the base class and as the source of the current
     * page number the callback checks.
     */
    private FavoriteListRequester listPresenter = new FavoriteListRequester();
    /**
     * Sends the unfavorite request for menu deletions; deleteFavorite registers a new listener on
     * it for each call.
     */
    private CancelFavHandler favoriteManager = new CancelFavHandler();

    @Override
    protected BaseListAdapter createAdapter() {
        favoriteAdapter = new FavoriteAdapter(this);
        return favoriteAdapter;
    }

    @Override
    protected void onLoadMore() {
        listPresenter.requestFavorites();
    }

    @Override
    protected BaseRequestListener createManager() {
        return listPresenter;
    }

    @Override
    protected CmdCallback createListener() {
        return favoriteListCallback;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setTitleRes(R.string.title_activity_fav_list);
        // loadFavorites sets listeners on favoriteAdapter, so the adapter must exist by this
        // point.
        loadFavorites();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void retry(SearchEvent event) {
    }

    /**
     * Runs on the main thread because it changes the adapter; the position must still index the
     * row that was unfavorited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelFavoriteEvent(PositionEvent event) {
        favoriteAdapter.removeItem(event.getPosition());
        ToastUtil.showToast(this, getResources().getString(R.string.cancel_fav_success));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteEvent(FavoriteEvent event) {
        // Replaces the favorite at event.position in place instead of reloading the list.
        favoriteAdapter.updateFavorite(event.position, event.favorite);
    }

    private FavoriteListView favoriteListCallback = new FavoriteListView() {
        @Override
        public void onLoaded(final FavoriteListResponse response) {
            showMainView();
            hideError();
            // A null response leaves the list and the load-more footer untouched.
            if (response != null) {
                boolean hasNext = response.hasNext;
                // An empty or missing list is reported as empty to loadMoreFinish, and the
                // server's hasNext decides whether more pages follow; for example, a page of 10
                // items with hasNext false gives loadMoreFinish(false, false).
                boolean hasItems = response.favoriteList != null && response.favoriteList.size() > 0;
                favoriteAdapter.addAll(response.favoriteList);
                getLoadMoreContainer().loadMoreFinish(!hasItems, hasNext);
                refreshAdapter();
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message msg) {
            // Only the first page shows the full-screen loading view; later pages rely on the
            // load-more footer.
            if (listPresenter.getPage() == 1) {
                showLoadingView();
            }
        }

        @Override
        public void onError(int error_code, String msg) {
            // A first-page failure replaces the screen with an error view, while a later page only
            // marks the footer as failed so the loaded rows stay visible.
            if (listPresenter.getPage() == 1) {
                showNormalError(error_code, msg);
            } else {
                getLoadMoreContainer().loadMoreError();
            }
        }
    };

    private TIMConversationType conversationType;
    private String uin;

    private void loadFavorites() {
        uin = getStringExtra("uin");
        // A missing conversation_type extra passes -1 to the lookup.
        conversationType = ImManager.getInstance().getConversationType(getIntExtraOr("conversation_type", -1));
        // Opened for a conversation: tapping a favorite sends it there
        if (!TextUtils.isEmpty(uin) && conversationType != TIMConversationType.Invalid) {
            // In this mode there is no long-press menu, and tapping a favorite of any other type
            // does nothing.
            favoriteAdapter.setClickListener(new FavoriteAdapter.FavoriteClickListener() {
                @Override
                public void onFavoriteClick(final int position, final Favorite favorite) {
                    if (favorite.type == FavoriteType.FAVORITE_TYPE_TEXT) {
                        forwardText(favorite, uin, conversationType);
                    } else if (favorite.type == FavoriteType.FAVORITE_TYPE_JOURNEY) {
                        forwardJourney(favorite, uin, conversationType);
                    }
                }
            });
        } else {
            // Journey favorites are decoded from their stored bytes to get the id for an inner
            // journey URI; a decode failure is only logged and nothing opens.
            favoriteAdapter.setClickListener(new FavoriteAdapter.FavoriteClickListener() {
                @Override
                public void onFavoriteClick(final int position, final Favorite favorite) {
                    if (favorite.type == FavoriteType.FAVORITE_TYPE_JOURNEY) {
                        try {
                            final Journey journey = Journey.ADAPTER.decode(favorite.data);
                            String uri = UriRouter.buildInnerUrlWithParams("journey", new Pair[]{new Pair("journey_no", journey.id)});
                            UriRouter.openUri(FavListActivity.this, uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (favorite.type == FavoriteType.FAVORITE_TYPE_TEXT) {
                        // The position is passed with the favorite so the detail screen can refer
                        // back to this row.
                        Navigator.openFavoriteDetail(FavListActivity.this, favorite, position);
                    }
                }
            });
            favoriteAdapter.setLongClickListener(new FavoriteAdapter.FavoriteLongClickListener() {
                @Override
                public void onFavoriteLongClick(final int position, final Favorite favorite) {
                    showFavoriteMenu(position, favorite);
                }
            });
        }
    }

    /**
     * Text favorites are sent as a text element with an empty title.
     */
    private void forwardText(final Favorite favorite, final String uin, final TIMConversationType tim) {
        try {
            final FavoriteText text = FavoriteText.ADAPTER.decode(favorite.data);
            sendToConversation(uin, tim, "", TIMElemType.Text.ordinal(), text.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Journey favorites are sent as a custom element whose content is the JSON card built from the
     * decoded journey, titled with the journey name.
     */
    private void forwardJourney(final Favorite favorite, final String uin, final TIMConversationType tim) {
        try {
            final Journey journey = Journey.ADAPTER.decode(favorite.data);
            String json = MessageUtil.buildJourneyCard(journey);
            sendToConversation(uin, tim, journey.name, TIMElemType.Custom.ordinal(), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-row preview of the target conversation with its name and avatar, and sends only
     * after the user confirms; confirming also closes this screen.
     */
    private void sendToConversation(final String uin, final TIMConversationType tim, final String title, final int elemType, final String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_conversation_list, null);
        ImageView ivHead = (ImageView) view.findViewById(R.id.ava_img);
        TextView tvName = (TextView) view.findViewById(R.id.notice_title);
        String name = MessageUtil.getPeerName(uin, tim);
        String head = MessageUtil.getPeerAvatar(uin, tim);
        tvName.setText(name);
        // With no avatar URL, the view keeps the layout's default image.
        if (!TextUtils.isEmpty(head)) {
            // The avatar URL is sized to the chat avatar dimensions, truncated from float to int
            // pixels.
            ImageUtils.loadRoundedImage(this, ivHead, ImageUtils.buildImageUrl(head, (int) getResources().getDimension(R.dimen.chat_ava_width), (int) getResources().getDimension(R.dimen.chat_ava_height)), R.drawable.default_user_bg);
        }
        DialogUtils.showViewConfirmDialog(getString(R.string.select_conversation_dialog_title), view, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ImManager.getInstance().sendMessageByType(uin, tim, title, elemType, content);
                finish();
            }
        }).show();
    }

    private void showFavoriteMenu(final int position, final Favorite favorite) {
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                // Indices follow the items array below: 0 is forward, 1 is delete.
                switch (i) {
                    case 0: {
                        openFavorite(favorite);
                        break;
                    }
                    case 1: {
                        deleteFavorite(position, favorite);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };
        String[] items = new String[]{getResources().getString(R.string.forward), AppHelper.getString(R.string.delete)};
        DialogUtils.showListDialog(items, itemClickListener).show();
    }

    private void openFavorite(final Favorite favorite) {
        if (favorite.type == FavoriteType.FAVORITE_TYPE_TEXT) {
            try {
                final FavoriteText text = FavoriteText.ADAPTER.decode(favorite.data);
                // For text, the content also serves as the title shown while choosing a
                // conversation.
                Navigator.openSelectConversation(this, text.content, TIMElemType.Text.ordinal(), text.content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (favorite.type == FavoriteType.FAVORITE_TYPE_JOURNEY) {
            try {
                final Journey journey = Journey.ADAPTER.decode(favorite.data);
                String json = MessageUtil.buildJourneyCard(journey);
                Navigator.openSelectConversation(this, journey.name, TIMElemType.Custom.ordinal(), json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback deleteCallback;

    private void deleteFavorite(final int position, final Favorite favorite) {
        // Each call adds a new listener that removes itself on success or error; the field holds
        // it while the request runs.
        favoriteManager.addListener(deleteCallback = new DismissCallback() {
            @Override
            public void onAction() {
                favoriteManager.removeListener(this);
                // The row is removed only after the server confirms, using the position captured
                // when the menu opened.
                favoriteAdapter.removeItem(position);
            }

            @Override
            public void onResponse(Cmd cmd, Message msg) {

            }

            @Override
            public void onError(int error_code, String msg) {
                favoriteManager.removeListener(this);
            }
        });
        // favorite.id is a boxed Long; longValue unboxes it for the request.
        favoriteManager.cancelFavoriteOther(favorite.id.longValue());
    }
}
