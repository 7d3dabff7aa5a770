/*
 * Records which notification icon the reminder fragment should use whenever the user changes the
 * selection in a radio group.
 */
package app.callback.ui;

import android.widget.RadioGroup;

public final class ReminderThemeSelectListener implements RadioGroup.OnCheckedChangeListener {
    public final CallbackReminderFragment fragment;

    public ReminderThemeSelectListener( CallbackReminderFragment callbackReminderFragment) {
        this.fragment = callbackReminderFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged( RadioGroup radioGroup, int i) {
        // Maps the checked radio button to its notification drawable
        int n;
        if (i == 2131362441) {
            n = 2131230865;
        } else if (i == 2131362447) {
            n = 2131230871;
        } else if (i == 2131362450) {
            n = 2131230875;
        } else if (i == 2131362448) {
            n = 2131230873;
        } else if (i == 2131362443) {
            n = 2131230867;
        } else {
            // Any other ID gets this default, including -1, which RadioGroup passes when the
            // selection is cleared.
            n = 2131230869;
        }
        // The choice is only stored here; nothing in this listener applies the icon.
        this.fragment.notificationIcon = n;
    }
}
