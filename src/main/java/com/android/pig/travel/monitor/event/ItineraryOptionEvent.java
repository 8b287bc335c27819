/*
 * Carries itinerary item options; the constructor stores its first argument, dayIndex, as
 * sectionIndex and its second, total, as itemIndex.
 */
package com.android.pig.travel.monitor.event;

import com.obririx.api.business.protobuf.ItineraryItemOption;

import java.util.List;

public class ItineraryOptionEvent {

    public int itemIndex;
    public int sectionIndex;

    public List<ItineraryItemOption> options;

    public ItineraryOptionEvent(int dayIndex, int total, List<ItineraryItemOption> options) {
        this.sectionIndex = dayIndex;
        this.itemIndex = total;
        this.options = options;
    }

}
