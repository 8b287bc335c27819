/*
 * Mutable pair of strings, citys and pois, set together by the constructor and read or replaced
 * one at a time afterwards.
 */
package com.android.pig.travel.module.json;

public class ScheduleValue {
    private String citys;
    private String pois;

    public ScheduleValue(String citys, String pois) {
        this.citys = citys;
        this.pois = pois;
    }

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public String getPois() {
        return pois;
    }

    public void setPois(String pois) {
        this.pois = pois;
    }
}
