/*
 * Base for text chat messages. It keeps the TIM text element and uses its text as the description,
 * the summary and the displayed content, while subclasses choose the layout and view type.
 * bindView sets the text and the listeners, then rewrites http and https link spans so a tap opens
 * the browser through Navigator. A long press offers copy, forward and favorite: these copy the
 * text to the clipboard, start conversation selection with it, or save it as a favorite together
 * with the sender.
 */
package com.android.pig.travel.adapter.message;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.pig.travel.request.FavoriteService;
import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

public abstract class TextMsgAdapter extends BaseMessageAdapter {

    private TIMTextElem textElem;


    public TextMsgAdapter(TIMMessage message, TIMTextElem textElem) {
        super(message,textElem);
        this.textElem = textElem;
    }

    @Override
    public boolean onLongClickMessage(View view) {
        // Dialog positions 0, 1 and 2 match copy, forward and favorite in this array order, so
        // reordering the items means reordering the branches.
        String[] items = new String[]{AppHelper.getString(R.string.copy), AppHelper.getString(R.string.forward),
                AppHelper.getString(R.string.favorite)};
        DialogUtils.showListDialog(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An exception in any branch is printed and swallowed; the favorite toast shows as
                // soon as addTextFavorite returns.
                try {
                    if (position == 0) {
                        AppHelper.copyToClipboard(textElem.getText());
                        ToastUtil.showToast(BaseActivity.getCurrentActivity(), BaseActivity.getCurrentActivity().getString(R.string.copy_success));
                    } else if (position == 1) {
                        // Forwarding passes the element type's ordinal and the full text as the
                        // payload.
                        UriRouter.startSelectConversation(getDescription(), getElemType().ordinal(), getSummary());
                    } else if (position == 2) {
                        FavoriteService.getInstance().addTextFavorite(textElem.getText(),message.getSender());
                        ToastUtil.showToastOnUi(AppHelper.getString(R.string.favorite_success));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).show();

        return true;
    }

    @Override
    public String getDescription() {
        return textElem.getText();
    }

    @Override
    public TIMElemType getElemType() {
        return textElem.getType();
    }

    @Override
    public String getSummary() {
        return textElem.getText();
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> holder = super.findViews(convertView);
        holder.put(R.id.msg_content, convertView.findViewById(R.id.msg_content));
        return holder;
    }

    @Override
    public void bindView(Context context, View view, SparseArray<View> holder) {
        super.bindView(context, view, holder);
        TextView contentTv = (TextView) holder.get(R.id.msg_content);
        contentTv.setText(textElem.getText());
        contentTv.setOnClickListener(clickListener);
        contentTv.setOnLongClickListener(longClickListener);
        // Must run after setText, because it reads the spans back from the view's current text.
        linkifyUrls(contentTv);
    }

    // Replaces http/https URL spans with spans that open the link through the app's navigator.
    private void linkifyUrls(TextView view) {
        // The movement method is set even when no links turn up, so any clickable spans in the
        // view respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = view.getText();
        // Text that is not Spannable carries no spans and is left untouched.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) view.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            if (urlSpans.length == 0) {
                return;
            }
            // Changes go into a copy, while span ranges are still read from the original sp, so
            // removing spans from the copy cannot shift the ranges being looked up.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                    // The new span covers the same range as the URLSpan, which is removed from the
                    // builder's copy so that only the new span handles the tap.
                    style.removeSpan(urlSpan);
                    style.setSpan(new ClickableUrlSpan(BaseActivity.getCurrentActivity(), url), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // When no span matched, this still sets an identical copy of the text.
            view.setText(style);
        }
    }

    /**
     * Click target holding the link and the activity that was current at bind time; onClick casts
     * that context to Activity for Navigator.openBrowser.
     */
    private class ClickableUrlSpan extends ClickableSpan {
        private String url;
        private Context context;

        public ClickableUrlSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            Navigator.openBrowser((Activity) context, url);
        }
    }

}
