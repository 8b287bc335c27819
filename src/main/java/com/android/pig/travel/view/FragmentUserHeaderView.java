/*
 * Header for a user profile screen, inflated from fragment_user_profile_view, that shows the
 * session's avatar and nickname. Nothing is read at construction. Callers must invoke
 * refreshUserName and refreshAvatar to pull current data from UserSessionManager, for example
 * after login or logout. The click listener goes on the profile_layout area rather than on the
 * whole view.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

public class FragmentUserHeaderView extends RelativeLayout {

    private RoundImageView avatarView;
    private TextView nameView;
    private View profileLayout;

    public FragmentUserHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public FragmentUserHeaderView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FragmentUserHeaderView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.fragment_user_profile_view, this);
        avatarView = (RoundImageView) findViewById(R.id.img_avatar);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        profileLayout = findViewById(R.id.profile_layout);
    }
    
    public void setProfileClickListener(OnClickListener clickListener) {
        profileLayout.setOnClickListener(clickListener);
    }

    /**
     * Logged-in users see their nickname, and everyone else sees the click_to_login prompt.
     * getUser is only read after isLoggedIn returns true.
     */
    public void refreshUserName() {
        if (UserSessionManager.getInstance().isLoggedIn()) {
            nameView.setText(UserSessionManager.getInstance().getUser().nickname);
        } else {
            nameView.setText(R.string.click_to_login_text);
        }
    }

    /**
     * Builds a square URL sized by the por_img_size dimension from the session avatar, with
     * default_user_bg as the placeholder. Unlike refreshUserName, this does not check login state
     * first.
     */
    public void refreshAvatar() {
        Resources resources = getContext().getResources();
        int iconSize = resources
                .getDimensionPixelSize(R.dimen.por_img_size);
        String url = ImageUtils.buildImageUrl(
                UserSessionManager.getInstance().getAvatar(), iconSize, iconSize);
        ImageUtils.loadImageWithPlaceholder(avatarView, url,
                R.drawable.default_user_bg);
    }
}
