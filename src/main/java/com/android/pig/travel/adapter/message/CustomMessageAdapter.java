/*
 * Turns a custom IM message into a chat row whose content is described by XML in the message data.
 * The constructor parses that XML once into a list of element view creators plus display flags:
 * whether to show the avatar and time, which action to open on tap, and whether that action
 * previews a file. createView stores the container's original margins, centering rule and
 * background in the container's tag. bindView uses these to undo the no-avatar layout when a
 * recycled row later shows an avatar. Each bind rebuilds the container's children from the parsed
 * elements and sets the container's click action.
 */
package com.android.pig.travel.adapter.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.MessageParser;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.TXImageView;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class CustomMessageAdapter extends BaseMessageAdapter {

    /**
     * One factory is shared by all instances, and each message gets its own parser from it.
     */
    private static SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();

    static {
        // Message data comes from remote senders, so external entities are not resolved.
        try {
            saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            // The parser keeps its defaults where these features are not supported.
        }
    }

    /**
     * Starts empty so that binding a message whose XML is missing or fails to parse shows an empty
     * container.
     */
    private List<MessageViewCreator> elements = new ArrayList<>();

    private String actionUrl;
    private boolean showAvatar;
    private boolean hideTime;

    private boolean useMiniProgram;
    private String miniProgramId;

    private String description;

    public CustomMessageAdapter(TIMMessage message, TIMCustomElem elem) {
        super(message, elem);

        description = elem.getDesc();

        byte[] data = elem.getData();
        // The bytes are decoded and then encoded again with the platform default charset before
        // parsing.
        String xml = new String(data);
        if (!TextUtils.isEmpty(xml)) {
            try {
                SAXParser parser = saxParserFactory.newSAXParser();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
                MessageParser messageParser = new MessageParser();
                parser.parse(inputStream, messageParser);
                // Nothing below is assigned if parsing throws, so on failure the message has no
                // elements, no action, no avatar and a visible time.
                elements = messageParser.getMessages();

                actionUrl = messageParser.getScheme();
                showAvatar = messageParser.isShowAvatar();
                hideTime = messageParser.isHideTime();

                useMiniProgram = messageParser.isFileType();
                miniProgramId = messageParser.getTypeName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClickMessage() {
        // A file preview is used only when the file flag is set and a type name exists; otherwise
        // the action URL is opened as a normal link from the current activity.
        if (useMiniProgram && !TextUtils.isEmpty(miniProgramId)) {
            Navigator.previewFile(BaseActivity.getCurrentActivity(), actionUrl, miniProgramId);
        } else {
            UriRouter.openUri(BaseActivity.getCurrentActivity(), actionUrl);
        }
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public View createView(final Context context, LayoutInflater inflater, ViewGroup viewGroup) {

        View view = inflater.inflate(R.layout.view_custom_msg, viewGroup, false);
        View container = view.findViewById(R.id.msg_contain);
        if (container != null && container.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            // The saved array holds the left margin, the right margin and the centering rule
            // value, followed by the background drawable. bindView reads these by position.
            container.setTag(R.id.msg_contain, new Object[]{new int[]{params.leftMargin, params.rightMargin,
                    params.getRules()[RelativeLayout.CENTER_HORIZONTAL]}, container.getBackground()});
        }
        return view;
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        // Progress and resend views are not listed, so the base class skips its sending status
        // handling for custom messages.
        SparseArray<View> subViews = new SparseArray<>();
        subViews.put(R.id.send_time, convertView.findViewById(R.id.send_time));
        subViews.put(R.id.ava_view, convertView.findViewById(R.id.ava_view));
        subViews.put(R.id.msg_contain, convertView.findViewById(R.id.msg_contain));
        return subViews;
    }

    @Override
    public void bindView(final Context context, View convertView, SparseArray<View> subViews) {
        // The base binds the time text and avatar first; the visibility set below then replaces
        // the one the base chose from the time gap.
        super.bindView(context, convertView, subViews);

        TextView sendTimeTextView = (TextView) subViews.get(R.id.send_time);
        if (hideTime) {
            sendTimeTextView.setVisibility(View.GONE);
        } else {
            sendTimeTextView.setVisibility(View.VISIBLE);
        }

        LinearLayout msgContainer = (LinearLayout) subViews.get(R.id.msg_contain);

        TXImageView avatarView = (TXImageView) subViews.get(R.id.ava_view);
        if (avatarView != null) {
            // Without an avatar the container is centered with 12 dp margins and its own
            // background; these changes stay on the view until the branch below restores them.
            if (!showAvatar) {
                avatarView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgContainer.getLayoutParams();
                if (params == null) {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.leftMargin = DisplayUtils.dpToPx(12.0f);
                params.rightMargin = DisplayUtils.dpToPx(12.0f);
                msgContainer.setLayoutParams(params);
                msgContainer.setBackgroundResource(R.drawable.custom_msg_no_avatar_bg_color);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                // The tag holds the values saved in createView; without it, or with other layout
                // params, the container keeps whatever layout it last had.
                Object[] original = (Object[]) msgContainer.getTag(R.id.msg_contain);
                if (original != null && msgContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgContainer.getLayoutParams();
                    int[] values = (int[]) original[0];
                    // Passing the saved rule value restores the centering exactly as the layout
                    // defined it, including none.
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, values[2]);
                    params.leftMargin = values[0];
                    params.rightMargin = values[1];
                    msgContainer.setLayoutParams(params);
                    msgContainer.setBackgroundDrawable((Drawable) original[1]);
                }
            }
        }

        // A recycled container still holds the previous message's children, so they are removed
        // before this message's elements are added.
        msgContainer.removeAllViews();
        for (int i = 0; i < elements.size(); i++) {
            MessageViewCreator creator = elements.get(i);
            msgContainer.addView(creator.createView(isSelf(), msgContainer));
        }

        // Clearing the listener stops a recycled container from keeping the previous message's
        // action.
        if (!TextUtils.isEmpty(actionUrl)) {
            msgContainer.setOnClickListener(clickListener);
        } else {
            msgContainer.setOnClickListener(null);
        }
    }
}
