/*
 * Wraps a Continent as a first-column entry whose display name comes from TextFormatUtil and whose
 * selection flag is kept on this wrapper.
 */
package com.android.pig.travel.view.selectcityview;

import com.android.pig.travel.util.TextFormatUtil;
import com.obririx.api.business.protobuf.Continent;

public class ContinentItem implements SelectableItem {

    private Continent continent;
    private boolean selected;

    public ContinentItem(Continent continent) {
        this.continent = continent;
    }

    @Override
    public String getName() {
        return TextFormatUtil.getContinentName(continent);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public long getId() {
        // Every continent reports 0, so ids cannot tell continents apart.
        return 0;
    }
}
