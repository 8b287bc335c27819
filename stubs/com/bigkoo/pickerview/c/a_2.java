// Stand-in for Android-PickerView's item interface (com.bigkoo.pickerview, not served by any
// registry), under the name its callers use: an options item shows the text b() gives.
package com.bigkoo.pickerview.c;

public interface a_2 {

    /** The text the picker shows for this item. */
    String b();
}
