/*
 * Adapts a MapAddressItem to ListItem, using its name as title, its detail address as subtitle,
 * its place id as action text, and the message itself as tag. address must not be null, because
 * every getter reads its fields directly.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.MapAddressItem;

public class PoiAddressItem implements ListItem {
    private MapAddressItem address;

    public PoiAddressItem(MapAddressItem address) {
        this.address = address;
    }

    @Override
    public String getTitle() {
        return address.name;
    }

    @Override
    public String getSubtitle() {
        return address.detailAddress;
    }

    @Override
    public int getIconRes() {
        return 1;
    }

    @Override
    public String getActionText() {
        return address.placeId;
    }

    @Override
    public Object getTag() {
        return address;
    }
}
