package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.GuideActivity;

import app.calls.helpers.AndroidUtilsKt;
import app.contacts.ui2.DialpadFragment;

/**
 * One listener shared by several screens; actionType chooses the behavior and decides what type
 * target must be cast to.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public DialogActionClickListener(int i3, Object obj) {
        this.actionType = i3;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.actionType;
        Object obj = this.target;
        switch (i3) {
            case 0:
                ((CallScreenActivity) obj).onDialpadKeyPressed('2');
                return;
            case 1:
                ((GuideActivity) obj).finish();
                return;
            case 2: {
                DialpadFragment dialpad = (DialpadFragment) obj;
                dialpad.playTone(2);
                dialpad.updateNumber(AndroidUtilsKt.getString(dialpad.mContext, 2131951974), true);
                return;
            }
            default: {
                com.google.android.material.datepicker.d_2 picker = (com.google.android.material.datepicker.d_2) obj;
                // Confirm is enabled according to the validity reported for the current selection.
                picker.j1.setEnabled(picker.T().q());
                picker.h1.toggle();
                // Flips the input mode between 0 and 1 in step with the toggle button.
                picker.W0 = picker.W0 == 1 ? 0 : 1;
                picker.X(picker.h1);
                picker.W();
                return;
            }
        }
    }
}
