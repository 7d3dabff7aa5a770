/*
 * A three-wheel picker for day, hour and minute. The constructor inflates the layout, fills the
 * day wheel with 28 labels starting today, the hour wheel with 24 and the minute wheel with 12
 * five-minute steps, and attaches a scroll listener to each wheel. getDate turns the three wheel
 * positions into a time measured from now, and setDate does the reverse, so a position maps
 * directly to days ahead, hour, or minute divided by 5.
 */
package com.torteren.dialer.callscreen.contacts.callbacks.views;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.torteren.dialer.callscreen.contacts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import layout.DateTimePickerLayoutListener;

public class DateTimePicker extends FrameLayout {
    public final int dayCount;
    /**
     * The bounds and steps are shared with the three scroll listeners, which shift each
     * lower/upper pair by its step when a selection leaves it.
     */
    public int dayLowerBound;
    public int hourLowerBound;
    public int minuteLowerBound;
    public final int dayStep;
    public final int hourStep;
    public final int minuteStep;
    public int dayUpperBound;
    public int hourUpperBound;
    public int minuteUpperBound;
    public final Context context;
    public long selectedDate;
    public final ConstraintLayout contentView;
    public final WheelPicker dayWheel;
    public final WheelPicker hourWheel;
    public final WheelPicker minuteWheel;
    public final ArrayList dayItems;
    public final List<String> hourItems;
    public final ArrayList minuteItems;

    public interface OnDateChangeListener {
    }

    public DateTimePicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.dayCount = 30;
        this.dayLowerBound = -86;
        this.hourLowerBound = -86;
        this.minuteLowerBound = -86;
        this.dayStep = 86;
        this.hourStep = 86;
        this.minuteStep = 86;
        this.dayUpperBound = 86;
        this.hourUpperBound = 86;
        this.minuteUpperBound = 86;
        this.selectedDate = 0;
        this.context = context;
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        setLayoutParams(layoutParams);
        this.contentView = (ConstraintLayout) View.inflate(getContext(), 2131558522, null);
        this.dayWheel = (WheelPicker) this.contentView.findViewById(R.id.days_wheel);
        this.hourWheel = (WheelPicker) this.contentView.findViewById(R.id.hours_wheel);
        this.minuteWheel = (WheelPicker) this.contentView.findViewById(R.id.minutes_wheel);
        this.dayWheel.setOnWheelChangeListener(new DayScrollListener(this));
        this.hourWheel.setOnWheelChangeListener(new HourScrollListener(this));
        this.minuteWheel.setOnWheelChangeListener(new MinuteScrollListener(this));
        ArrayList arrayList = new ArrayList();
        Calendar instance = Calendar.getInstance();
        // dayCount - 2 gives 28 labels; adding to the day of year advances one day per label and
        // rolls into the next year when needed.
        for (int i3 = 0; i3 < dayCount - 2; i3++) {
            arrayList.add(formatDayLabel(this.context, instance.getTimeInMillis()));
            instance.add(6, 1);
        }
        this.dayItems = arrayList;
        // 24 entries, so the selected position equals the hour of day.
        this.hourItems = Arrays.asList(new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"});
        ArrayList arrayList2 = new ArrayList();
        // 0, 5, ... 55 zero-padded: 12 entries, so position times 5 is the minute.
        for (int i4 = 0; i4 < 60; i4 += 5) {
            arrayList2.add(String.format("%02d", new Object[]{Integer.valueOf(i4)}));
        }
        this.minuteItems = arrayList2;
        this.dayWheel.setData(this.dayItems);
        this.hourWheel.setData(this.hourItems);
        this.minuteWheel.setData(this.minuteItems);
        addView(this.contentView, new LayoutParams(-1, -2));
        getViewTreeObserver().addOnGlobalLayoutListener(new DateTimePickerLayoutListener(this));
    }

    public static String formatDayLabel(Context context, long time) {
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(time);
        // Compares the day of year of time with that of the current moment: a match gives "Today",
        // one day later gives "Tomorrow", anything else a DateUtils date string.
        if (instance2.get(6) == instance.get(6)) {
            return "Today";
        }
        if (instance2.get(6) - 1 == instance.get(6)) {
            return "Tomorrow";
        }
        String formatDateTime = DateUtils.formatDateTime(context, time, 98458);
        return formatDateTime;
    }

    public long getDate() {
        // Starts from now, sets hour and minute from the wheel positions, adds the day offset and
        // zeroes seconds; e.g. day 2, hour 14, minute 3 gives the day after tomorrow at 14:15:00.
        Calendar instance = Calendar.getInstance();
        instance.set(11, hourWheel.getCurrentItemPosition());
        instance.set(12, minuteWheel.getCurrentItemPosition() * 5);
        // add changes the day of the year and carries into the year, so moving past the last
        // day of the year continues into the next year.
        instance.add(6, dayWheel.getCurrentItemPosition());
        instance.set(13, 0);
        long timeInMillis = instance.getTimeInMillis();
        return timeInMillis;
    }

    public void setDate(long date) {
        this.selectedDate = date;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(date);
        Calendar instance2 = Calendar.getInstance();
        int i = instance.get(11);
        // Integer division floors to the five-minute step: minute 17 selects position 3, which
        // shows 15.
        int i2 = instance.get(12) / 5;
        int i3;
        if (instance.get(6) == instance2.get(6)) {
            i3 = 0;
        } else if (instance.get(6) - 1 == instance2.get(6)) {
            i3 = 1;
        } else {
            WheelPicker wheelPicker = this.dayWheel;
            Context context2 = this.context;
            // Later days are found by their label in the wheel data; indexOf gives -1 when the
            // date is not among the 28 labels.
            i3 = wheelPicker.getData().indexOf(formatDayLabel(context2, instance.getTimeInMillis()));
        }
        this.hourWheel.setSelectedItemPosition(i);
        this.minuteWheel.setSelectedItemPosition(i2);
        this.dayWheel.setSelectedItemPosition(i3);
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
    }
}
