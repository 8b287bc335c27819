// Stand-in for BottomBar's tab-select listener (com.roughike.bottombar, not served by any
// registry), under the name its callers use.
package com.roughike.bottombar;

public interface g {

    /** Called with the id of the tab that became selected. */
    void a(int tabId);
}
