/*
 * Dispatches a click by actionId. Id 0 dismisses a BottomSheetDialog, id 1 opens ContactActivity
 * from a FavoriteFragment through its result launcher, and any other id opens
 * PrivacyPolicyActivity from a SettingsFragment. The target must match the id, or the cast throws
 * ClassCastException.
 */
package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.contacts.ui2.FavoriteFragment;
import app.contacts.ui2.SettingsFragment;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.Intrinsics;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity;
import com.torteren.dialer.callscreen.contacts.activities.PrivacyPolicyActivity;

public final class NavigationClickListener implements View.OnClickListener {
    final public int actionId;
    final public Object target;

    public NavigationClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                final com.google.android.material.bottomsheet.BottomSheetDialog t0 = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                int position = BlockedNumberActivity.defaultPosition;
                t0.dismiss();
                break;
            case 1:
                final FavoriteFragment t1 = (FavoriteFragment) target;
                Context context = t1.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // Launching through activityResultLauncher rather than startActivity sends
                // ContactActivity's result back to the callback the fragment registered with that
                // launcher.
                Intent intent = new Intent(context, ContactActivity.class);
                ActivityResultLauncher launcher = t1.activityResultLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                } else {
                    // activityResultLauncher is lateinit; if it was never assigned, the click
                    // throws instead of launching.
                    Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
                    throw null;
                }
                break;
            default:
                final SettingsFragment t2 = (SettingsFragment) target;
                Context settingsContext = t2.mContext;
                if (settingsContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // startActivity is enough here because no result is read back from
                // PrivacyPolicyActivity.
                settingsContext.startActivity(new Intent(settingsContext, PrivacyPolicyActivity.class));
        }
    }
}
