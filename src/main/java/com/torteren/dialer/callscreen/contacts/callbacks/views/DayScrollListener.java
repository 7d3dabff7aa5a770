/*
 * Slides the picker's day bound window by one day step whenever a selected wheel position leaves
 * it: above dayUpperBound both bounds rise, below dayLowerBound both fall; e.g. bounds -86..86 and
 * position 90 give 0..172. Scrolling is ignored.
 */
package com.torteren.dialer.callscreen.contacts.callbacks.views;

import com.aigestudio.wheelpicker.WheelPicker;

public final class DayScrollListener implements WheelPicker.OnWheelChangeListener {
    public final DateTimePicker picker;

    public DayScrollListener(DateTimePicker dateTimePicker) {
        this.picker = dateTimePicker;
    }

    @Override
    public final void onWheelScrolling() {
    }

    @Override
    public final void onWheelSelected(int i) {
        if (i > picker.dayUpperBound) {
            picker.dayUpperBound += picker.dayStep;
            picker.dayLowerBound += picker.dayStep;
        } else if (i < picker.dayLowerBound) {
            picker.dayUpperBound -= picker.dayStep;
            picker.dayLowerBound -= picker.dayStep;
        }
    }
}
