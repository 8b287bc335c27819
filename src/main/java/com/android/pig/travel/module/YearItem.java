/*
 * Picker entry wrapping a year number; b renders it as plain decimal text.
 */
package com.android.pig.travel.module;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearItem implements com.bigkoo.pickerview.c.a_2 {
    private int year;

    public YearItem(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }

    @Override
    public String b() {
        return String.valueOf(year);
    }

    public static List<YearItem> getRecentYears() {
        List<YearItem> data = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The inclusive bound gives 31 entries, starting with the current year and going down to
        // 30 years earlier.
        for (int i = 0; i <= 30; i++) {
            data.add(new YearItem(currentYear - i));
        }
        return data;
    }
}
