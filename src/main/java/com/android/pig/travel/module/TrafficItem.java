/*
 * Adapts a TrafficInfo to ListItem. The title is built from travel mode, distance and time, the
 * info itself is the tag, and there is no subtitle or action text.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.PoiTrafficType;
import com.obririx.api.business.protobuf.TrafficInfo;

public class TrafficItem implements ListItem {
    private TrafficInfo trafficInfo;

    public TrafficItem(TrafficInfo trafficInfo) {
        this.trafficInfo = trafficInfo;
    }

    @Override
    public String getTitle() {
        String text;

        // A null info gives a fixed no-information message instead of throwing.
        if (trafficInfo == null) {
            text = "暂无交通信息";
        } else {
            // This stays empty for a traffic type not matched below, so the title then starts with
            // a space.
            String typeText = "";
            PoiTrafficType trafficType = trafficInfo.trafficType;
            if (trafficType == PoiTrafficType.TYPE_DRIVING) {
                typeText = "驾车";
            } else if (trafficType == PoiTrafficType.TYPE_WALKING) {
                typeText = "步行";
            } else if (trafficType == PoiTrafficType.TYPE_TRANSIT) {
                typeText = "公共交通";
            } else if (trafficType == PoiTrafficType.TYPE_BICYCLING) {
                typeText = "自行车";
            }
            // Distance and time are joined with no separator. Walking with distance D and time T
            // gives the walking label, a space, then D directly followed by T.
            text = typeText + " " + trafficInfo.distance + trafficInfo.time;
        }
        return text;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getIconRes() {
        return 2;
    }

    @Override
    public String getActionText() {
        return null;
    }

    @Override
    public Object getTag() {
        return trafficInfo;
    }
}
