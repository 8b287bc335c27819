/*
 * Holds one day's list of scenic spots; the constructor replaces the default empty list with
 * whatever list is passed.
 */
package com.android.pig.travel.module.json;

import java.util.ArrayList;
import java.util.List;

public class DayScheduleData {
    public List<ScenicModel> destinations = new ArrayList<>();

    public DayScheduleData(List<ScenicModel> destinations) {
        this.destinations = destinations;
    }
}
