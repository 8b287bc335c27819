/*
 * Immutable list entry holding a name, a code, a pinyin string and an index letter.
 */
package com.android.pig.travel.module;

public final class CountryCodeItem {
    private String name;
    private String code;
    private String pinyin;
    private Character indexLetter;

    public CountryCodeItem(String name, String code, String pinyin, Character indexLetter) {
        this.name = name;
        // The code is stored with a leading plus, so "86" becomes "+86"; a null code becomes
        // "+null".
        this.code = "+" + code;
        this.pinyin = pinyin;
        this.indexLetter = indexLetter;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public Character getLetter() {
        return indexLetter;
    }
}
