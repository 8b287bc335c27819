package com.android.pig.travel.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Multi-line text input for a form, such as a remark or an introduction. The text is read and
 * set as a plain String, under either name pair.
 */
public class TextAreaItem extends FrameLayout {

    private static final int MIN_LINES = 4;

    private final EditText editText;

    public TextAreaItem(Context context) {
        this(context, null);
    }

    public TextAreaItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(MIN_LINES);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    public String getContent() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        setContent(text);
    }

    public String getText() {
        return getContent();
    }
}
