/*
 * Handles the return from the default-dialer request. The result content is ignored, and the code
 * checks directly whether the app is now the default dialer. If it is, an analytics event is
 * logged, MainActivity starts and SetDefaultActivity finishes on a later main-loop pass. Otherwise
 * nothing happens and the screen stays.
 */
package app.contacts.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.calls.helpers.CallHelpersKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import com.torteren.dialer.callscreen.contacts.activities.SetDefaultActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result of the default-dialer request started by SetDefaultActivity, its owner.
 */
public final class DefaultDialerCallback implements ActivityResultCallback<ActivityResult> {
    public final Object activity;

    public DefaultDialerCallback(Object obj) {
        this.activity = obj;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int i = SetDefaultActivity.initialIndex;
        // Only null is rejected here. The result code and data are never read.
        Intrinsics.checkNotNullParameter(result, "it");
        SetDefaultActivity setDefaultActivity = (SetDefaultActivity) activity;
        if (CallHelpersKt.isDefaultDialer(setDefaultActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "default_dialer_accepted");
            FirebaseAnalytics.getInstance(setDefaultActivity).logEvent("default_dialer_accepted", bundle);
            setDefaultActivity.startActivity(new Intent(setDefaultActivity, MainActivity.class));
            // finish goes through the main-loop queue, so the new activity's start is issued
            // before this one closes.
            new Handler(Looper.getMainLooper()).postDelayed(setDefaultActivity::finish, 0L);
        }
    }
}
