/*
 * Searches map addresses under Cmd.GoogleSearch. Each call's location, city id and place type are
 * combined with a keyword stored earlier through setKeyword. Each MapAddressListResponse goes to
 * the registered MapAddressListView callbacks, and a page counter records whether any reply has
 * been delivered since the last reset.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.MapAddressListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.MapAddressListRequest;
import com.obririx.api.business.protobuf.MapAddressListResponse;
import com.obririx.api.business.protobuf.PoiPlaceType;
import com.squareup.wire.Message;

public class MapAddressSearchRequester extends BaseRequestListener<MapAddressListView> {
    private String keyword;
    /**
     * Counts delivered replies starting from 1. It is not part of the request and is only read by
     * isFirstPage.
     */
    private int page = 1;

    public void searchAddresses(String location, long cityId, PoiPlaceType poiPlaceType) {
        MapAddressListRequest request = new MapAddressListRequest(location,
                keyword, cityId, poiPlaceType);
        send(Cmd.GoogleSearch, request);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onReply(int seq, String text, Message request, final Message response) {
        final MapAddressListResponse mapAddressListResponse = (MapAddressListResponse) response;
        // A one-element array, so the anonymous invoker can change a flag captured as final. A new
        // array is made for each reply.
        final boolean[] advanced = {false};
        dispatch(new WeakCallbackList.CallbackInvoker<MapAddressListView>() {
            @Override
            public void invoke(MapAddressListView callback) {
                callback.onLoaded(mapAddressListResponse);
                // Advanced inside invoke, once per reply, so isFirstPage stays true until a
                // listener receives a reply.
                if (!advanced[0]) {
                    advanced[0] = true;
                    page++;
                }
            }
        });
    }

    public void reset() {
        page = 1;
        // reset clears the keyword as well as the page, so setKeyword has to be called again
        // before the next search.
        keyword = "";
    }

    public boolean isFirstPage() {
        return page == 1;
    }
}
