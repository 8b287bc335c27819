/*
 * Serializable set of route search parameters that are public and default to zero or null until
 * assigned.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.Sort;

import java.io.Serializable;

public class RouteQuery implements Serializable {
    public int mode;
    public Destination origin;
    public Destination destination;
    public int maxResults;
    public Sort sort;
}
