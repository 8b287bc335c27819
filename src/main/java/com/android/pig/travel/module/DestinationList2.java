/*
 * Serializable wrapper that stores the given Destination list itself, not a copy, and returns that
 * same list from getDestinations.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.Destination;

import java.io.Serializable;
import java.util.List;

/**
 * 对 destinationList 进行封装处理
 */
public class DestinationList2 implements Serializable {
    private List<Destination> destinations;

    public DestinationList2(List<Destination> destinations) {
        this.destinations = destinations;
    }

    public List<Destination> getDestinations() {
        return destinations;
    }
}
