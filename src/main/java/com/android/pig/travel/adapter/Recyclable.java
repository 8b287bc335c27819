/*
 * Single-method contract for releasing what an object holds; VideoAdapter uses it to drop its
 * cached view.
 */
package com.android.pig.travel.adapter;

public interface Recyclable {
    void recycle();
}
