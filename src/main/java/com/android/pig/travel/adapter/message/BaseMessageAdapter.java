/*
 * Base for every chat message row: it keeps the IM message and one of its elements, works out a
 * display time, and binds the parts all message layouts share. These parts are the send time, the
 * sending progress and resend button, and the sender's avatar. The list sets the previous
 * message's send time through setPreMsgSendTime before binding, and bindView uses it to decide
 * whether the time row is shown. Subclasses give the layout and description, and can override the
 * click and long-click hooks that the shared listeners forward to.
 */
package com.android.pig.travel.adapter.message;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.TXImageView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.User;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

public abstract class BaseMessageAdapter extends BaseViewCreator {

    public static final String TAG = BaseMessageAdapter.class.getSimpleName();
    /**
     * Send time in seconds, as returned by the message.
     */
    private long timestamp;
    private String formattedTime;
    protected final int avatarWidth;
    protected final int avatarHeight;
    protected TIMElemType elemType;
    /**
     * Send time of the previous message, in seconds; while it is still zero the gap is as large as
     * the timestamp itself, so the time is shown.
     */
    private long preMsgSendTime;
    protected TIMMessage message;
    /**
     * Forwards to an overridable hook so subclasses only override onClickMessage and can attach
     * this one listener to any view.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickMessage();
        }
    };

    protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return onLongClickMessage(v);
        }
    };

    public BaseMessageAdapter(TIMMessage message, TIMElem elem) {

        this.message = message;
        avatarWidth = AppHelper.getDimenPixelSize(R.dimen.chat_ava_width);
        avatarHeight = AppHelper.getDimenPixelSize(R.dimen.chat_ava_height);

        timestamp = message.timestamp();

        elemType = elem.getType();

        // The timestamp is in seconds and the formatter takes milliseconds, hence the factor of
        // 1000.
        formattedTime = DateUtil.formatSmartTime(timestamp * 1000);
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPreMsgSendTime(long preMsgSendTime) {
        Logger.log("setPreMsgSendTime", preMsgSendTime+"");
        this.preMsgSendTime = preMsgSendTime;
    }

    /**
     * Message rows are never cached, so each message binds its own view state.
     */
    @Override
    public boolean isCacheable() {
        return false;
    }

    public String getSummary() {
        return "";
    }

    public abstract String getDescription();

    // Timestamps are in seconds; show the send time when more than five minutes have passed.
    protected boolean isTimeGapLarge() {

        // For example, a previous time of 1000 and a current time of 1301 give a gap of 301, so
        // the time is shown; 1300 gives exactly 300 and the time is hidden. The absolute value
        // makes the order of the two times irrelevant.
        long gap = Math.abs(message.timestamp() - preMsgSendTime);
        return gap > 5 * 60;
    }

    @Override
    public int getViewType() {
        // Each subclass gets its own view type from its class name, so the list only hands a row
        // back to the same kind of message.
        return getClass().getName().hashCode();
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        // Views a layout lacks come back as null here, and bindView checks each one before use.
        SparseArray<View> subViews = new SparseArray<>();
        subViews.put(R.id.send_time, convertView.findViewById(R.id.send_time));
        subViews.put(R.id.ava_view, convertView.findViewById(R.id.ava_view));

        subViews.put(R.id.my_progress, convertView.findViewById(R.id.my_progress));
        subViews.put(R.id.resend_msg, convertView.findViewById(R.id.resend_msg));

        return subViews;
    }

    @Override
    public void bindView(final Context context, View convertView, SparseArray<View> subViews) {

        View sendTimeTextView = subViews.get(R.id.send_time);
        if (sendTimeTextView != null && sendTimeTextView instanceof TextView) {
            // With a small gap the time row stays INVISIBLE, so it still takes space and keeps the
            // row height.
            if (isTimeGapLarge()) {
                TextView displayTime = (TextView) sendTimeTextView;
                displayTime.setText(formattedTime);
            }
            else{
                sendTimeTextView.setVisibility(View.INVISIBLE);
            }
        }

        View myProgress = subViews.get(R.id.my_progress);
        View resendMsg = subViews.get(R.id.resend_msg);
        // All three must be present; layouts without the progress and resend views skip status
        // handling entirely.
        if (null != myProgress && null != resendMsg && null != message) {
            if (message.status() == TIMMessageStatus.SendSucc) {
                myProgress.setVisibility(View.GONE);
                resendMsg.setVisibility(View.GONE);

            } else if (message.status() == TIMMessageStatus.Sending) {
                myProgress.setVisibility(View.VISIBLE);
                resendMsg.setVisibility(View.GONE);

            } else if (message.status() == TIMMessageStatus.SendFail) {
                myProgress.setVisibility(View.GONE);
                resendMsg.setVisibility(View.VISIBLE);

                // Only a failed message gets a resend listener, which hands the same message
                // object back to ImManager.
                resendMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImManager.getInstance().resendMessage(message);
                    }
                });

            } else {
                // Any other status hides both indicators, like a successful send.
                myProgress.setVisibility(View.GONE);
                resendMsg.setVisibility(View.GONE);
            }
        }

        View avaView = subViews.get(R.id.ava_view);
        if (avaView != null && avaView instanceof TXImageView) {
            avaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens a guide page only for messages from others whose
                    // role is guide and whose id is not a small number; every other tap does
                    // nothing.
                    if (!isSelf() && ImManager.getInstance().getRole(message.getSender()) == Role.ROLE_GUIDE) {
                        if (!ConfigHelper.isSmallNumber(message.getSender())) {
                            UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("guide", new Pair<>("guide_no", message.getSender())));
                        }
                    }
                }
            });

            TXImageView avatarView = (TXImageView) avaView;
            String url = getAvatarUrl();
            // An empty URL from getAvatarUrl leaves loading to the default image.
            avatarView.loadImage(url, R.drawable.default_user_bg, -1, -1);
        }
    }

    public boolean onLongClickMessage(View view) {
        return false;
    }
    public void onClickMessage() {

    }

    /**
     * Own avatar comes from the current session; another sender's comes from the cached user,
     * without a refresh. Both are sized to the chat avatar dimensions.
     */
    public String getAvatarUrl() {
        if (isSelf()) {
            return ImageUtils.buildImageUrl(UserSessionManager.getInstance().getAvatar(), avatarWidth, avatarHeight);
        }
        // Errors in the user lookup are printed and end in the empty URL below, so binding carries
        // on.
        try {
            User user = UserManager.getInstance().getUserAndSkipRefresh(message.getSender());
            if (user != null) {
                return ImageUtils.buildImageUrl(user.avatar, avatarWidth, avatarHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public TIMElemType getElemType() {
        return elemType;
    }

    public String getMsgId() {
        return message.getMsgId();
    }
}
