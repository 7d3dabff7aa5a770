/*
 * Handles a click by running one of several actions, picked by the integer fixed at construction,
 * on a target cast to the type that action expects, so the pair must be built together or the cast
 * throws ClassCastException. The actions pass '0' to the call screen's digit handler, ask for the
 * default dialer role, trigger a storage permission request, open a calendar app, fill in or save
 * a dialpad number, or request the recent-calls fragment's permissions.
 */
package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.SetDefaultActivity;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;

import app.callback.ui.CallbackListFragment;
import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.RecentFragment;
import app.contact.model.AppContact;
import app.contact.model.ContactPhone;
import app.ui.callscreen.CallBackgroundAdapter;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 4 falls to the default branch.
     */
    public final int actionType;
    public final Object target;

    public ActionClickListener2(int i3, Object obj) {
        this.actionType = i3;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.actionType;
        Object obj = this.target;
        switch (i3) {
            case 0:
                ((CallScreenActivity) obj).handlePenDigitPress('0');
                return;
            case 1:
                ((SetDefaultActivity) obj).requestDefaultDialerRole();
                return;
            case 2: {
                CallBackgroundAdapter adapter = (CallBackgroundAdapter) obj;
                // The callback runs only when the read storage permission is missing; with it
                // granted the click does nothing.
                if (!AndroidUtilsKt.hasPermission(adapter.getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
                    adapter.getOnPermissionRequest().invoke();
                }
                return;
            }
            case 3: {
                Context context = ((CallbackListFragment) obj).mContext;
                try {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.APP_CALENDAR");
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // no calendar app to open
                }
                return;
            }
            case 4: {
                DialpadFragment dialpad = (DialpadFragment) obj;
                // A tag beginning with "insert" saves the typed text as a new contact; any other
                // tag takes the first phone of the first matching contact.
                if (dialpad.binding.o.getTag().toString().startsWith("insert")) {
                    CallHelpersKt.addContact(dialpad.mContext, dialpad.binding.q.getText().toString());
                } else {
                    // first() throws NoSuchElementException when the result list or that contact's
                    // phone list is empty.
                    String number = ((ContactPhone) kotlin.collections.CollectionsKt.first(((AppContact) kotlin.collections.CollectionsKt.first(dialpad.getResultList())).contactPhones)).number;
                    dialpad.binding.q.setText(number);
                    E4.GuardHelper.defaultMessage = number;
                    dialpad.showNumber(number, false);
                }
                return;
            }
            default: {
                RecentFragment recent = (RecentFragment) obj;
                String rationale = AndroidUtilsKt.getStringRes(recent.mContext, 2131952002);
                String[] permissions = recent.requiredPermissions;
                // The fragment's permission array is copied before being passed, and 123 is the
                // request code the permission result comes back with.
                EasyPermissions.requestPermissions(recent, rationale, 123, Arrays.copyOf(permissions, permissions.length));
                return;
            }
        }
    }
}
