/*
 * Pages through nearby points of interest. Each requestNearbyPois asks for 20 addresses around the
 * given coordinates at the current page. Each AddressListResponse advances the page before it is
 * passed to AddressListView.onLoaded.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.AddressListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.AddressListRequest;
import com.obririx.api.business.protobuf.AddressListResponse;
import com.obririx.api.business.protobuf.ClientType;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 该类用于请求POI信息
 */
public class PoiListLoader extends BaseRequestListener<AddressListView> {

    /**
     * Starts at 1 and only grows; nothing here resets it, and a new loader starts again at 1.
     */
    private int pageIndex = 1;

    public void requestNearbyPois(double lat, double lng) {
        AddressListRequest request = new AddressListRequest(lat, lng, 20, pageIndex, ClientType.ANDROID);
        send(Cmd.PoiList, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        if (response instanceof AddressListResponse) {
            // Advances once per reply, before dispatch: the first request asks for page 1, and
            // after its reply getPageIndex() returns 2.
            pageIndex++;
            final AddressListResponse result = (AddressListResponse)response;
            dispatch(new WeakCallbackList.CallbackInvoker<AddressListView>() {
                @Override
                public void invoke(AddressListView addressListView) {
                    addressListView.onLoaded(result);
                }
            });
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
