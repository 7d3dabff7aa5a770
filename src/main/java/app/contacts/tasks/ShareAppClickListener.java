/*
 * Dispatches a click by actionId, casting target to the type each action expects. Id 0 calls
 * requestDefaultDialer on BlockedNumberActivity, id 1 clears the call screen's call state, id 2
 * copies a callback form option's text, and any higher id shares a store link from settings.
 */
package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.callback.ui.CallbackFormFragment;
import app.clipboard.TextCopyHelper;
import app.contacts.ui2.SettingsFragment;
import databinding.CallbackFormBinding;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

public final class ShareAppClickListener implements View.OnClickListener {
    final public int actionId;
    final public Object target;

    public ShareAppClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                final BlockedNumberActivity t0 = (BlockedNumberActivity) target;
                int position = BlockedNumberActivity.defaultPosition;
                t0.requestDefaultDialer();
                break;
            case 1:
                final CallScreenActivity t1 = (CallScreenActivity) target;
                CallScreenActivity.clearCallState(t1);
                break;
            case 2:
                final CallbackFormFragment t2 = (CallbackFormFragment) target;
                FragmentActivity formContext = t2.context;
                if (formContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }

                CallbackFormBinding callbackFormBinding = t2.binding;
                if (callbackFormBinding != null) {
                    // The copied text is the label of the first check box, read at click time;
                    // both mContext and binding must be set first.
                    TextCopyHelper.copyText(formContext, callbackFormBinding.checkA.getText().toString());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            default:
                final SettingsFragment t3 = (SettingsFragment) target;
                Context settingsContext = t3.mContext;
                if (settingsContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // Any exception while building or starting the share is caught and dropped, so a
                // failure leaves the user with no message.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // The subject is the app name, and the body wraps the store link, built from
                    // the running package name, in a short download message.
                    intent.putExtra("android.intent.extra.SUBJECT", settingsContext.getResources().getString(R.string.app_name));
                    String link = "http://play.google.com/store/apps/details?id=" + settingsContext.getPackageName();
                    intent.putExtra("android.intent.extra.TEXT", "\nDownload Free application\n\n" + link + "\n\n ");
                    // Wrapping the intent in a chooser makes the system list every app that
                    // accepts a plain-text SEND, so the user picks the target each time.
                    settingsContext.startActivity(Intent.createChooser(intent, "Choose One"));
                } catch (Exception exception) {
                }
        }
    }
}
