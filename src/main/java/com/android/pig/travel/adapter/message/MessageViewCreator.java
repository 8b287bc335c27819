/*
 * Turns a parsed message tree into Android views. Each node has a MessageViewType, appended text,
 * string attributes, child nodes and, for text nodes, a list of styled MessageItem runs.
 * createView dispatches on the type to one builder method, then attaches a click handler when the
 * node carries a scheme or href. The container types IMG_CARD and MIXVIEW walk their children,
 * either reading the child's fields directly or calling the child's own createView. Attributes are
 * parsed leniently: empty values count as absent, and numbers that fail to parse fall back to
 * defaults.
 */
package com.android.pig.travel.adapter.message;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.TitleEvent;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.TXImageView;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.android.pig.travel.adapter.message.MessageViewType.*;

public final class MessageViewCreator{
    /**
     * Null until addChild is first called; only the IMG_CARD and MIXVIEW builders read it.
     */
    private List<MessageViewCreator> children;
    private MessageViewType type = TEXTVIEW;
    private LayoutInflater inflater = null;
    /**
     * Styled runs for a TEXTVIEW node, set by setItems; a null or empty list yields an empty
     * TextView.
     */
    private List<MessageItem> items;
    private String text = "";
    /**
     * Attribute values kept as strings; the readers below treat an empty string the same as a
     * missing key.
     */
    private Map<String, String> attributes = new ArrayMap<>();

    public MessageViewCreator(MessageViewType type) {
        super();
        this.type = type;
        // The inflater is bound to whichever activity is current when this node is constructed,
        // and it is used for every view this node later inflates.
        inflater = LayoutInflater.from(BaseActivity.getCurrentActivity());
    }

    public void addChild(MessageViewCreator child){
        if(children == null){
            children = new ArrayList<>();
        }
        children.add(child);
    }

    private String getText() {
        return text;
    }

    public void putAttribute(String s, String s1) {
        attributes.put(s, s1);
    }

    public void appendText(String ss) {
        text += ss;
    }

    /**
     * Parses the attribute as a decimal int; a missing, empty or non-numeric value (e.g. "12px")
     * leaves defaultValue, and the parse error is only printed.
     */
    private int getIntAttribute(String attr, int defaultValue) {
        String value = attributes.get(attr);

        if (!TextUtils.isEmpty(value)) {
            try {
                defaultValue = Integer.valueOf(value);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return defaultValue;
    }

    /**
     * Returns defaultValue for both a missing and an empty attribute, so "" never overrides it.
     */
    private String getAttribute(String attr, String defaultValue) {
        String value = attributes.get(attr);

        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        return defaultValue;
    }

    /**
     * Only the exact value "1" counts as shown; any other value or a missing key means no avatar.
     */
    private boolean isAvatarShown() {
        return attributes.get("showAvatar") != null && attributes.get("showAvatar").equals("1");
    }

    public String getUrl(){
        return getAttribute("url","");
    }

    /**
     * Returns null for a type with no branch here. arriveMsg only matters for MIXVIEW, which
     * passes it on to its children, and SOUND_MSG, which uses it to pick the right or left layout.
     */
    public View createView(boolean arriveMsg,ViewGroup parent) {
        View view = null;
        if(type == TITLE){
            view = createTitleView(parent);
        } else if(type == TEXTVIEW){
            view = createTextView(parent);
        } else if(type == IMAGEVIEW){
            view = createImageView(parent);
        } else if(type == MIXVIEW){
            view = createMixView(arriveMsg,parent);
        } else if(type == MORE){
            view = createMoreView(parent);
        } else if(type == IMG_CARD){
            view = createImageCardView(parent);
        } else if(type == DIVID_SPACE){
            view = createDividerView(parent);
        } else if(type == SOUND_MSG){
            view = createVoiceView(arriveMsg,parent);
        }
        // The listener goes on the whole view only when scheme or href is non-empty. The scheme is
        // read again on each click, so attribute changes made after the view is built still take
        // effect.
        if(view!= null && !TextUtils.isEmpty(getClickScheme())){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String scheme = getClickScheme();
                    UriRouter.openUri(BaseActivity.getCurrentActivity(), scheme);
                }
            });
        }
        return view;
    }

    @NonNull
    private View createMoreView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.more_view, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.content);
        textView.setText(text);
        return view;
    }

    @NonNull
    private View createImageCardView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.img_card, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        TXImageView imageView = (TXImageView) view.findViewById(R.id.img_view);
        // Each TEXTVIEW child sets the card text and each IMAGEVIEW child loads the image, so with
        // several text children the last one's text remains; other child types are ignored.
        int size = ListUtils.size(children);
        for(int i = 0; i < size;i++){
            if(children.get(i).type == TEXTVIEW){
                textView.setText(children.get(i).getText());
            } else if(children.get(i).type == IMAGEVIEW){
                imageView.loadImage(children.get(i).getUrl());
            }
        }
        return view;
    }

    private View createVoiceView(boolean arriveMsg, ViewGroup parent) {
        View view;
        if(arriveMsg){
            view = inflater.inflate(R.layout.voice_msg_view_right,parent,false);
        } else {
            view = inflater.inflate(R.layout.voice_msg_view_left,parent,false);
        }
        return view;
    }

    @NonNull
    private View createDividerView(ViewGroup parent) {
        View dividerView = inflater.inflate(R.layout.divid_line, parent, false);
        // The defaults give a full-width strip 1dp high; width and height attributes are used as
        // raw pixel values.
        int width = getIntAttribute("width", LayoutParams.MATCH_PARENT);
        int height = getIntAttribute("height", DisplayUtils.dp2px(1));
        dividerView.setLayoutParams(new LayoutParams(width, height));
        // Kept invisible rather than gone so it still takes up its layout space as a gap.
        dividerView.setVisibility(View.INVISIBLE);
        return dividerView;
    }

    @NonNull
    private TextView createTitleView(ViewGroup parent) {
        TextView title = (TextView) inflater.inflate(R.layout.title_view, parent, false);
        title.setText(text);
        applyColor(title);
        return title;
    }

    @NonNull
    private ImageView createImageView(ViewGroup parent) {
        ImageView view = (ImageView) inflater.inflate(R.layout.image_view, parent, false);
        // Without a positive width, the height (default 200dp) is used as is, unscaled.
        int width = getIntAttribute("width", 0);
        int height = getIntAttribute("height", DisplayUtils.dp2px(200F));
        // Scales the height to keep the image's width:height ratio across the screen width minus
        // 48dp, or minus 148dp with an avatar. Example: width 400, height 200, screen 1080px, with
        // 48dp taken as 144px, gives 200 * 936 / 400 = 468px. Multiplying before dividing keeps
        // integer precision.
        if(width > 0 && height > 0){
            if(!isAvatarShown()){
                height = height * (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(48F)) / width;
            } else {
                height = height * (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(148F)) / width;
            }
        }
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        ImageUtils.loadImage(view,getUrl());
        return view;
    }

    private void applyColor(TextView view) {
        String color = attributes.get("color");
        if (!TextUtils.isEmpty(color)) {
            // A leading sign marks a decimal ARGB int, e.g. "-16777216" is 0xFF000000, opaque
            // black. Anything else is taken as hex without the hash, e.g. "ff0000" becomes
            // "#ff0000". A bad value only prints a stack trace and leaves the inflated color.
            if (color.startsWith("-") || color.startsWith("+")) {
                try {
                    view.setTextColor(Integer.valueOf(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    view.setTextColor(Color.parseColor("#" + color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getClickScheme() {
        // scheme wins over href; when both are empty the node is not clickable.
        String scheme = getAttribute("scheme", "");
        if(TextUtils.isEmpty(scheme)){
            scheme = getAttribute("href","");
        }
        return scheme;
    }

    private TextView createTextView(ViewGroup parent) {
        TextView chatText = (TextView) inflater.inflate(R.layout.text_view, parent, false);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each item becomes one run in the builder, styled with spans that cover exactly its own
        // characters.
        if(items != null && items.size() > 0){
            for(final MessageItem item: items){
                final String itemText = item.getText();
                // start and end are taken before appending, so [start, end) covers this item's
                // text; SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing onto later runs.
                int start = builder.length();
                int end = start + item.getText().length();
                final String scheme = item.getAttribute("scheme");
                String color = item.getAttribute("color");
                String fontSize = item.getAttribute("fontSize");

                builder.append(item.getText());

                if (!TextUtils.isEmpty(scheme)) {
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if(scheme.equals("inner://sendText")){
                                EventPublisher.getInstance().postTitle(new TitleEvent(itemText));
                            }else{
                                UriRouter.openUri(BaseActivity.getCurrentActivity(), scheme);
                            }
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod is needed for a ClickableSpan to receive taps; it is set
                    // only when at least one item has a scheme.
                    chatText.setMovementMethod(LinkMovementMethod.getInstance());
                    chatText.setLineSpacing(DisplayUtils.dp2px(2F), 1);
                }

                // Runs with no color attribute get #333333. Color values are hex without the hash,
                // and a bad value skips the color span instead of failing the view.
                String clr = "#333333";
                if (!TextUtils.isEmpty(color)) {
                    clr = "#" + color;
                }

                try {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(clr)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(fontSize)) {
                    try {
                        int fs = Integer.valueOf(fontSize);
                        // fontSize is halved and applied in dp, e.g. "28" gives 14dp; a
                        // non-numeric value leaves the default size.
                        builder.setSpan(new AbsoluteSizeSpan(fs / 2, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        chatText.setText(builder);
        return chatText;
    }

    private View createMixView(boolean arrivedMsg,ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.mix_msg_view_l, parent, false);
        ViewGroup mixMsgLayout = (ViewGroup) convertView.findViewById(R.id.container);
        int size = ListUtils.size(children);
        int prevId = 0;
        for(int i = 0; i < size;i++){
            MessageViewType viewType = children.get(i).type;
            View mixView;
            // Non-image children use these wrap-content, vertically centered params; image
            // children replace them with sized params below.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            if(viewType == IMAGEVIEW){
                MessageViewCreator creator = children.get(i);
                ImageView image = (ImageView) inflater.inflate(R.layout.image_view, mixMsgLayout, false);
                int width = creator.getIntAttribute("width", 0);
                int height = creator.getIntAttribute("height", 0);
                int avatarIconW = AppHelper.getDimenPixelSize(R.dimen.ava_width);
                int avatarIconH;
                if(width > 0 && height > 0){
                    // The image width is fixed at ava_width, and the height follows the ratio of
                    // the child's width and height attributes. For example, ava_width 120 with
                    // 400x200 gives 60. Without both values the image is square.
                    avatarIconH = avatarIconW * height / width;
                } else {
                    avatarIconH = avatarIconW;
                }
                lp = new RelativeLayout.LayoutParams(avatarIconW, avatarIconH);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                image.setLayoutParams(lp);
               ImageUtils.loadImage(image, creator.getUrl());
                mixView = image;
            } else {
                if(viewType == TEXTVIEW){
                    // Text children are built through their own createView, so they keep their
                    // spans and click handler, and are then cut to at most 4 lines.
                    mixView = children.get(i).createView(arrivedMsg,mixMsgLayout);
                    ((TextView)mixView).setMaxLines(4);
                } else {
                    mixView = children.get(i).createView(arrivedMsg,mixMsgLayout);
                }
            }
            // The first child starts at the container's left edge; each later one sits to the
            // right of the previous child, top-aligned with it and offset by padding_v.
            if(i == 0){
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                lp.addRule(RelativeLayout.ALIGN_TOP,prevId);
                lp.addRule(RelativeLayout.RIGHT_OF,prevId);
                lp.setMargins(AppHelper.getDimenPixelSize(R.dimen.padding_v),0,0,0);
            }
            // Each child gets an id so the next one can be placed to its right
            prevId = i + 1;
            // Ids run from 1 to n and only need to be unique within this container, since
            // RelativeLayout resolves its rules among siblings.
            mixView.setId(prevId);
            mixMsgLayout.addView(mixView, lp );
        }
        return convertView;
    }

    /**
     * Items are read only when a TEXTVIEW node builds its view; the list reference is stored, not
     * copied.
     */
    public void setItems(List<MessageItem> items) {
        this.items = items;
    }
}
