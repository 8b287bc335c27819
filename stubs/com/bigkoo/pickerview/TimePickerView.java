// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview, not served by any
// registry): wheels for the fields of the chosen type in a dialog; OK hands the picked date to
// the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS, YEAR_MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(context, type, listener);
        }
    }

    private final Type type;
    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();
    private NumberPicker year, month, day, hour, minute;

    protected TimePickerView(Context context, Type type, OnTimeSelectListener listener) {
        super(context, "");
        this.type = type;
        this.listener = listener;
    }

    /** The date the wheels start at the next time the picker is shown. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        invalidate();
    }

    @Override
    protected void createWheels(LinearLayout row) {
        year = month = day = hour = minute = null;
        if (type != Type.HOURS_MINS) {
            // Years run from 1900 to 2100 with no way to change them, while the library's builder
            // lets the caller set the year range.
            year = wheel(row, 1900, 2100, date.get(Calendar.YEAR));
            month = wheel(row, 1, 12, date.get(Calendar.MONTH) + 1);
            if (type != Type.YEAR_MONTH) {
                day = wheel(row, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
                NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(year.getValue(), month.getValue() - 1, 1);
                        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                    }
                };
                year.setOnValueChangedListener(fitDays);
                month.setOnValueChangedListener(fitDays);
            }
        }
        if (type == Type.HOURS_MINS || type == Type.YEAR_MONTH_DAY_HOUR_MIN) {
            hour = wheel(row, 0, 23, date.get(Calendar.HOUR_OF_DAY));
            minute = wheel(row, 0, 59, date.get(Calendar.MINUTE));
        }
    }

    @Override
    protected void onConfirm(View confirmButton) {
        if (year != null) {
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(Calendar.YEAR, year.getValue());
            date.set(Calendar.MONTH, month.getValue() - 1);
            date.set(Calendar.DAY_OF_MONTH, day != null
                    ? day.getValue() : Math.min(date.get(Calendar.DAY_OF_MONTH), date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (hour != null) {
            date.set(Calendar.HOUR_OF_DAY, hour.getValue());
            date.set(Calendar.MINUTE, minute.getValue());
        }
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), confirmButton);
        }
    }

    private NumberPicker wheel(LinearLayout row, int min, int max, int value) {
        NumberPicker wheel = addWheel(row);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        return wheel;
    }
}
