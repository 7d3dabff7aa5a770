/*
 * A click handler picks its action from a kind code. It can close the call-button screen, send
 * digit '8' on the call screen, share a contact as a vCard, or dismiss the main screen's
 * permission banner. It can also open speed-dial slot "5", and any other kind launches settings
 * target 7. The target must be the type that the chosen branch casts to.
 */
package app.contacts.tasks;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallButtonActivity;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;
import app.contacts.ui2.SettingsFragment;
import app.state.SessionFlags;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public final class ContactClickListener implements View.OnClickListener {

    /**
     * Branch selector, fixed at construction.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on.
     */
    public final Object target;

    public ContactClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int noPosition = CallButtonActivity.NO_POSITION;
                ((CallButtonActivity) this.target).finish();
                return;
            case 1:
                int defaultValue = CallScreenActivity.defaultValue;
                ((CallScreenActivity) this.target).handlePenDigitPress('8');
                return;
            case 2:
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) this.target;
                AppContact appContact = contactInfoActivity.appContact;
                if (appContact != null) {
                    Regex pattern = CallHelpersKt.nonDigitFilter;
                    try {
                        // Builds the contact's vCard URI from its lookup key and sends it as a
                        // text/x-vcard stream, with the contact name as subject. Any exception,
                        // for example no app able to receive it, shows a toast instead.
                        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, appContact.lookUpKey);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/x-vcard");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.putExtra("android.intent.extra.SUBJECT", appContact.name);
                        contactInfoActivity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        AndroidUtilsKt.showToastResource(contactInfoActivity, 2131952079);
                        return;
                    }
                } else {
                    // An unset appContact fails at once with Kotlin's uninitialized-property
                    // exception, so nothing is shared.
                    Intrinsics.throwUninitializedPropertyAccessException("appContact");
                    throw null;
                }
            case 3:
                String scope = MainActivity.currentFragmentTag;
                // The shared flag is set before the layout is hidden, so any code that later reads
                // SessionFlags.bannerClosed sees it set.
                SessionFlags.bannerClosed = true;
                AndroidUtilsKt.setViewGone(((MainActivity) this.target).getBinding().permissionLayout, true);
                return;
            case 4:
                int defaultFlag = SpeedDialActivity.DEFAULT_FLAG;
                ((SpeedDialActivity) this.target).showSpeedDialOptions("5");
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // For the default branch, pendingTarget is set to 7 before launchSelectedScreen
                // runs, so that call sees the new value.
                settingsFragment.pendingTarget = 7;
                settingsFragment.launchSelectedScreen();
                return;
        }
    }
}
