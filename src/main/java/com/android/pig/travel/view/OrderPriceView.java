/*
 * A price row inflated from one layout, holding a check box, a title and a price, plus an int
 * index that callers set and read back.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public final class OrderPriceView extends RelativeLayout{

    int index;
    private TextView titleView;
    private TextView priceView;
    private CheckBox checkBox;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public OrderPriceView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.order_price_view,this);
        // The check box and title ids come from the design support library's R class, while the
        // price id comes from the app's own R. All three are looked up in order_price_view.
        checkBox = (CheckBox) findViewById(android.support.design.R.id.radio);
        titleView = (TextView) findViewById(android.support.design.R.id.title);
        priceView = (TextView) findViewById(R.id.price);
    }

    public void setChecked(boolean active){
        checkBox.setChecked(active);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setPrice(String price){
        priceView.setText(price);
    }


}
