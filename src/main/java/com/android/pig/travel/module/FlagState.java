/*
 * Mutable single-flag holder whose selected accessors read and write enabled, which starts false.
 */
package com.android.pig.travel.module;

public class FlagState {
    private boolean enabled;

    public boolean isSelected() {
        return this.enabled;
    }

    public void setSelected(boolean enabled) {
        this.enabled = enabled;
    }
}
