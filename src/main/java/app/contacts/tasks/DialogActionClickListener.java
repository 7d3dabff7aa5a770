/*
 * Handles a click on a target cast by the integer chosen at construction: passing '2' to the call
 * screen's digit handler, closing the guide activity, or playing DTMF tone 2 and showing a
 * resolved string on the dialpad.
 */
package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.GuideActivity;

import app.calls.helpers.AndroidUtilsKt;
import app.contacts.ui2.DialpadFragment;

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
        // There is no default branch, so values other than 0, 1 and 2 make the click do nothing.
        switch (i3) {
            case 0:
                ((CallScreenActivity) obj).handlePenDigitPress('2');
                return;
            case 1:
                ((GuideActivity) obj).finish();
                return;
            case 2: {
                DialpadFragment dialpad = (DialpadFragment) obj;
                dialpad.playDtmfTone(2);
                dialpad.showNumber(AndroidUtilsKt.getStringRes(dialpad.mContext, 2131951974), true);
                return;
            }
        }
    }
}
