/*
 * Serializable holder of public journey fields with no behaviour. Serializing it also serializes
 * priceItems, so the list and its elements must be serializable too.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.JourneyPriceItem;

import java.io.Serializable;
import java.util.List;

public class JourneyInfo implements Serializable {
    public long journeyId;
    public String title;
    public String coverUrl;
    public String startCity;
    public String endCity;
    public float distance;
    public List<JourneyPriceItem> priceItems;
    public boolean refundable;
    public long startTime;
    public long endTime;
    public String remark;
    public String date;
    public int days;
}
