/*
 * Shows a vertical section for order details with a title, an optional list of users, an arrow and
 * a clickable choose area. Its caller configures each part through separate setters. setUsers
 * builds a new UserListAdapter on each call and hides the whole list area when there are no users.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.listview.UserListAdapter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.User;

import java.util.List;

public class OrderDetailShareCarView extends LinearLayout {

    private View chooseLayout;
    private ListViewForScrollView userListView;
    private TextView operationTitle;
    private View listLayout;
    private ImageView arrowImage;

    public OrderDetailShareCarView(Context context) {
        super(context);
        initView(context);
    }

    public OrderDetailShareCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderDetailShareCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this as the parent appends the layout's children to this LinearLayout,
        // which stacks them vertically.
        inflate(context, R.layout.layout_order_detail_share_item, this);
        chooseLayout = findViewById(R.id.order_detail_share_choose_layout);
        userListView = (ListViewForScrollView) findViewById(R.id.user_list_view);
        operationTitle = (TextView) findViewById(R.id.tv_operation_title);
        listLayout = findViewById(R.id.list_layout);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
    }

    public void setUsers(List<User> users) {
        // A null or empty list hides listLayout but does not touch the list view, so any earlier
        // adapter stays set while it is hidden.
        if (users != null && users.size() > 0) {
            listLayout.setVisibility(VISIBLE);
            // Each non-empty call replaces the previous adapter with a new one built on the given
            // list.
            UserListAdapter userListAdapter = new UserListAdapter(getContext(), users);
            userListView.setAdapter(userListAdapter);
        } else {
            listLayout.setVisibility(GONE);
        }
    }

    public void setArrowVisible(boolean arrowVisible) {
        arrowImage.setVisibility(arrowVisible ? VISIBLE : GONE);
    }



    public void setChooseLayoutVisible(boolean chooseLayoutVisible) {
        chooseLayout.setVisibility(chooseLayoutVisible ? VISIBLE : GONE);
    }

    /**
     * The listener stays attached whatever the visibility. While chooseLayout is GONE, it receives
     * no taps.
     */
    public void setChooseClickListener(OnClickListener chooseClickListener) {
        chooseLayout.setOnClickListener(chooseClickListener);
    }

    public void setTitle(String title) {
        operationTitle.setText(title);
    }
}
