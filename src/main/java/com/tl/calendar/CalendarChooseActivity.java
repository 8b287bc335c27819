/*
 * Lets the user pick a start date, or a start and a return date, from a scrolling list of months,
 * then hands the choice back to the calling activity. The "is_need_end_time" extra picks the mode,
 * and the same flag is passed to CalendarMonthAdapter as its range mode. The adapter reports
 * clicks through OnDateSelectedListener, and the callbacks copy the dates into startCalendar and
 * endCalendar and show them in the two text views. The save button reads those two fields and,
 * once the mode's dates are present, finishes with their times in milliseconds as result extras.
 */
package com.tl.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pig.travel.activity.ToolbarActivity;
import com.asdid.pdfig.tfdgel.R;

import java.util.Calendar;

public class CalendarChooseActivity extends ToolbarActivity
{
    private TextView startTimeView;
    private TextView backTimeView;
    private ImageView dividerView;

    /**
     * True when the caller asked for a return date; a missing extra or a null intent leaves it
     * false, which gives the start-only mode.
     */
    boolean needEndTime = false;
    /**
     * Hold the dates last reported by the adapter; null means not chosen yet, and confirmSelection
     * checks them before returning a result.
     */
    private Calendar startCalendar = null;
    private Calendar endCalendar = null;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_calendar_choose;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState)
    {
        super.onInitView(savedInstanceState);

        initViews();
    }

    private void initViews()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            needEndTime = intent.getBooleanExtra("is_need_end_time", false);
        }

        startTimeView = (TextView) findViewById(R.id.start_time_view);
        backTimeView = (TextView) findViewById(R.id.back_time_view);
        dividerView = (ImageView) findViewById(R.id.divider_view);

        // In start-only mode the return-date view and the divider are hidden, and the start view
        // gets its own placeholder text.
        if (!needEndTime)
        {
            startTimeView.setText(getResources().getString(R.string.default_only_select_start_time_text));
            dividerView.setVisibility(View.GONE);
            backTimeView.setVisibility(View.GONE);
        }
        else
        {
            startTimeView.setText(getResources().getString(R.string.default_select_start_time_text));
        }

        ListView listView = (ListView) findViewById(R.id.list_view);
        final CalendarMonthAdapter monthAdapter = new CalendarMonthAdapter(this);
        // Must follow needEndTime, because the adapter defaults to range mode and would otherwise
        // report second clicks as end dates.
        monthAdapter.setRangeMode(needEndTime);
        monthAdapter.setOnDateSelectedListener(new CalendarMonthAdapter.OnDateSelectedListener() {
            // Fired for the first click, for any later click in start-only mode, and in range mode
            // for a click before the start while no end is set; the return text goes back to its
            // placeholder.
            @Override
            public void onSingleSelected(Calendar singleSelection) {
                showDate(singleSelection,startTimeView);
                startCalendar = singleSelection;

                if(needEndTime){
                    resetBackText();
                }
            }

            // Fired when a click after a finished range starts a new one; the old end is dropped,
            // so saving then asks for a return date again.
            @Override
            public void onRangeFinished(Calendar singleSelection) {
                showDate(singleSelection,startTimeView);
                startCalendar = singleSelection;

                if(needEndTime){
                    resetBackText();
                    endCalendar = null;
                }
            }

            // Receives the second date of a range, the end, so it writes to the return view and to
            // endCalendar.
            @Override
            public void onRangeStarted(Calendar singleSelection) {
                showDate(singleSelection,backTimeView);
                endCalendar = singleSelection;
            }
        });

        listView.setAdapter(monthAdapter);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter sends no callback when cleared, so this screen resets its own texts
                // and both stored dates here.
                monthAdapter.clearSelection();
                resetStartText();
                if(needEndTime){
                    resetBackText();
                }

                startCalendar = null;
                endCalendar = null;
            }
        });

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSelection();
            }
        });
    }

    /**
     * Writes the date into the given view in red; a null date leaves the view unchanged.
     * Calendar.MONTH counts from zero, so one is added, e.g. a MONTH of 2 is shown as 3, and the
     * format string depends on the mode.
     */
    private void showDate(Calendar singleSelection,TextView view)
    {
        int year, month, day;

        String text;
        if (singleSelection != null)
        {
            year = singleSelection.get(Calendar.YEAR);
            month = singleSelection.get(Calendar.MONTH) + 1;
            day = singleSelection.get(Calendar.DAY_OF_MONTH);

            if (!needEndTime)
            {
                text = getResources().getString(R.string.date_only_start_time_text, year, month, day);
            }
            else
            {
                text = getResources().getString(R.string.date_time_text, year, month, day);
            }
            view.setText(text);
            view.setTextColor(getResources().getColor(R.color.app_red));
        }
    }

    /**
     * Restores the start placeholder for the current mode, in the grey colour used before any
     * choice.
     */
    private void resetStartText()
    {
        String text = (needEndTime ? getResources().getString(R.string.default_select_start_time_text) :
                getResources().getString(R.string.default_only_select_start_time_text));
        startTimeView.setText(text);
        startTimeView.setTextColor(getResources().getColor(R.color.text_color_666));
    }

    private void resetBackText()
    {
        backTimeView.setText(getResources().getString(R.string.default_select_back_time_text));
        backTimeView.setTextColor(getResources().getColor(R.color.text_color_666));
    }

    /**
     * Checks the fields before returning: with no start it shows a toast that fits the mode, and
     * in range mode with no end it shows a toast asking for the return date.
     */
    private void confirmSelection() {
        if (startCalendar == null)
        {
            if (needEndTime)
            {
                Toast.makeText(this, R.string.choose_start_time_toast, Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(this, R.string.only_choose_start_time_toast, Toast.LENGTH_SHORT).show();
            }

        }
        else
        {
            // The end extra is written only in range mode, where this condition has already
            // ensured endCalendar is non-null.
            if (!needEndTime || endCalendar != null)
            {
                Intent i = new Intent();
                // Times are passed as epoch milliseconds under "key_start_time" and
                // "key_end_time".
                i.putExtra("key_start_time", startCalendar.getTimeInMillis());

                if (needEndTime)
                {
                    i.putExtra("key_end_time", endCalendar.getTimeInMillis());
                }
                setResult(RESULT_OK, i);
                finish();
            }
            else
            {
                Toast.makeText(this, R.string.choose_end_time_toast, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
