/*
 * Subclasses ListView without adding any behaviour.
 */
package com.android.pig.travel.view;

import android.widget.ListView;

public final class ChatListView extends ListView{

    protected ChatListView() {
        super(null);
    }
}
