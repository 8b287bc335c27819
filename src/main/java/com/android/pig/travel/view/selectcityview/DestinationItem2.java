/*
 * Wraps a Destination, used for both destinations and cities, as a column entry that shows nameCn
 * and reports the destination id.
 */
package com.android.pig.travel.view.selectcityview;

import com.obririx.api.business.protobuf.Destination;

public class DestinationItem2 implements SelectableItem {

    private Destination destination;
    /**
     * Selection is stored on the wrapper rather than on the Destination, so it survives rebinding
     * the row.
     */
    private boolean selected;

    public DestinationItem2(Destination destination) {
        this.destination = destination;
    }

    @Override
    public String getName() {
        return destination.nameCn;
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
        return destination.id;
    }
}
