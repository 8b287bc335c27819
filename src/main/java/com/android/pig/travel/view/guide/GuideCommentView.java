/*
 * An empty FrameLayout subclass whose only constructor passes a null context.
 */
package com.android.pig.travel.view.guide;

import android.widget.FrameLayout;

public final class GuideCommentView extends FrameLayout {

    protected GuideCommentView() {
        super(null);
    }
}
