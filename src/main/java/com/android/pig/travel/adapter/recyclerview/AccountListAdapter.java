/*
 * Shows saved payout accounts in a RecyclerView. Each row shows the withdraw type text, an
 * optional holder name and account number, and a check icon when the row's id matches the selected
 * account. onCreateViewHolder inflates a row and onBindViewHolder fills it from getItem. Taps and
 * long presses on any row go to the single listener registered through setOnAccountClickListener.
 * The selection and the listener are plain fields read at bind and click time, so a new selection
 * shows only on rows bound after setSelectedAccount is called.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.CommonUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.UserAccount;

/**
 * 账户列表的适配器
 */

public class AccountListAdapter extends BaseListAdapter<UserAccount> {
    /**
     * Read when a row is tapped, not when it is bound, so a listener set later still reaches rows
     * already on screen; while null, taps and long presses do nothing.
     */
    private OnAccountClickListener listener;
    /**
     * Compared by id in isSelected; while null, no row shows the check icon.
     */
    private UserAccount selectedAccount;

    public AccountListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext())
                                  .inflate(R.layout.item_account_list, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
        // Captured as final so the click closures below report the account bound to this holder on
        // this bind.
        final UserAccount account = getItem(position);
        accountViewHolder.typeView.setText(CommonUtils.getWithdrawTypeText(account.accountType));
        // TextUtils.isEmpty is true for null as well as "", so a missing name hides the label
        // instead of showing an empty template.
        if (!TextUtils.isEmpty(account.accountName)) {
            accountViewHolder.nameView.setVisibility(View.VISIBLE);
            accountViewHolder.nameView.setText(getContext().getString(R.string.label_account_name,
                                                                      account.accountName));
        } else {
            accountViewHolder.nameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(account.account)) {
            accountViewHolder.accountView.setVisibility(View.VISIBLE);
            accountViewHolder.accountView.setText(getContext().getString(R.string.label_account_no,
                                                                         account.account));
        } else {
            accountViewHolder.accountView.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled holder reports its current row's
        // account and position, not the ones it first showed.
        accountViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAccountClick(account, position);
                }
            }
        });
        accountViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onAccountLongClick(account, position);
                }

                // Returning true consumes the long press, so Android does not perform a normal
                // click on release. onAccountClick does not follow onAccountLongClick.
                return true;
            }
        });

        // Visibility is set in both cases so a recycled row that was checked before does not keep
        // its icon.
        boolean isSelected = isSelected(account);
        accountViewHolder.selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Does not notify the adapter; callers need a refresh for rows already on screen to change
     * their icon.
     */
    public void setSelectedAccount(UserAccount account) {
        this.selectedAccount = account;
    }

    private boolean isSelected(UserAccount account) {
        // Matches by id, so a different UserAccount object with the same id still counts as
        // selected.
        return selectedAccount != null && selectedAccount.id.equals(account.id);
    }


    /**
     * Looks up the row's four views once per inflated row so binds only set text and visibility.
     */
    private class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView typeView;
        TextView nameView;
        TextView accountView;
        ImageView selectedIcon;

        public AccountViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_title);
            nameView = itemView.findViewById(R.id.tv_name);
            accountView = itemView.findViewById(R.id.tv_account);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
        }
    }

    public void setOnAccountClickListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    /**
     * 账户列表项的点击事件监听器
     */
    public interface OnAccountClickListener {
        void onAccountClick(UserAccount account, int position);

        void onAccountLongClick(UserAccount account, int position);
    }
}
