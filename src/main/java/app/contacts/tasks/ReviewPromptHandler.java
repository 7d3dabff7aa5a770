/*
 * Handles the return from a default-dialer role request. It checks whether the app now holds the
 * role, logs a "default_dialer_accepted" analytics event if it does, and refreshes the host's
 * screen. The ActivityResult is only null-checked: the outcome is judged by querying the role
 * again, so the request's result code is never read. The activity host refreshes in every case,
 * while the fragment host refreshes only on acceptance.
 */
package app.contacts.tasks;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contacts.ui2.RecentFragment;
import app.databinding.RecentFragmentBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 serves BlockedNumberActivity and other types RecentFragment after a default-dialer
 * request returns.
 */
public final class ReviewPromptHandler implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int type;

    public ReviewPromptHandler(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Object target = this.owner;
        int kind = this.type;
        ActivityResult activityResult = result;
        switch (kind) {
            case 0:
                int defaultPosition = BlockedNumberActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activityResult, "it");
                BlockedNumberActivity blockedNumberActivity = (BlockedNumberActivity) target;
                if (CallHelpersKt.isDefaultDialer(blockedNumberActivity)) {
                    Bundle acceptedBundle = new Bundle();
                    acceptedBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "default_dialer_accepted");
                    FirebaseAnalytics.getInstance(blockedNumberActivity).logEvent("default_dialer_accepted", acceptedBundle);
                }
                // refreshContent runs whether or not the role was granted, so a declined request
                // still redraws the blocked-number screen.
                blockedNumberActivity.refreshContent();
                return;
            default:
                Intrinsics.checkNotNullParameter(activityResult, "it");
                RecentFragment recentFragment = (RecentFragment) target;
                FragmentActivity activityContext = recentFragment.mContext;
                // The fragment path reads mContext and binding again before each use. If any of
                // them is unset, the callback throws UninitializedPropertyAccessException partway
                // through, after earlier steps such as the analytics event have already run.
                if (activityContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // If the role was declined nothing else happens, and the button, list and prompt
                // keep their current state.
                if (CallHelpersKt.isDefaultDialer(activityContext)) {
                    FragmentActivity analyticsContext = recentFragment.mContext;
                    if (analyticsContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "default_dialer_accepted");
                    FirebaseAnalytics.getInstance(analyticsContext).logEvent("default_dialer_accepted", eventBundle);
                    RecentFragmentBinding recentFragmentBinding = recentFragment.binding;
                    if (recentFragmentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // On acceptance the screen moves from the prompt layout to the call list: the
                    // action button is hidden, the list is shown and the empty view is set gone.
                    recentFragmentBinding.actionButton.hide();
                    RecentFragmentBinding listBinding = recentFragment.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AndroidUtilsKt.setViewVisible(listBinding.listView, true);
                    RecentFragmentBinding emptyBinding = recentFragment.binding;
                    if (emptyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AndroidUtilsKt.setViewGone(emptyBinding.emptyView, true);
                    RecentFragmentBinding groupBinding = recentFragment.binding;
                    if (groupBinding != null) {
                        Group group = groupBinding.permissionGroup;
                        FragmentActivity permissionContext = recentFragment.mContext;
                        if (permissionContext != null) {
                            // The permission group's visibility follows hasCallLogPermissions,
                            // which is passed as the flag to the same setViewGone helper that
                            // takes true for the empty view above. The outcome therefore depends
                            // on whether call-log permissions are already held.
                            AndroidUtilsKt.setViewGone(group, CallHelpersKt.hasCallLogPermissions(permissionContext));
                            // Calls are loaded with the fragment's defaultRecent value only after
                            // the views are updated, and the prompt is then switched off with
                            // false.
                            recentFragment.loadCalls(recentFragment.defaultRecent);
                            recentFragment.showPrompt(false);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
        }
    }
}
