package com.android.pig.travel.module;

/**
 * A row of two names, such as a country and one of its cities. Fixed at construction.
 */
public class DestinationPair {
    private String mainTitle;
    private String subTitle;

    public DestinationPair(String mainTitle, String subTitle) {
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
