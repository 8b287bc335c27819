// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview, not served by
// any registry): one to three linked wheels of options in a dialog; OK hands the chosen indexes
// to the listener. Items show their IPickerViewData text (c.a_2.b()) or their toString().
// Builder.a(title) and a(l1, l2, l3) are the names some callers use.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Sets the title shown between Cancel and OK. */
        public Builder a(String title) {
            this.title = title;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(context, title, listener);
        }
    }

    private final OnOptionsSelectListener listener;
    private List<T> level1 = Collections.emptyList();
    private List<List<T>> level2;
    private List<List<List<T>>> level3;
    private NumberPicker wheel1, wheel2, wheel3;

    protected OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, title);
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        a(options, null, null);
    }

    /** Sets the options: level 2 lists hang off level 1 indexes, level 3 lists off both. */
    public void a(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        level1 = options1 != null ? options1 : Collections.<T>emptyList();
        level2 = options2;
        level3 = options3;
        invalidate();
    }

    @Override
    protected void createWheels(LinearLayout row) {
        wheel1 = addWheel(row);
        wheel2 = level2 != null ? addWheel(row) : null;
        wheel3 = level3 != null ? addWheel(row) : null;
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill();
            }
        };
        wheel1.setOnValueChangedListener(relink);
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(relink);
        }
        fill();
    }

    @Override
    protected void onConfirm(View confirmButton) {
        if (listener != null && !level1.isEmpty()) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2 != null ? wheel2.getValue() : 0,
                    wheel3 != null ? wheel3.getValue() : 0, confirmButton);
        }
    }

    /** Shows each level's options for the indexes chosen on the wheels before it. */
    private void fill() {
        setLabels(wheel1, labels(level1));
        int i1 = wheel1.getValue();
        if (wheel2 != null) {
            setLabels(wheel2, labels(at(level2, i1)));
        }
        if (wheel3 != null) {
            List<List<T>> byLevel2 = at(level3, i1);
            setLabels(wheel3, labels(at(byLevel2, wheel2 != null ? wheel2.getValue() : 0)));
        }
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.<E>emptyList();
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof com.bigkoo.pickerview.c.a_2
                    ? ((com.bigkoo.pickerview.c.a_2) item).b() : String.valueOf(item);
        }
        return labels;
    }
}
