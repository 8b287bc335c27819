/*
 * Submits a name and ID number for guide qualification checking under Cmd.ZMCertification, and
 * passes the GuideCertificationResponse to listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.GuideCertificationCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideCertificationRequest;
import com.obririx.api.business.protobuf.GuideCertificationResponse;
import com.squareup.wire.Message;

/**
 * 导游资格证认证
 */
public class GuideCertificationHandler extends BaseRequestListener<GuideCertificationCallback> {
    /**
     * 申请导游资格证认证
     * @param name 姓名
     * @param idNumber 身份证号码
     */
    public void requestGuideCertification(String name, String idNumber) {
        // The request takes the ID number first and the name second, the reverse of this method's
        // parameter order.
        GuideCertificationRequest request = new GuideCertificationRequest(idNumber, name);
        this.send(Cmd.ZMCertification, request);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        // The cast has no type check. A null reply reaches listeners as null, and a reply of
        // another type throws here.
        final GuideCertificationResponse response = (GuideCertificationResponse) reply;
        dispatch(new CallbackInvoker<GuideCertificationCallback>() {
            @Override
            public void invoke(GuideCertificationCallback callback) {
                callback.onResponse(response);
            }
        });
    }
}
