/*
 * Pairs a favorite record with its list position; the constructor fills both public fields.
 */
package com.android.pig.travel.monitor.event;

import com.obririx.api.business.protobuf.Favorite;

public class FavoriteEvent {

    public Favorite favorite;
    public int position;

    public FavoriteEvent(int position, Favorite favorite) {
        this.position = position;
        this.favorite = favorite;
    }

}
