/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package com.android.pig.travel.fragment.base;

public interface FragmentMarker {
}
