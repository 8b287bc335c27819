/*
 * Wraps a title label above an editable text field as one compound view. The constructors inflate
 * the layout into this frame, look up both children, and then read the optional title and hint
 * attributes from XML. After that, callers read and change the field only through getContent,
 * setContent and setHint.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public class TitleEditText extends FrameLayout {

    private TextView titleView;
    private EditText contentView;//edittext

    public TitleEditText(Context context) {
        this(context, null);
    }

    public TitleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_with_title_edit_text_view, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (EditText) findViewById(R.id.et_content);

        // This block is skipped when the view is built in code through the one-argument
        // constructor, which passes null attrs, so the layout's own title and hint stay.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.android.pig.travel.AppAttrs.Styleable.TitleEditText);
            String title = ta.getString(R.styleable.TitleEditText_tet_title);
            String hint = ta.getString(R.styleable.TitleEditText_tet_hint);

            // An empty or absent attribute value leaves the layout's text untouched rather than
            // blanking it.
            if (title != null && title.length() > 0) {
                titleView.setText(title);
            }
            if (hint != null && hint.length() > 0) {
                contentView.setHint(hint);
            }

            ta.recycle();
        }
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setHint(String hint) {
        contentView.setHint(hint);
    }
}
