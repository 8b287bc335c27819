/*
 * Shows the members of one chat group as a grid of avatars. On view init it binds the grid,
 * attaches an empty MultiTypeAdapter, reads the group id from the "uin" intent extra and requests
 * that group's members from the group manager. The success callback builds one AvaAdapter item per
 * member's user, replaces the adapter's items with them and puts the member count into the screen
 * title.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.AvaAdapter;
import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.view.ExpandableGridView;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailActivity extends BaseActivity {

    @BindView(R.id.gride_view)
    ExpandableGridView gridView;

    MultiTypeAdapter memberAdapter;
    String groupId;

    @Override
    protected void onInitView(Bundle bundle) {
        setContentView(R.layout.activity_chat_detail);
        ButterKnife.bind(this);
        memberAdapter = new MultiTypeAdapter(getBaseContext());
        gridView.setAdapter(memberAdapter);
        // A missing "uin" extra leaves groupId null, and that null is what gets passed to
        // getGroupMembers.
        groupId = getIntent().getStringExtra("uin");
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object o) {

                // The callback is untyped, so the cast checks only that the payload is a List; the
                // element type is assumed.
                handleMembers((List<TIMGroupMemberInfo>) o);

            }


            public void handleMembers(final List<TIMGroupMemberInfo> members) {
                // The member callback is not assumed to run on the main thread, so the adapter and
                // title updates are posted through runOnUiThread.
                ChatDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole list is built first and handed over in one replaceItems call.
                        List<BaseViewCreator> list = new ArrayList<>();
                        int size = ListUtils.size(members);
                        for (int i = 0; i < size; i++) {
                            list.add(new AvaAdapter(members.get(i).getUser()));
                            setTitle(getString(R.string.chat_info, size));
                        }
                        memberAdapter.replaceItems(list);
                    }
                });

            }

        });
    }
}
