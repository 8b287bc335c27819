/*
 * Builds the loading layout for a scroll view in a given mode.
 */
package com.android.pig.travel.view;

import android.content.Context;

public interface LoadingLayoutFactory {
    TXLoadingLayoutBase createLoadingLayout(Context context, TXScrollViewBase.Mode mode);
}
