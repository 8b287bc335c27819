/*
 * Holds the journeys loaded so far for a paged list, along with a page number and a loaded flag
 * that callers keep up to date. setJourneys replaces the contents and appendJourneys adds the next
 * page; both copy the elements into the list this object owns and ignore null.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.Journey;

import java.util.ArrayList;
import java.util.List;

public class JourneyList {
    private int page;
    private boolean loaded;
    private List<Journey> journeys = new ArrayList<>();

    public int getCount() {
        return journeys != null ? journeys.size() : 0;
    }

    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
     */
    public Journey getJourney(int index) {
        return journeys.get(index);
    }

    public void setJourneys(List<Journey> others) {
        journeys.clear();
        if (others != null) {
            journeys.addAll(others);
        }
    }

    public void appendJourneys(List<Journey> others) {
        if (others != null) {
            journeys.addAll(others);
        }
    }

    public void clear() {
        journeys.clear();
    }
}
