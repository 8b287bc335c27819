/*
 * A callback that receives the rating bar whose rating a tick tap changed.
 */
package com.android.pig.travel.view.ratingbar;

public interface RatingChangeListener {
    void onRatingChanged(ProperRatingBar ratingBar);
}
