/*
 * Ties the visibility of the activity's flash panel to the vertical scroll position reported by
 * the observed view.
 */
package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

public final class FlashOnScrollListener implements View.OnScrollChangeListener {

    public final FlashOnCallActivity activity;

    public FlashOnScrollListener(FlashOnCallActivity flashOnCallActivity) {
        this.activity = flashOnCallActivity;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        int i5 = FlashOnCallActivity.DEFAULT_MODE;

        FlashOnCallActivity activity = this.activity;

        // Scrolling down hides the panel, scrolling up or reaching the top brings it back
        if (i2 > i4 + 2 && activity.getBinding().flashPanel.isShown()) {
            // Only vertical offsets matter here: i2 is the new scroll Y and i4 the old one, and a
            // change of 2 pixels or less is ignored. Moving from 100 to 103 hides the panel, 100
            // to 97 shows it, and 100 to 101 does nothing.
            activity.getBinding().flashPanel.hide();
        }
        if (i2 < i4 - 2 && !activity.getBinding().flashPanel.isShown()) {
            activity.getBinding().flashPanel.show();
        }
        // Reaching offset 0 shows the panel even when the last move was too small to pass the
        // threshold.
        if (i2 == 0) {
            activity.getBinding().flashPanel.show();
        }
    }
}
