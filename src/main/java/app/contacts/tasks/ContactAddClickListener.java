/*
 * Closes the bottom sheet and launches ContactActivity through the blocked-number activity's
 * result launcher, so the picked contact comes back through that launcher's callback.
 */
package app.contacts.tasks;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ContactAddClickListener implements View.OnClickListener {
    public final BlockedNumberActivity activity;
    public final BottomSheetDialog sheet;

    public ContactAddClickListener(BottomSheetDialog sheet, BlockedNumberActivity blockedNumberActivity) {
        this.sheet = sheet;
        this.activity = blockedNumberActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultPosition = BlockedNumberActivity.defaultPosition;
        // The sheet is dismissed first, so it closes even when resultLauncher is unset and the
        // click then throws UninitializedPropertyAccessException.
        this.sheet.dismiss();
        BlockedNumberActivity blockedNumberActivity = this.activity;
        ActivityResultLauncher activityResultLauncher = blockedNumberActivity.resultLauncher;
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(new Intent(blockedNumberActivity, (Class<?>) ContactActivity.class));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("resultLauncher");
            throw null;
        }
    }
}
