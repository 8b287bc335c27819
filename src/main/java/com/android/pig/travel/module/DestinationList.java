/*
 * Wraps a list of Destination messages in one public, mutable field.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.Destination;

import java.util.List;

public class DestinationList {
    public List<Destination> destinations;
}
