/*
 * Runs one of three click actions picked by mode. Mode 0 clears a call screen's call state, and
 * mode 1 requests a contact screen's required permissions with a rationale. Any other mode dials
 * from a callback form, using the text of its name field. Each mode casts the stored target to its
 * own type.
 */
package app.contacts.tasks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import databinding.CallbackFormBinding;
import app.calls.helpers.AndroidUtilsKt;
import utils.PermissionChecker;
import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.EasyPermissions;
import app.callback.ui.CallbackFormFragment;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity;

import java.util.Arrays;

public final class ContactClickListener2 implements View.OnClickListener
{
    public final Object target;

    public final int mode;

    public ContactClickListener2(int i, Object obj)
    {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view)
    {
        final Object target = this.target;
        switch (mode)
        {
            case 0:
                CallScreenActivity.clearCallState((CallScreenActivity)target);
                return;
            case 1:
                int i = ContactActivity.EMPTY_FLAG;

                ContactActivity contactActivity = (ContactActivity)target;
                String string = AndroidUtilsKt.getStringRes(contactActivity, 2131952005);
                String[] strArr = contactActivity.getRequiredPermissions();
                // EasyPermissions shows the rationale string when needed, and the outcome comes
                // back to the activity tagged with request code 123. Arrays.copyOf hands a copy of
                // the permission array to the varargs parameter.
                EasyPermissions.requestPermissions(contactActivity, string, 123, Arrays.copyOf(strArr, strArr.length));
                return;
            default:
                CallbackFormFragment callbackFormFragment = (CallbackFormFragment)target;
                FragmentActivity activityContext = callbackFormFragment.context;
                // The context is checked before the binding. A missing context throws
                // UninitializedPropertyAccessException naming mContext, and a missing binding
                // throws one naming binding, so neither throw null is reached.
                if (activityContext != null) {
                    CallbackFormBinding binding = callbackFormFragment.binding;
                    if (binding != null) {
                        PermissionChecker.dial(activityContext, String.valueOf(binding.nameInput.getText()));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
        }
    }
}
