/*
 * Decides from the current grants, not from the returned ActivityResult, whether MainActivity now
 * holds both its phone permissions and the overlay permission. Only when both are held does it log
 * the overlay_accepted and callback_active analytics events and hide the permission layout.
 */
package app.contacts.tasks;

import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.calls.helpers.AndroidUtilsKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.Arrays;

/**
 * Result of the overlay-permission settings screen opened by MainActivity; delegate is that
 * MainActivity.
 */
public final class OverlayPermissionCallback implements ActivityResultCallback<ActivityResult> {
   public final Object delegate;

   public OverlayPermissionCallback(Object delegate) {
      this.delegate = delegate;
   }

   @Override
   public void onActivityResult(ActivityResult data) {
      ActivityResult result = data;
      String fragmentTag = MainActivity.currentFragmentTag;
      MainActivity activity = (MainActivity)this.delegate;
      String[] permissions = activity.getPhonePermissions();
      // If either check fails nothing happens, and the permission layout stays as it was.
      if (EasyPermissions.hasPermissions(activity, Arrays.copyOf(permissions, permissions.length)) && Settings.canDrawOverlays(activity)) {
         Bundle bundle = new Bundle();
         bundle.putString("item_name", "overlay_accepted");
         // OverlayRestartRunnable logs the same two events.
         FirebaseAnalytics.getInstance(activity).logEvent("overlay_accepted", bundle);
         Bundle callbackBundle = new Bundle();
         callbackBundle.putString("item_name", "callback_active");
         FirebaseAnalytics.getInstance(activity).logEvent("callback_active", callbackBundle);
         AndroidUtilsKt.setViewGone(activity.getBinding().permissionLayout, true);
      }

   }

}
