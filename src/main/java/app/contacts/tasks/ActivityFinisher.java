/*
 * A no-argument callback that closes its owning screen, and kind chooses how. Kind 0 treats owner
 * as a ContactInfoActivity, sets a result and finishes it. Any other kind treats owner as a
 * CallBackActivity and ends its whole task.
 */
package app.contacts.tasks;

import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinisher implements Function0 {
    public final int kind;
    public final ImmersiveActivity owner;

    public ActivityFinisher(ImmersiveActivity immersiveActivity, int i) {
        this.kind = i;
        this.owner = immersiveActivity;
    }

    @Override
    public final Object invoke() {
        ImmersiveActivity immersiveActivity = this.owner;
        // The runtime type of owner must match kind, or the cast fails with ClassCastException.
        switch (kind) {
            case 0:
                int i = ContactInfoActivity.EMPTY_FLAG;
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) immersiveActivity;
                contactInfoActivity.setResult(-1);
                contactInfoActivity.finish();
                return Unit.INSTANCE;
            default:
                int i2 = CallBackActivity.DEFAULT_ZERO;
                ((CallBackActivity) immersiveActivity).finishAndRemoveTask();
                return Unit.INSTANCE;
        }
    }
}
