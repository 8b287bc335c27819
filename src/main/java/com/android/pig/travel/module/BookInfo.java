/*
 * A plain holder whose public fields are set and read directly. Because it is passed as a
 * serialized extra, every field type, including the price item, must remain serializable.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.JourneyPriceItem;

import java.io.Serializable;

/**
 * The order being booked in BookDialog, handed to BookOrderActivity as "book_info".
 */
public class BookInfo implements Serializable {
    public long journeyId;
    public long guideId;
    public String name;
    public String typeName;
    public String address;
    public String imageUrl;
    public float depositPercent;
    public JourneyPriceItem priceItem;
    public int count;
    public long startTime;
    public long endTime;
    public float price;
    public String remark;
}
