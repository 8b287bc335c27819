/*
 * Plain holder for a single scenic spot's name.
 */
package com.android.pig.travel.module.json;

public class ScenicModel {
    public String name;

    public ScenicModel(String name) {
        this.name = name;
    }
}
