/*
 * Shows a journey's name, address, theme and type in an inflated layout, and turns the address and
 * type labels into links. The setters fill the four text views and make them visible, except that
 * setTheme hides its view when the theme is empty. bindDetail attaches click handlers to the
 * address and type views. Each handler derives a place name from the detail's address, opens a
 * destination URI through UriRouter and logs the tap with EventTracker. Every constructor calls
 * initViews, which looks up the views once, so the setters rely on that lookup having run.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyDetail;

public class JourneyDetailIntroduceView extends FrameLayout {

    private TextView nameView;
    private TextView addressView;
    private TextView typeView;
    private TextView themeView;

    public JourneyDetailIntroduceView(Context context) {
        super(context);
        initViews();
    }

    public JourneyDetailIntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JourneyDetailIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates into this frame itself, so the layout's views become its children and findViewById
     * can resolve them.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_journey_detail_introduce, this);
        nameView = (TextView) findViewById(R.id.journey_name);
        addressView = (TextView) findViewById(R.id.journey_address);
        themeView = (TextView) findViewById(R.id.journey_theme);
        typeView = (TextView) findViewById(R.id.journey_type);
    }

    public void setName(String name) {
        nameView.setText(name);
        nameView.setVisibility(View.VISIBLE);
    }

    public void setAddress(String address) {
        addressView.setText(address);
        addressView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other setters, a null or empty theme hides the view instead of showing blank
     * text.
     */
    public void setTheme(String theme) {
        if (!TextUtils.isEmpty(theme)){
            themeView.setText(theme);
            themeView.setVisibility(View.VISIBLE);
        }else {
            themeView.setVisibility(View.GONE);
        }
    }
    public void setType(String typeString) {
        typeView.setText(typeString);
        typeView.setVisibility(View.VISIBLE);
    }



    /**
     * The handlers read from the detail captured here, so binding again with another detail
     * replaces both listeners and changes what the taps open.
     */
    public void bindDetail(final JourneyDetail detail) {
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps only the text after the last space, e.g. "Region City" gives "City"; with
                // no space (index -1) or only a leading space (index 0) the whole address is used.
                int index = detail.address.lastIndexOf(" ");
                String address;
                if (index > 0) {
                    address = detail.address.substring(index + 1);
                } else {
                    address = detail.address;
                }
                // destinationId is unboxed here, so the detail must carry one before the address
                // is tapped.
                String uri = UriRouter.buildDestinationUrl(address, detail.destinationId.longValue());
                UriRouter.openUri(getContext(), uri);
                EventTracker.trackPlayDetailArea(getContext(), String.valueOf(detail.id), address);

            }
        });
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = detail.address.lastIndexOf(" ");
                String address;
                if (index > 0) {
                    address = detail.address.substring(index + 1);
                } else {
                    address = detail.address;
                }
                // Uses the same place name as the address link, plus the numeric value of the
                // journey type, so the destination opens for that type.
                String uri = UriRouter.buildDestinationUrlWithType(address, detail.destinationId.longValue(), detail.journeyType.getValue());
                UriRouter.openUri(getContext(), uri);
                // Logs the type label's current text, where the address handler logs the place
                // name.
                EventTracker.trackPlayDetailArea(getContext(), String.valueOf(detail.id), typeView.getText().toString());

            }
        });
    }
}
