/*
 * Row builder for one order in an order list. The row shows the departure time, the order state,
 * the journey's image and name, a multi-line description and the total price. A tap opens the
 * order's page through an inner URL that carries the order number. bindView reads the views back
 * by id and keeps them in package-visible fields, so those fields point to the row most recently
 * bound.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Order;

public final class OrderListAdapterViewCreator extends BaseViewCreator{

    private Order order;
    private String orderNumber; //订单号

    TextView titleView;
    TextView stateView;
    ImageView imageView;
    TextView nameView;
    TextView destView;

    public OrderListAdapterViewCreator(Order order){
        this(order,true);
    }
    public OrderListAdapterViewCreator(Order order,boolean buyer){
        this.order=order;
        // Copied at construction; the click handler sends this value as order_no.
        orderNumber=order.orderNo;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        View contentView=inflater.inflate(R.layout.adapter_order_list, viewGroup, false);
        return contentView;
    }

    @Override
    public SparseArray<View> findViews(View contentView) {
        SparseArray<View> holderViews=new SparseArray<>();
        // The keys are the same view ids, so bindView can look each view up by the id it was found
        // with. tv_price is read straight from the array instead of being kept in a field.
        holderViews.put(R.id.order_title,contentView.findViewById(R.id.order_title));
        holderViews.put(R.id.order_state,contentView.findViewById(R.id.order_state));
        holderViews.put(R.id.journey_img, contentView.findViewById(R.id.journey_img));
        holderViews.put(R.id.journey_name_view, contentView.findViewById(R.id.journey_name_view));
        holderViews.put(R.id.journey_dest_name, contentView.findViewById(R.id.journey_dest_name));
        holderViews.put(R.id.tv_price, contentView.findViewById(R.id.tv_price));
        return holderViews;
    }

    @Override
    public void bindView(final Context context, View contentView, SparseArray<View> holderViews) {
        titleView= (TextView) holderViews.get(R.id.order_title);
        stateView= (TextView) holderViews.get(R.id.order_state);
        imageView= (ImageView) holderViews.get(R.id.journey_img);
        nameView= (TextView) holderViews.get(R.id.journey_name_view);
        destView= (TextView) holderViews.get(R.id.journey_dest_name);

        // The departure time is the single format argument of the journey_start_time string.
        titleView.setText(context.getString(R.string.journey_start_time,order.departureTime));
        stateView.setText(TextFormatUtil.getOrderStateText(order));

        // The same dimension resource is used for width and height, so the requested image is
        // square.
        int width= AppHelper.getDimenPixelSize(R.dimen.image_middle_size);
        int height=AppHelper.getDimenPixelSize(R.dimen.image_middle_size);
        // Without a journey, the image and name are cleared so a reused row doesn't show the
        // previous order's journey.
        if (order.journey!=null) {
            String imgUrl= ImageUtils.buildImageUrl(order.journey.imgUrl,width,height);
            ImageUtils.loadImage(imageView,imgUrl);
            nameView.setText(order.journey.name);
        } else {
            imageView.setImageDrawable(null);
            nameView.setText(null);
        }
        String desText;
        // Default two-line description: the creation time formatted with the shared date format, a
        // newline, then the party size; e.g. an order for 3 gives a second line of 人数：3.
        desText=context.getResources().getString(R.string.order_create_time, DateUtil.formatMillis(order.createTime, DateUtil.dateFormat.get()))+"\n"+"人数："+order.number;

        // A third line is added only when both a journey and its guide exist. Otherwise the
        // two-line text above stands.
        if (order.journey!=null && order.journey.guide!=null) {
            // the current user is the guide of this journey: show the tourist instead
            if (order.journey.guide.id!=UserSessionManager.getInstance().getUserId()){
                // Reached when the guide's id differs from the logged-in user's id: the third line
                // names the guide.
                desText= context.getResources().getString(R.string.order_create_time, DateUtil.formatMillis(order.createTime, DateUtil.dateFormat.get()))+"\n"+"人数："+order.number + "\n" + "达人：" + order.journey.guide.name;
            }else {
                // Reached when the ids match: the third line names the order's linkman instead.
                desText= context.getResources().getString(R.string.order_create_time, DateUtil.formatMillis(order.createTime, DateUtil.dateFormat.get()))+"\n"+"人数："+order.number + "\n" + "游客：" + order.linkman;
            }
        }
        destView.setText(desText);
        TextView price= (TextView) holderViews.get(R.id.tv_price);
        // The total price goes through formatFloat before it fills the price_desc string.
        price.setText(context.getString(R.string.price_desc, TextFormatUtil.formatFloat(order.totalPrice)));

        // The listener is replaced on each bind, so a tap opens the order held by this creator.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an inner URL for the order route with order_no as its only parameter and
                // opens it with the context given at bind time.
                UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("order", new Pair<String, String>("order_no", orderNumber)));
            }
        });
    }
}
