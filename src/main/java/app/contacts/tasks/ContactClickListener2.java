package app.contacts.tasks;

import android.view.View;

import app.ui.base.ActivityContext;
import app.ui.binding.CallbackFormBinding;
import app.calls.helpers.AndroidUtilsKt;
import app.util.checks.PermissionChecker;
import app.util.permissions.PermissionHelper;
import app.callback.ui.CallbackFormFragment;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity;

import java.util.Arrays;

/**
 * Mode 0 clears the call state, 1 requests contact permissions, and any other value dials from the
 * callback form.
 */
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
                int i = ContactActivity.flags;

                ContactActivity contactActivity = (ContactActivity)target;
                String string = AndroidUtilsKt.getString(contactActivity, 2131952005);
                String[] strArr = contactActivity.permissions;
                // 123 is the request code that the permission result will carry. The array is
                // copied so the request gets its own copy of the activity's list.
                PermissionHelper.requestPermissions(contactActivity, string, 123, Arrays.copyOf(strArr, strArr.length));
                return;
            default:
                CallbackFormFragment callbackFormFragment = (CallbackFormFragment)target;
                ActivityContext activityContext = callbackFormFragment.context;
                if (activityContext != null) {
                    CallbackFormBinding binding = callbackFormFragment.binding;
                    if (binding != null) {
                        // Dials the text of the name input, not the number input. String.valueOf
                        // turns a null text into "null".
                        PermissionChecker.dial(activityContext, String.valueOf(binding.nameInput.getText()));
                    } else {
                        N6.k_2.g("binding");
                        throw null;
                    }
                } else {
                    N6.k_2.g("mContext");
                    throw null;
                }
        }
    }
}
