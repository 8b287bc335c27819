/*
 * Shows one consultation order in a chat screen and lets its guide act on it. loadConversation
 * sends a group or one-to-one request, and the answer reaches this view through the listener
 * methods only while register has joined it to both singletons. bindOrder turns that answer into
 * the content or an error page. Actions either open another screen whose result the host hands
 * back, or send a request whose reply leads to refreshOrder repeating the last load.
 */
package com.android.pig.travel.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.callback.OrderDetailView;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.module.MenuItem;
import com.android.pig.travel.request.ConsultOrderRequester;
import com.android.pig.travel.request.GroupOrderPresenter;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ChangeTotalPriceResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderState;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;

/**
 * The latest consultation of a conversation: the journey, travel dates and people, price, remark
 * and state. While it waits (CONSULT), its guide may re-quote, accept or refuse it. The results of
 * the screens opened for that come back through the hosting activity: 228 modifyPrice, 204
 * refundOrder (accept with the receiver chosen), 189 reload after a refusal, 190 updateRemark.
 */
public class ConsultationView extends FrameLayout implements ConsultOrderRequester.ConsultDetailListener,
        ConsultOrderRequester.ConsultStateListener, OrderDetailView {

    /**
     * targetUin and conversationType remember the last load for refreshOrder and the price tip;
     * both stay null until loadConversation runs.
     */
    private String targetUin;
    private TIMConversationType conversationType;
    /**
     * The consultation on screen, or null before the first answer or when there is none; refund,
     * re-quote and refuse do nothing while it is null, and onError chooses page or toast on it.
     */
    private Order order;

    private LinearLayout contentLayout;
    private JourneyCoverView coverView;
    private TextView stateView;
    private TextView priceView;
    private RemarkItemView remarkView;
    private View buttonLayout;
    private NormalErrorPage errorView;

    public ConsultationView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Used around the button row and, halved vertically, around each text row.
        int padding = DisplayUtils.dpToPx(context, 12f);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setVisibility(GONE);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        coverView = new JourneyCoverView(context);
        contentLayout.addView(coverView);
        stateView = addText(context, padding);
        priceView = addText(context, padding);
        // Tapping the price re-quotes like the button; requote itself checks that the current user
        // is the waiting guide.
        priceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requote();
            }
        });
        remarkView = new RemarkItemView(context, (AttributeSet) null);
        contentLayout.addView(remarkView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(padding, padding, padding, padding);
        buttons.addView(createButton(context, context.getString(R.string.refust_order), new OnClickListener() {
            @Override
            public void onClick(View v) {
                refuse();
            }
        }));
        buttons.addView(createButton(context, "修改报价", new OnClickListener() {
            @Override
            public void onClick(View v) {
                requote();
            }
        }));
        buttons.addView(createButton(context, context.getString(R.string.accecp_order), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide picks who receives the guests; the result comes back as refundOrder.
                Navigator.openGuideReception((Activity) getContext());
            }
        }));
        buttonLayout = buttons;
        contentLayout.addView(buttons);

        // Fills the whole frame; bindOrder and onError show it only while contentLayout is hidden.
        errorView = new NormalErrorPage(context);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private TextView addText(Context context, int padding) {
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        contentLayout.addView(textView);
        return textView;
    }

    private Button createButton(Context context, String text, OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 splits the row equally among the three buttons.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * Loads the latest consultation with the peer of a one-to-one chat, or of a group chat.
     */
    public void loadConversation(String uin, TIMConversationType type) {
        targetUin = uin;
        conversationType = type;
        // Group chats ask GroupOrderPresenter by group id; any other type parses uin as an integer
        // user id, so a non-numeric uin throws NumberFormatException here.
        if (type == TIMConversationType.Group) {
            GroupOrderPresenter.getInstance().loadGroupOrder(uin);
        } else {
            ConsultOrderRequester.getInstance().requestConsultDetail(Integer.parseInt(uin));
        }
    }

    /**
     * Both are joined because either may answer, depending on the conversation type; each register
     * needs a matching unregister for the answers to stop reaching this view.
     */
    public void register() {
        ConsultOrderRequester.getInstance().addListener(this);
        GroupOrderPresenter.getInstance().addListener(this);
    }

    public void unregister() {
        ConsultOrderRequester.getInstance().removeListener(this);
        GroupOrderPresenter.getInstance().removeListener(this);
    }

    public void refreshOrder() {
        if (targetUin != null) {
            loadConversation(targetUin, conversationType);
        }
    }

    /**
     * Changes only the displayed remark; order.remark keeps its old value until the next load.
     */
    public void updateRemark(String remark) {
        remarkView.setContent(remark);
    }

    /**
     * Accepts the consultation, with the receiver chosen by the guide (both empty: the guide
     * receives the guests).
     */
    public void refundOrder(String name, String reason) {
        if (order != null) {
            ConsultOrderRequester.getInstance().requestAcceptConsult(order.orderNo, name, reason);
        }
    }

    /**
     * Sends a re-quote; a price that is not a positive number is ignored.
     */
    public void modifyPrice(String priceStr) {
        if (order != null && !TextUtils.isEmpty(priceStr)) {
            float price = TextFormatUtil.parseFloatSafe(priceStr);
            // Float.MIN_VALUE is the smallest positive float, so the price > 0 test alone would
            // pass it; it is excluded separately. E.g. "0" and "-5" are dropped, "199.5" is sent.
            if (price != Float.MIN_VALUE && price > 0) {
                ConsultOrderRequester.getInstance().requestModifyConsult(order.orderNo, price);
            }
        }
    }

    /**
     * True only while the order is in CONSULT and its guide's id equals the logged-in user's; each
     * null check guards the step after it.
     */
    private boolean isWaitingGuide(Order order) {
        return order.orderState == OrderState.CONSULT && order.guider != null
                && order.guider.id != null
                && order.guider.id == UserSessionManager.getInstance().getUserId();
    }

    private void requote() {
        // Passes the journey type and the current total as text; nothing opens unless the current
        // user is the waiting guide.
        if (order != null && order.journey != null && isWaitingGuide(order)) {
            Navigator.openBrowserUrl((Activity) getContext(), String.valueOf(order.journey.type),
                    TextFormatUtil.formatFloat(order.totalPrice));
        }
    }

    private void refuse() {
        if (order != null) {
            // Refuse is reachable only from the button row, which bindOrder shows only to the
            // waiting guide, so no role check is made here; the user id goes along with the order
            // number.
            String uri = UriRouter.buildInnerUrlWithParams("refuse_consultation",
                    new Pair<>("refuse_order_no", order.orderNo),
                    new Pair<>("refuse_order_own_id", String.valueOf(UserSessionManager.getInstance().getUserId())));
            UriRouter.openUriForResult(getContext(), uri, true, 189);
        }
    }

    private void bindOrder(Order order) {
        this.order = order;
        // A null answer hides the content and shows the no-consultation page.
        if (order == null) {
            contentLayout.setVisibility(GONE);
            errorView.render(ErrorInfo.noConsultation);
            errorView.setVisibility(VISIBLE);
            return;
        }
        errorView.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);
        if (order.journey != null) {
            coverView.setCoverUrl(order.journey.imgUrl);
            coverView.setName(order.journey.name);
        }
        // Builds the line under the name: tourist count, a newline, then the dates; departure A
        // and return B give A~B, and with no departure only ~B follows the count.
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.consultation_description_tourist_number, order.number)).append("\n");
        if (!TextUtils.isEmpty(order.departureTime)) {
            sb.append(order.departureTime);
        }
        if (!TextUtils.isEmpty(order.returnTime)) {
            sb.append("~").append(order.returnTime);
        }
        coverView.setAddress(sb.toString());
        stateView.setText(order.stateInfo);
        // A null totalPrice blanks the price row rather than showing zero.
        showPrice(order.totalPrice);

        boolean waiting = isWaitingGuide(order);
        // The remark row reuses MenuItem slots: url holds the order number and count holds 190,
        // the code the class comment pairs with updateRemark; checked follows waiting.
        MenuItem item = new MenuItem();
        item.setUrl(order.orderNo);
        item.setResId(R.drawable.icon_remark);
        item.setTitle(getContext().getString(R.string.remark));
        item.setCount(190);
        item.setSummary(TextUtils.isEmpty(order.remark) ? "" : order.remark);
        item.setChecked(waiting);
        remarkView.setItem(item);
        // Only the waiting guide sees refuse, re-quote and accept.
        buttonLayout.setVisibility(waiting ? VISIBLE : GONE);
    }

    private void showPrice(Float totalPrice) {
        priceView.setText(totalPrice == null ? ""
                : getContext().getString(R.string.total_price, TextFormatUtil.formatFloat(totalPrice)));
    }

    @Override
    public void onConsultDetail(Order order) {
        bindOrder(order);
    }

    @Override
    public void onLoaded(Order order) {
        bindOrder(order);
    }

    @Override
    public void onAccepted() {
        // Reloads the same conversation so the accepted state is fetched instead of patched
        // locally.
        refreshOrder();
    }

    @Override
    public void onRefused() {
    }

    /**
     * Shows the new price, and tells the chat when the server gives a tip for it.
     */
    @Override
    public void onPriceChanged(ChangeTotalPriceResponse response) {
        // The price row updates at once, before the reload below answers.
        showPrice(response.totalPrice);
        if (!TextUtils.isEmpty(response.imTips) && targetUin != null) {
            // The tip goes as a text message into the same conversation, group or one-to-one, and
            // is skipped before loadConversation has set targetUin.
            ImManager.getInstance().sendTextMessage(targetUin, conversationType, response.imTips);
        }
        refreshOrder();
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Once a consultation is on screen a toast keeps it visible.
        if (order == null) {
            // With nothing on screen, the error page, built from the code and message, takes the
            // view's place.
            errorView.render(ErrorView.buildErrorInfo(errorCode, errorMsg));
            errorView.setVisibility(VISIBLE);
        } else {
            ToastUtil.showToast(getContext(), errorMsg);
        }
    }
}
