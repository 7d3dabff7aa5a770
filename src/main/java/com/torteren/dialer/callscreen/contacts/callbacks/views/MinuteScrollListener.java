/*
 * Slides the picker's minute bound window by one minute step whenever a selected wheel position
 * leaves it: above minuteUpperBound both bounds rise, below minuteLowerBound both fall; e.g.
 * bounds -86..86 and position -90 give -172..0. Scrolling is ignored.
 */
package com.torteren.dialer.callscreen.contacts.callbacks.views;

import com.aigestudio.wheelpicker.WheelPicker;

public final class MinuteScrollListener implements WheelPicker.OnWheelChangeListener {
    public final DateTimePicker picker;

    public MinuteScrollListener(DateTimePicker dateTimePicker) {
        this.picker = dateTimePicker;
    }

    @Override
    public final void onWheelScrolling() {
    }

    @Override
    public final void onWheelSelected(int i) {
        if (i > picker.minuteUpperBound) {
            picker.minuteUpperBound += picker.minuteStep;
            picker.minuteLowerBound += picker.minuteStep;
        } else if (i < picker.minuteLowerBound) {
            picker.minuteUpperBound -= picker.minuteStep;
            picker.minuteLowerBound -= picker.minuteStep;
        }
    }
}
