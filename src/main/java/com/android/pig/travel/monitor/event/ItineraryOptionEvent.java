package com.android.pig.travel.monitor.event;

import com.obririx.api.business.protobuf.ItineraryItemOption;

import java.util.List;

public class ItineraryOptionEvent {

    public int total;
    public int dayIndex;

    public List<ItineraryItemOption> options;

    /**
     * Same argument order as DayScheduleListEvent: dayIndex, then total, then the list.
     */
    public ItineraryOptionEvent(int dayIndex, int total, List<ItineraryItemOption> options) {
        this.dayIndex = dayIndex;
        this.total = total;
        this.options = options;
    }

}
