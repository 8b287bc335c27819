/*
 * Shows errors for chat screens by adding a chat error layout on a fixed background colour and
 * displaying only the ErrorInfo title, then storing the info through setErrorInfo.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.module.ErrorInfo;
import com.asdid.pdfig.tfdgel.R;

public final class ChatErrorView extends ErrorView{

    TextView errorText;
    public ChatErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then attached through addView.
        View target =inflate(context,R.layout.chat_error_view,null);
        setBackgroundColor(getResources().getColor(R.color.color_20));
        addView(target);
        errorText=(TextView)target.findViewById(R.id.error_text);
    }
    @Override
    public void render(ErrorInfo errorInfo) {
        // errorInfo must be non-null, because its title is read before anything else.
        errorText.setText(errorInfo.getTitle());
        setErrorInfo(errorInfo);
    }
}
