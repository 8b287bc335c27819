// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview, not served by any
// registry) under the short names some callers use: c_3 the type, b_2 the listener, a_2 the
// builder (a(type) sets the type, a() builds).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.Date;

public class c_2 extends TimePickerView {

    public enum c_3 {
        YEAR_MONTH_DAY, HOURS_MINS, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface b_2 {
        void a(Date date, View v);
    }

    public static class a_2 {
        private final Context context;
        private final b_2 listener;
        private c_3 type = c_3.YEAR_MONTH_DAY;

        public a_2(Context context, b_2 listener) {
            this.context = context;
            this.listener = listener;
        }

        public a_2 a(c_3 type) {
            this.type = type;
            return this;
        }

        public c_2 a() {
            return new c_2(context, Type.valueOf(type.name()), listener);
        }
    }

    private c_2(Context context, Type type, final b_2 listener) {
        super(context, type, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listener.a(date, v);
            }
        });
    }
}
