/*
 * Shows the user's accounts in a list and hands the tapped one back to the caller. The base
 * recycler activity builds the adapter, the requester and the reply listener through the create
 * hooks. Each list reply either replaces every row or shows the empty-account error. The toolbar's
 * right action opens the add-account screen, and a successful return from it reloads the list. A
 * long press offers deletion through a separate requester. When the reply arrives, the row is
 * removed, and if it was the caller's preselected account, the selection is cleared and a
 * ScrollEvent is posted.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.adapter.recyclerview.AccountListAdapter;
import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.ScrollEvent;
import com.android.pig.travel.request.AccountListRequester;
import com.android.pig.travel.request.DeleteAccountRequester;
import com.android.pig.travel.callback.AccountListView;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.obririx.api.business.protobuf.AccountListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UserAccount;
import com.squareup.wire.Message;

public class AccountListActivity extends BaseRecyclerActivity {

    /**
     * Account preselected by the caller through the "default_account" extra. It can be null, and
     * it is reset to null once that account is deleted.
     */
    private UserAccount defaultAccount;
    private AccountListRequester presenter;

    private AccountListAdapter accountAdapter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        defaultAccount = (UserAccount) getIntent().getSerializableExtra("default_account");
        super.onInitView(savedInstanceState);
        setToolbarTitle("选择账户");
        setRightText("新建账户");
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 229 is checked in onActivityResult so that only this screen's
                // successful return triggers a reload.
                Navigator.openAddAccount(AccountListActivity.this, 229);
            }
        });
    }

    @Override
    protected BaseListAdapter createAdapter() {
        //=============== adapter =================
        accountAdapter = new AccountListAdapter(this);
        accountAdapter.setSelectedAccount(defaultAccount);
        accountAdapter.setOnAccountClickListener(new AccountListAdapter.OnAccountClickListener() {
            @Override
            public void onAccountClick(UserAccount account, int position) {
                // Returns the tapped account under the "value" key with RESULT_OK and closes the
                // picker.
                Intent data = new Intent();
                data.putExtra("value", account);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onAccountLongClick(UserAccount account, int position) {
                showDeleteDialog(account, position);
            }
        });
        return accountAdapter;
    }

    @Override
    protected void onLoadMore() {
        // Requests the whole list again. presenter is created only in createManager, so that must
        // run first.
        presenter.requestAccountList();
    }

    @Override
    protected BaseRequestListener createManager() {
        presenter = new AccountListRequester();
        return presenter;
    }

    @Override
    protected CmdCallback createListener() {
        return new AccountListView() {
            @Override
            public void onLoaded(AccountListResponse accountListResponse) {
                showMainView();
                showMainView();
                // Load-more is ended before branching, so it stops whether the reply is empty or
                // not.
                getLoadMoreContainer().loadMoreFinish(false, false);
                // An empty or missing list leaves the adapter untouched, so rows from an earlier
                // load stay in it while the error is shown.
                if (ListUtils.isEmpty(accountListResponse.accounts)) {
                    showError(ErrorInfo.emptyAccount);
                } else {
                    // A non-empty reply replaces every row, so a reload after an add shows the
                    // server's full current list.
                    accountAdapter.replaceAll(accountListResponse.accounts);
                    refreshAdapter();
                }
            }

            @Override
            public void onResponse(Cmd cmd, Message protobufMessage) {
                showLoadingView();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure the main view is restored and load-more is ended before the error is
                // shown, as on the success path.
                showMainView();
                getLoadMoreContainer().loadMoreFinish(false, false);
                showNormalError(errorCode, errorMessage);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, or a cancelled add, skips the reload and passes straight to the base
        // class.
        if (resultCode == RESULT_OK && requestCode == 229) {
            onLoadMore();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //================== delete ================

    private void showDeleteDialog(final UserAccount account, final int position) {

        // The dialog has a single entry, so any item click starts the delete.
        DialogUtils.showListDialogInContext(this, new String[]{"删除"}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                deleteAccount(account, position);
            }
        }).show();
    }

    /**
     * Linear search of the adapter by account id. For rows with ids [a, b, c] and account b it
     * returns 1; if b is no longer listed it returns -1.
     */
    private int indexOfAccount(UserAccount account) {
        for (int i = 0; i < accountAdapter.getItemCount(); i++) {
            if (account.id.equals(accountAdapter.getItem(i).id)) {
                return i;
            }
        }
        return -1;
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback deleteCallback;

    /**
     * Each call builds its own requester and listener, and the new listener replaces any earlier
     * one held in deleteCallback.
     */
    public void deleteAccount(final UserAccount account, final int position) {
        DeleteAccountRequester accountRequester = new DeleteAccountRequester();
        accountRequester.addListener(deleteCallback = new DismissCallback() {
            @Override
            public void onAction() {
                hideLoadingDialog();
                // Removes by account id, looked up in the current list when the reply arrives.
                int index = indexOfAccount(account);
                // A negative index means the account is no longer listed, so nothing is removed.
                if (index >= 0) {
                    accountAdapter.removeItem(index);
                }
                // the deleted account was the selected one: clear the selection
                if (defaultAccount != null && account.id.equals(defaultAccount.id)) {
                    defaultAccount = null;
                    accountAdapter.setSelectedAccount((UserAccount) null);

                    ScrollEvent scrollEvent = new ScrollEvent();
                    EventPublisher.getInstance().postScroll(scrollEvent);
                }
            }

            @Override
            public void onResponse(Cmd cmd, Message protobufMessage) {
                // The loading dialog shown here is hidden by both onAction and onError.
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadingDialog();
                // On failure the list and the selection are left unchanged and the server's
                // message is shown as a toast.
                ToastUtil.showToastOnUi(errorMessage);
            }
        });
        accountRequester.requestDeleteAccount(account);
    }
}
