package com.android.pig.travel.module.json;

/**
 * One spoken language of a guide, stored as JSON: its name and skill level code.
 */
public class LanguageModel {
    private String name;
    private String level;

    public LanguageModel(String name, String level) {
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
