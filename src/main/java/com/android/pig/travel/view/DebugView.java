/*
 * Builds a debug row from the debug_view layout. The row's title is set to the given text, and its
 * button is wired to the given listener. The short constructor delegates to the full one with a
 * null AttributeSet.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

import java.util.Map;

public final class DebugView extends RelativeLayout {
    private final LayoutInflater inflater;
    private Context context;
    private TextView titleView;
    private Button button;
    private TextView resultView;

    public DebugView(Context context, String str, OnClickListener onClickListener) {
        this(context, (AttributeSet) null, str, onClickListener, null);
    }

    public DebugView(Context context, AttributeSet attributeSet,
            String str, OnClickListener onClickListener, Map<String, String> map) {
        super(context, attributeSet);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        initViews(str, onClickListener);
    }

    /**
     * inflate with this as the root attaches the children, so the lookups below search the new
     * layout. A null listener leaves the button with no click handler.
     */
    private void initViews(String str, OnClickListener onClickListener) {
        View childView = this.inflater.inflate(R.layout.debug_view, this);
        this.titleView = (TextView) childView.findViewById(R.id.title);
        this.button = (Button) childView.findViewById(R.id.button);
        this.resultView = (TextView) childView.findViewById(R.id.result_view);
        this.titleView.setText(str);
        if (onClickListener != null) {
            this.button.setOnClickListener(onClickListener);
        }
    }
}
