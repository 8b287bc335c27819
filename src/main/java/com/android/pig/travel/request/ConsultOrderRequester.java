/*
 * Drives the consultation flow of an order through one shared requester. Each request method
 * builds a protobuf message and sends it under its own Cmd value, and onReply maps the returned
 * command id back to a Cmd to choose which listener method to call. All callbacks share the
 * CmdCallback type, so each reply branch filters them by the narrower listener interface they
 * implement, and a screen only implements the events it needs. A single process-wide instance is
 * obtained through getInstance.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.util.DateUtil;
import com.obririx.api.business.protobuf.ChangeOrderStateRequest;
import com.obririx.api.business.protobuf.ChangeTotalPriceRequest;
import com.obririx.api.business.protobuf.ChangeTotalPriceResponse;
import com.obririx.api.business.protobuf.ClientType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ConsultOrder;
import com.obririx.api.business.protobuf.ConsultOrderDetailLastRequest;
import com.obririx.api.business.protobuf.CreateOrderRequest;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderState;
import com.squareup.wire.Message;

public final class ConsultOrderRequester extends BaseRequestListener<CmdCallback> {
    private ConsultOrderRequester() {
    }

    /**
     * volatile makes a fully constructed instance visible to threads that skip the synchronized
     * block in getInstance.
     */
    private static volatile ConsultOrderRequester instance = null;
    private static Object lock = new Object();

    /**
     * Double-checked locking: the outer null test avoids locking after the first call, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static ConsultOrderRequester getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConsultOrderRequester();
                }
            }
        }
        return instance;
    }

    public void requestConsultDetail(int id) {
        ConsultOrderDetailLastRequest r = new ConsultOrderDetailLastRequest(id);
        send(Cmd.ConsultDetail, r);
    }

    /**
     * Builds the same CreateOrderRequest shape as an order but sends it as CreateConsultation. IDs
     * are narrowed to int, and times go out both as seconds (startTime / 1000, so 1500 ms becomes
     * 1) and as date strings formatted by DateUtil; the discount and coupon slots carry 0F and 0L.
     */
    public void requestCreateConsultation(long productId, long productUserId, int productType,
                                          long startTime, String userName, String userPhone,
                                          long endTime, int userCount, String note) {
        CreateOrderRequest r = new CreateOrderRequest(
                (int) productId,
                (int) productUserId,
                ClientType.ANDROID,
                productType,
                startTime / 1000,
                userName,
                userPhone,
                "",
                note,
                endTime / 1000,
                "", "", "",
                DateUtil.formatMillis(startTime, DateUtil.dateChineseFormat.get()),
                DateUtil.formatMillis(endTime, DateUtil.dateChineseFormat.get()),
                userCount,
                0F,
                0L,
                true,
                "",
                ""
        );
        send(Cmd.CreateConsultation, r);
    }

    public void requestModifyConsult(String orderId, float price) {
        ChangeTotalPriceRequest r = new ChangeTotalPriceRequest(orderId, price);
        send(Cmd.ModifyConsult, r);
    }

    /**
     * Requests the state change from CONSULT to CONSULT_ACCEPT, passing the contact name and phone
     * with an empty reason.
     */
    public void requestAcceptConsult(String orderId, String name, String phone) {
        ChangeOrderStateRequest r = new ChangeOrderStateRequest(
                orderId,
                OrderState.CONSULT,
                OrderState.CONSULT_ACCEPT,
                ClientType.ANDROID,
                "", name, phone
        );
        send(Cmd.AccecpConsult, r);
    }

    /**
     * Uses the same state-change message as accept but targets CONSULT_REFUSE, with the reason
     * filled in and the name and phone left empty.
     */
    public void requestRefuseConsult(String orderId, String reason) {
        ChangeOrderStateRequest r = new ChangeOrderStateRequest(
                orderId,
                OrderState.CONSULT,
                OrderState.CONSULT_REFUSE,
                ClientType.ANDROID,
                reason, "", ""
        );
        send(Cmd.RefuseConsult, r);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, final Message response) {
        // Branches compare Cmd values, so a reply whose command matches none of the five below is
        // ignored.
        final Cmd cmd = getCmd(cmdId);
        if (cmd.equals(Cmd.CreateConsultation)) {
            dispatch(new CallbackInvoker<CmdCallback>() {
                @Override
                public void invoke(CmdCallback callback) {
                    // Only listeners implementing CreateConsultationListener are told. The reply
                    // is cast to ConsultOrder without a check, so a null response arrives as null.
                    if (callback instanceof CreateConsultationListener) {
                        ((CreateConsultationListener) callback).onConsultCreated((ConsultOrder) response);
                    }
                }
            });
        } else if (cmd.equals(Cmd.ConsultDetail)) {
            dispatch(new CallbackInvoker<CmdCallback>() {
                @Override
                public void invoke(CmdCallback callback) {
                    if (callback instanceof ConsultDetailListener) {
                        // A null response is reported explicitly as onConsultDetail(null) rather
                        // than being dropped.
                        if (response == null) {
                            ((ConsultDetailListener) callback).onConsultDetail(null);
                        } else {
                            ((ConsultDetailListener) callback).onConsultDetail((Order) response);
                        }
                    }
                }
            });
        } else if (cmd.equals(Cmd.AccecpConsult)) {
            dispatch(new CallbackInvoker<CmdCallback>() {
                @Override
                public void invoke(CmdCallback callback) {
                    // An accept reply carries no payload to listeners; they only get
                    // onAccepted.
                    if (callback instanceof ConsultStateListener) {
                        ((ConsultStateListener) callback).onAccepted();
                    }
                }
            });
        } else if (cmd.equals(Cmd.RefuseConsult)) {
            dispatch(new CallbackInvoker<CmdCallback>() {
                @Override
                public void invoke(CmdCallback callback) {
                    // A refusal also reaches listeners as a bare onRefused call with no data.
                    if (callback instanceof ConsultStateListener) {
                        ((ConsultStateListener) callback).onRefused();
                    }
                }
            });
        } else if (cmd.equals(Cmd.ModifyConsult)) {
            dispatch(new CallbackInvoker<CmdCallback>() {
                @Override
                public void invoke(CmdCallback callback) {
                    if (callback instanceof ConsultStateListener) {
                        // Price changes reach ConsultStateListener only when the reply really is a
                        // ChangeTotalPriceResponse; anything else, including null, is skipped
                        // without notice.
                        if (response != null && response instanceof ChangeTotalPriceResponse) {
                            ((ConsultStateListener) callback).onPriceChanged((ChangeTotalPriceResponse) response);
                        }
                    }
                }
            });
        }
    }

    /**
     * Listener for CreateConsultation replies; it receives the created ConsultOrder.
     */
    public interface CreateConsultationListener extends CmdCallback {
        void onConsultCreated(ConsultOrder order);
    }

    /**
     * One listener for the accept, refuse and price-change outcomes of an existing consultation.
     */
    public interface ConsultStateListener extends CmdCallback {
        void onAccepted();
        void onRefused();
        void onPriceChanged(ChangeTotalPriceResponse response);
    }

    /**
     * Listener for ConsultDetail replies; the order it receives may be null.
     */
    public interface ConsultDetailListener extends CmdCallback {
        void onConsultDetail(Order order);
    }
}
