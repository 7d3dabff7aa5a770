package layout;

import android.view.ViewTreeObserver;

import com.torteren.dialer.callscreen.contacts.callbacks.views.DateTimePicker;

/**
 * Once the picker is laid out, moves its wheels to the date set before they had their size, then stops
 * listening.
 */
public final class DateTimePickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DateTimePicker picker;

    public DateTimePickerLayoutListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before setDate, so the relayout caused by moving the wheels does
        // not run this again.
        picker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A selectedDate of 0 is skipped, and the wheels stay where they are.
        if (picker.selectedDate != 0) {
            picker.setDate(picker.selectedDate);
        }
    }
}
