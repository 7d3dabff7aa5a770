/*
 * Runs one of three click actions picked by mode, each working on a target and an extra object.
 * Mode 0 closes a bottom sheet and opens a flash activity's contact picker. Mode 1 passes a call
 * background to its adapter's selection callback. Any other mode passes a contact phone to its
 * adapter's call callback.
 */
package app.contacts.tasks;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.contact.model.CallBackground;
import app.contact.model.ContactPhone;
import app.ui.callscreen.CallBackgroundAdapter;
import app.contacts.ui.ContactPhonesAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

public final class MultiActionClickListener implements View.OnClickListener
{
    public final int mode;

    public final Object target;

    public final Object extra;

    /**
     * Takes the target first, then the mode, then the extra, unlike the listeners that take the
     * mode first.
     */
    public MultiActionClickListener(Object obj, int i, Object obj2)
    {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view)
    {
        final Object extra = this.extra;
        final Object target = this.target;
        switch (mode)
        {
            case 0:
                int i = FlashOnCallActivity.DEFAULT_MODE;

                ((BottomSheetDialog)target).dismiss();

                FlashOnCallActivity activity = (FlashOnCallActivity)extra;
                ActivityResultLauncher activityResultLauncher = activity.requestLauncher;
                if (activityResultLauncher != null) {
                    // The result from ContactActivity arrives through the callback registered with
                    // this launcher, not here.
                    activityResultLauncher.launch(new Intent(activity, ContactActivity.class));
                    return;
                } else {
                    // Throws UninitializedPropertyAccessException if the activity has not yet set
                    // requestLauncher.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("requestLauncher");
                    throw null;
                }
            case 1:
                ((CallBackgroundAdapter)target).getOnSelected().invoke((CallBackground)extra);
                return;
            default:
                ((ContactPhonesAdapter)target).onCallClick.invoke((ContactPhone)extra);
        }
    }
}
