/*
 * Shows the user's stored auto-reply messages as a list under an on/off switch, and keeps the copy
 * held by AutoReplyManager in step with the server. Startup reads the stored items, builds one
 * AutoReplyAdapter row per item, and then registers with AutoReplyRequester (which answers through
 * onLoaded, onResponse and onError) and with AutoReplyService (whose EmptyCallback reports a
 * finished set request). Row toggles, switch changes and edits of the enabled item each send a set
 * request, and onComplete then writes the outcome locally, re-reads the list and rebuilds the
 * rows. Creating and editing go through EditAutoReplyActivity, whose results return in
 * onActivityResult.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.callback.AutoReplySettingView;
import com.android.pig.travel.callback.EmptyCallback;
import com.android.pig.travel.request.AutoReplyRequester;
import com.android.pig.travel.request.AutoReplyService;
import com.android.pig.travel.adapter.AutoReplyAdapter;
import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.manager.AutoReplyManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.AutoReplyItem;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.view.ListViewForScrollView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AutoReplySetting;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class AutoReplySettingActivity extends ToolbarActivity implements AutoReplySettingView{
    private List<AutoReplyItem> autoReplies =new ArrayList<AutoReplyItem>();
    private List<BaseViewCreator> adapterItems = new ArrayList<>();
    private MultiTypeAdapter listAdapter;
    /**
     * Set to true by refreshAdapters when any item's b() has autoReply set; it decides the
     * switch's initial state.
     */
    private boolean hasAutoReply = false;
    /**
     * The last item in list order whose b() has autoReply true, as found by refreshAdapters; null
     * until such an item is seen.
     */
    private AutoReplyItem enabledItem = null;
    /**
     * Item that a row toggle asked the server to enable; onComplete checks it to choose what to
     * store, and switch changes and edits clear it so onComplete stores enabledItem instead.
     */
    private AutoReplyItem pendingItem = null;
    @BindView(R.id.auto_reply_switch)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.auto_reply_list)
    ListViewForScrollView mAutoReplyList;
    @BindView(R.id.auto_reply_add)
    Button mAddBtn;
    @BindView(R.id.auto_reply_setting_scrollveiw)
    ScrollView mScrollView;
    @BindView(R.id.auto_reply_activity_content_container)
    LinearLayout mContentContainer;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auto_reply_setting;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        ButterKnife.bind(this);
        // The listener is attached before the initial setChecked below, so if that call changes
        // the state and an enabled item exists, startup also sends a set request.
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    mContentContainer.setVisibility(View.GONE);
                }else{
                    mContentContainer.setVisibility(View.VISIBLE);
                }
                // Rebuilds the enabled item's setting with the new flag and the same text, applies
                // it through a(...) and sends it; with no enabled item the switch only changes
                // visibility.
                if(null!=enabledItem) {
                    pendingItem = null;
                    AutoReplySetting autoReplySetting = new AutoReplySetting.Builder().autoReply(isChecked).autoReplyMsg(enabledItem.b().autoReplyMsg).build();
                    enabledItem.a(autoReplySetting);
                    AutoReplyService.getInstance().setAutoReply(isChecked,enabledItem.b().autoReplyMsg);
                }

            }
        });
        listAdapter = new MultiTypeAdapter(this);
        mAutoReplyList.setAdapter(listAdapter);
        // Loading must come first because refreshAdapters derives hasAutoReply and enabledItem
        // from the list just read.
        loadAutoReplies();
        refreshAdapters();
        if (hasAutoReply) {
            mSwitchCompat.setChecked(true);
            mContentContainer.setVisibility(View.VISIBLE);
        } else {
            mSwitchCompat.setChecked(false);
            mContentContainer.setVisibility(View.GONE);
        }

        // Both listeners stay registered until onDestroy removes them; the request's answer
        // arrives in onLoaded.
        AutoReplyRequester.getInstance().addListener(this);
        AutoReplyRequester.getInstance().requestAutoReply();
        AutoReplyService.getInstance().addListener(callback);
    }

    private EmptyCallback callback = new EmptyCallback() {
        // Persists the switched or toggled auto reply locally once the server accepted it
        @Override
        public void onComplete() {
            // A row toggle started this request. Example: X enabled, Y toggled, so Y is stored
            // enabled and X stored disabled; the refresh below then makes Y the enabledItem.
            if(null!=pendingItem) {
                AutoReplyManager.getInstance().saveAutoReply(pendingItem.a(), new AutoReplySetting.Builder().
                        autoReplyMsg(pendingItem.b().autoReplyMsg).autoReply(true).build());
                if (null!=enabledItem&&enabledItem.a() != pendingItem.a()) {
                    AutoReplyManager.getInstance().saveAutoReply(enabledItem.a(), new AutoReplySetting.Builder().
                            autoReplyMsg(enabledItem.b().autoReplyMsg).autoReply(false).build());
                }
                }else if(null!=enabledItem){
                AutoReplyManager.getInstance().saveAutoReply(enabledItem.a(),enabledItem.b());
            }


            // Re-reading from the store makes the rows and enabledItem match what was just saved.
            autoReplies.clear();
            autoReplies = AutoReplyManager.getInstance().getAutoReplies(UserSessionManager.getInstance().getUserId());
            refreshAdapters();
        }
        @Override
        public void onResponse(Cmd cmd, Message message) {

        }

        @Override
        public void onError(int code, String error) {

        }
    };
    /**
     * Unregistering from both singletons stops callbacks into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AutoReplyRequester.getInstance().removeListener(this);
        AutoReplyService.getInstance().removeListener(callback);
    }

    @OnClick(R.id.auto_reply_add)
    public void addReply(View view) {
        EditAutoReplyActivity.startCreate(this);
    }

    /**
     * Defaults are initialised before the read; a null or empty result leaves the list empty.
     */
    private void loadAutoReplies() {
        autoReplies.clear();
        AutoReplyManager.getInstance().initDefaultAutoReplies();
        List<AutoReplyItem> list = AutoReplyManager.getInstance().getAutoReplies(UserSessionManager.getInstance().getUserId());
        if (null != list &&list.size()>0) {
            autoReplies.addAll(list);
        }
    }
    /**
     * Rebuilds every row from autoReplies and wires its toggle, long-click and click handlers;
     * when several items are enabled, the last one becomes enabledItem.
     */
    private void refreshAdapters() {
        adapterItems.clear();
        for (AutoReplyItem item : autoReplies) {
            AutoReplyAdapter autoReplyAdapter = new AutoReplyAdapter(item);
            if (item.b().autoReply) {
                hasAutoReply = true;
                enabledItem = item;
            }
            autoReplyAdapter.setToggleListener(new AutoReplyAdapter.ToggleListener() {
                @Override
                public void onToggle(AutoReplyItem item) {
                    // Only records and sends the request; local storage changes wait for
                    // onComplete.
                    pendingItem = item;
                    AutoReplyService.getInstance().setAutoReply(true,pendingItem.b().autoReplyMsg);
                }
            });
            autoReplyAdapter.setLongClickListener(new AutoReplyAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(final AutoReplyItem item) {
                    // Only items that are not enabled can be deleted; confirming removes the item
                    // from the store and from the list, then rebuilds the rows.
                    if (!item.b().autoReply) {
                        DialogUtils.showConfirmDialog(getString(R.string.tips), "确定删除此条自动回复？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AutoReplyManager.getInstance().deleteAutoReply(UserSessionManager.getInstance().getUserId(),item.a());
                                autoReplies.remove(item);
                                refreshAdapters();
                            }
                        }).show();
                    }

                }
            });
            autoReplyAdapter.setClickListener(new AutoReplyAdapter.ClickListener() {
                @Override
                public void onItemClick(AutoReplyItem item) {
                    EditAutoReplyActivity.startEdit(AutoReplySettingActivity.this,item);
                }
            });
            adapterItems.add(autoReplyAdapter);
        }
        listAdapter.replaceItems(adapterItems);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Edit result: an enabled item is copied onto enabledItem and sent to the server, to be
        // stored later by onComplete; a disabled one is saved at once and the list reloaded.
        if(resultCode== RESULT_OK&&requestCode==186)
        {
            AutoReplyItem autoReplyItem = (AutoReplyItem)data.getSerializableExtra("auto_reply_edit_content");//修改自动回复消息
            if(null!=autoReplyItem)
            {
                if(autoReplyItem.b().autoReply)
                {
                    pendingItem = null;
                    enabledItem.a(autoReplyItem.b());
                    AutoReplyService.getInstance().setAutoReply(true,autoReplyItem.b().autoReplyMsg);
                }else {
                    AutoReplyManager.getInstance().saveAutoReply(autoReplyItem.a(), autoReplyItem.b());
                    autoReplies.clear();
                    autoReplies = AutoReplyManager.getInstance().getAutoReplies(UserSessionManager.getInstance().getUserId());
                    refreshAdapters();
                }
            }
        }else if(resultCode==RESULT_OK&&requestCode==187)//创建自动回复消息
        {
            String result = data.getStringExtra("auto_reply_edit_content");
            AutoReplyManager.getInstance().saveAutoReply(UserSessionManager.getInstance().getUserId(),new AutoReplySetting
                    .Builder().autoReply(false).autoReplyMsg(result).build());
            autoReplies.clear();
            autoReplies = AutoReplyManager.getInstance().getAutoReplies(UserSessionManager.getInstance().getUserId());
            refreshAdapters();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Matches the server setting to local items by message text. Example: local "A" enabled and
     * "B", server returns "B" enabled, so B is saved with the server setting, A is saved disabled
     * and isExist turns false.
     */
    @Override
    public void onLoaded(AutoReplySetting autoReplySetting) {
        hideLoadingDialog();
        boolean isExist = true;
        for(AutoReplyItem item:autoReplies){
            if (item.b().autoReplyMsg.equals(autoReplySetting.autoReplyMsg)){
                isExist = false;
                AutoReplyManager.getInstance().saveAutoReply(item.a(),autoReplySetting);
                if (null != enabledItem && enabledItem.a() != item.a()) {
                    AutoReplyManager.getInstance().saveAutoReply(enabledItem.a(), new AutoReplySetting.Builder().
                            autoReply(false).autoReplyMsg(enabledItem.b().autoReplyMsg).build());
                }
            }
        }
        // isExist stays true only when no local text matched, so the server setting is then stored
        // as a new entry under the user id.
        if (isExist){
            AutoReplyManager.getInstance().saveAutoReply(UserSessionManager.getInstance().getUserId(),autoReplySetting);
        }
        List<AutoReplyItem> changedLists = AutoReplyManager.getInstance().getAutoReplies(UserSessionManager.getInstance().getUserId());
        autoReplies.clear();
        // Rows are rebuilt only when the store returns items.
        if(null!=changedLists&&changedLists.size()>0){
            autoReplies.addAll(changedLists);
            refreshAdapters();
        }
        // Mirroring the server flag on the switch also runs its listener if the state changes.
        if (autoReplySetting.autoReply) {
            mSwitchCompat.setChecked(true);
        } else {
            mSwitchCompat.setChecked(false);
        }
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
        // The loading dialog shown here is hidden again by onLoaded or onError.
        showLoadingDialog();
    }

    @Override
    public void onError(int code, String error) {
        hideLoadingDialog();
        // Unchecking the switch also runs the switch listener if it was checked.
        mSwitchCompat.setChecked(false);
    }
}
