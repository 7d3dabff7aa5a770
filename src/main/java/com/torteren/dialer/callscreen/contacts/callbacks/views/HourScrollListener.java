/*
 * Slides the picker's hour bound window by one hour step whenever a selected wheel position leaves
 * it: above hourUpperBound both bounds rise, below hourLowerBound both fall; e.g. bounds -86..86
 * and position 90 give 0..172. Scrolling is ignored.
 */
package com.torteren.dialer.callscreen.contacts.callbacks.views;

import com.aigestudio.wheelpicker.WheelPicker;

public final class HourScrollListener implements WheelPicker.OnWheelChangeListener {
    public final DateTimePicker picker;

    public HourScrollListener(DateTimePicker dateTimePicker) {
        this.picker = dateTimePicker;
    }

    @Override
    public final void onWheelScrolling() {
    }

    @Override
    public final void onWheelSelected(int i) {
        if (i > picker.hourUpperBound) {
            picker.hourUpperBound += picker.hourStep;
            picker.hourLowerBound += picker.hourStep;
        } else if (i < picker.hourLowerBound) {
            picker.hourUpperBound -= picker.hourStep;
            picker.hourLowerBound -= picker.hourStep;
        }
    }
}
