/*
 * Publishes a circle post built from text, images, a place name, the user id and a client date,
 * sent under Cmd.PostCircle. Each reply becomes a single CircleInfoItemView.onLoaded call. The
 * published item is passed when the response is a CircleInfoItem, and null otherwise, so a null
 * argument is how views learn that no item came back.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.CircleInfoItemView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.CircleInfoItem;
import com.obririx.api.business.protobuf.CircleInfoPublishRequest;
import com.obririx.api.business.protobuf.ClientType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Image;
import com.squareup.wire.Message;

import java.util.List;

/**
 * 请求发布动态
 */
public class CirclePublisher extends BaseRequestListener<CircleInfoItemView> {

    /**
     * 发布社区动态
     * @param content 动态的文字描述
     * @param images 社区动态的图片
     * @param userId 用户id
     * @param address 创建地,这里只是名称
     * @param clientDate 移动端的日期
     */
    public void publishCircle(String content, List<Image> images, long userId, String address,String clientDate) {
        // The constructor takes address before userId, the reverse of this method's parameter
        // order; both orders must stay matched when either is edited.
        final CircleInfoPublishRequest request = new CircleInfoPublishRequest(content, images, address,userId, ClientType.ANDROID,clientDate);
        send(Cmd.PostCircle, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // A null response also fails instanceof, so it ends up in the null branch below.
        if (response != null && response instanceof CircleInfoItem) {
            final CircleInfoItem circleInfoItem = (CircleInfoItem)response;
            dispatch(new WeakCallbackList.CallbackInvoker<CircleInfoItemView>() {
                @Override
                public void invoke(CircleInfoItemView circleInfoItemView) {
                    circleInfoItemView.onLoaded(circleInfoItem);
                }
            });
        } else {
            // Views are still notified when no CircleInfoItem came back, with null in place of the
            // item.
            dispatch(new WeakCallbackList.CallbackInvoker<CircleInfoItemView>() {
                @Override
                public void invoke(CircleInfoItemView circleInfoItemView) {
                    circleInfoItemView.onLoaded(null);
                }
            });
        }
    }
}
