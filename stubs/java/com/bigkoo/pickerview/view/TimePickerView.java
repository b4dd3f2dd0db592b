// Stand-in for Android-PickerView (not served): the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Wheels for the date and time fields the type asks for (year, month, day, hour, minute, second). */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] fieldWheels = new WheelView[6];
    private final int startYear;
    private final int endYear;

    public TimePickerView(PickerOptions options, Context context) {
        super(options, context);
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int f = 0; f < 6; f++) {
            if (!options.type[f]) {
                continue;
            }
            fieldWheels[f] = addWheel(options.labels[f]);
            final int field = f;
            fieldWheels[f].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (field < 2) {
                        fillDays();
                    }
                }
            });
        }
        fill(0, startYear, endYear);
        fill(1, 1, 12);
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(5, 0, 59);
        select(0, date.get(Calendar.YEAR) - startYear);
        select(1, date.get(Calendar.MONTH));
        fillDays();
        select(2, date.get(Calendar.DAY_OF_MONTH) - 1);
        select(3, date.get(Calendar.HOUR_OF_DAY));
        select(4, date.get(Calendar.MINUTE));
        select(5, date.get(Calendar.SECOND));
    }

    private void fill(int f, int from, int to) {
        if (fieldWheels[f] == null) {
            return;
        }
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            values.add(v);
        }
        fieldWheels[f].setAdapter(new ArrayWheelAdapter<>(values));
    }

    private void select(int f, int index) {
        if (fieldWheels[f] != null) {
            fieldWheels[f].setCurrentItem(index);
        }
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1), 1);
        fill(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The chosen value of a field (calendar-style: months from 0). */
    private int value(int f) {
        if (fieldWheels[f] == null) {
            return f == 0 ? Calendar.getInstance().get(Calendar.YEAR) : (f == 2 ? 1 : 0);
        }
        int index = fieldWheels[f].getCurrentItem();
        switch (f) {
            case 0:
                return startYear + index;
            case 1:
                return index;
            case 2:
                return index + 1;
            default:
                return index;
        }
    }

    /** Reports the chosen date to the OnTimeSelectListener. */
    public void returnData() {
        returnData(null);
    }

    @Override
    protected void returnData(View clicked) {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int f = 0; f < 6; f++) {
            c.set(FIELDS[f], value(f));
        }
        if (options.startDate != null && c.before(options.startDate)) {
            c = (Calendar) options.startDate.clone();
        } else if (options.endDate != null && c.after(options.endDate)) {
            c = (Calendar) options.endDate.clone();
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(c.getTime(), clicked);
        }
    }
}
