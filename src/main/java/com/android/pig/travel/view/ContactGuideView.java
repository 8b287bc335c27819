/*
 * Shows a contact card for a user: avatar, formatted name, optional real name and phone, a contact
 * button and a title. Construction inflates the layout held in layoutId, caches the child views,
 * and wires the avatar tap. The AttributeSet constructor can swap that layout through the
 * cgv_layout attribute. bindUser and bindGuideUser fill the views from a User and differ only in
 * the nickname format string. Tapping the avatar opens an inner guide route that carries the
 * stored guideNo, unless setClickEnabled(false) was called. A bind call or setGuideNo must run
 * before a tap for the route to carry a real id.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.User;

public final class ContactGuideView extends FrameLayout {
    /**
     * Checked when the tap happens, not when the listener is built, so toggling it at any time
     * takes effect on the next tap.
     */
    private boolean clickEnabled = true;
    ImageView avatarView;
    TextView nameView;
    /**
     * Sent as the guide_no parameter of the avatar route; it stays null until setGuideNo or a bind
     * call assigns it.
     */
    String guideNo;
    Button contactButton;
    /**
     * Keeps the raw URL last passed to loadAvatar, not the sized URL that was actually requested.
     */
    String avatarUrl;
    TextView addressView;
    TextView titleView;
    View tipsZone;
    /**
     * Default layout; only the AttributeSet constructor replaces it, and that has to happen before
     * initView inflates.
     */
    int layoutId = R.layout.view_contact_guide_4;

    /**
     * Valid only after construction, because contactButton is assigned in initView.
     */
    public void setContactClickListener(OnClickListener listener) {
        contactButton.setOnClickListener(listener);
    }

    public ContactGuideView(Context context) {
        super(context);
        initView(context);
    }

    public ContactGuideView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read before initView so the chosen layout is the one inflated; the
        // typed array is recycled right after.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.ContactGuideView);
        layoutId = ta.getResourceId(R.styleable.ContactGuideView_cgv_layout, R.layout.view_contact_guide_4);
        ta.recycle();
        initView(context);

    }

    public ContactGuideView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This constructor does not read cgv_layout, so it always inflates the default layout.
        initView(context);

    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the children directly, so the findViewById
        // calls below search the new layout.
        inflate(context, layoutId, this);
        avatarView = (ImageView) findViewById(R.id.ava);
        nameView = (TextView) findViewById(R.id.ava_name);
        contactButton = (Button) findViewById(R.id.contect_btn);
        addressView = (TextView) findViewById(R.id.ava_address);
        titleView = (TextView) findViewById(R.id.title);
        // guideNo is read at tap time, so a later setGuideNo changes where the route points.
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    UriRouter.openUri(BaseActivity.getCurrentActivity(), UriRouter.buildInnerUrlWithParams("guide",
                            new Pair<>("guide_no", guideNo)));
                }
            }
        });
        tipsZone = findViewById(R.id.tips_zone);
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    /**
     * A null user leaves every view unchanged. The guide id is the numeric user id turned into
     * text. addressView shows the real name, or is set to GONE when it is empty. Once hidden,
     * neither bind method makes it visible again.
     */
    public void bindUser(User user) {
        if (user == null) {
            return;
        }

        loadAvatar(user.avatar);
        setGuideNo(String.valueOf(user.id));
        nameView.setText(getContext().getString(R.string.user_nickname_format_text, user.nickname));
        contactButton.setText(getContext().getString(R.string.send_message));
        if (!TextUtils.isEmpty(user.realName)) {
            addressView.setText(getContext().getString(R.string.name_format_text, user.realName));
        } else {
            addressView.setVisibility(GONE);
        }

        // guide_mobile is optional; a layout without it gives null, and the phone step is skipped.
        TextView tv_mobile = (TextView) findViewById(R.id.guide_mobile);
        if (tv_mobile != null) {
            if (!TextUtils.isEmpty(user.mobile)) {
                tv_mobile.setText(getContext().getString(R.string.phone_format_text, user.mobile));
            } else {
                tv_mobile.setVisibility(GONE);
            }
        }
    }

    /**
     * Same steps as bindUser, except the name uses the guide nickname format.
     */
    public void bindGuideUser(User user) {
        if (user == null) {
            return;
        }

        loadAvatar(user.avatar);
        setGuideNo(String.valueOf(user.id));
        nameView.setText(getContext().getString(R.string.guide_nickname_format_text, user.nickname));
        contactButton.setText(getContext().getString(R.string.send_message));
        if (!TextUtils.isEmpty(user.realName)) {
            addressView.setText(getContext().getString(R.string.name_format_text, user.realName));
        } else {
            addressView.setVisibility(GONE);
        }

        TextView tv_mobile = (TextView) findViewById(R.id.guide_mobile);
        if (tv_mobile != null) {
            if (!TextUtils.isEmpty(user.mobile)) {
                tv_mobile.setText(getContext().getString(R.string.phone_format_text, user.mobile));
            } else {
                tv_mobile.setVisibility(GONE);
            }
        }
    }

    /**
     * Requests a square image sized by the ava_width dimension; for example, 96px gives a 96x96
     * request. It is shown rounded, with default_user_bg as the placeholder.
     */
    public void loadAvatar(String url) {
        int avatarSize = AppHelper.getDimenPixelSize(R.dimen.ava_width);
        ImageUtils.loadRoundedImage(getContext(), avatarView,
                ImageUtils.buildImageUrl(url, avatarSize, avatarSize), R.drawable.default_user_bg);
        avatarUrl = url;
    }

    public void setGuideNo(String id) {
        guideNo = id;
    }

    public void setNickname(String name) {
        nameView.setText(name);
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

}
