package app.contacts.tasks;

import android.os.Bundle;
import android.provider.Settings;

import app.bundle.BundleFactory;
import app.calls.helpers.AndroidUtilsKt;
import app.errors.TaskException;
import app.holder.TaskHolder;
import app.json.InstanceFactory;
import app.permissions.PermissionHelper;
import app.result.ResultData;
import app.result.ResultListener;
import app.services.ServiceContainer;
import app.services.ServiceFactory;
import app.services.ServiceQualifier;
import app.store.ValueStore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;

import java.util.Arrays;

/**
 * One class serving several callback interfaces; delegate's type depends on which method is
 * called, and a mismatch throws ClassCastException.
 */
public final class OverlayPermissionCallback implements ResultListener, ServiceFactory, ValueStore.Provider, InstanceFactory {
   public final Object delegate;

   public OverlayPermissionCallback(Object delegate) {
      this.delegate = delegate;
   }

   @Override
   public Object callWith(ServiceContainer container) {
      return FirebaseMessagingRegistrar.a((ServiceQualifier)this.delegate, container);
   }

   @Override
   public Object fetchResult() {
      return ((TaskHolder)this.delegate).getValue();
   }

   @Override
   public void onOverlayResult(Object data) {
      // The result is cast but not read; only the current permission and overlay state decide what
      // happens.
      ResultData result = (ResultData)data;
      String fragmentTag = MainActivity.currentFragmentTag;
      MainActivity activity = (MainActivity)this.delegate;
      String[] permissions = activity.phonePermissions;
      // Both the phone permissions and the overlay permission must be granted before the analytics
      // events fire and the banner is hidden.
      if (PermissionHelper.hasPermissions(activity, Arrays.copyOf(permissions, permissions.length)) && Settings.canDrawOverlays(activity)) {
         Bundle bundle = BundleFactory.bundleOf("item_name", "overlay_accepted");
         FirebaseAnalytics.getInstance(activity).logEvent("overlay_accepted", bundle);
         Bundle callbackBundle = new Bundle();
         callbackBundle.putString("item_name", "callback_active");
         FirebaseAnalytics.getInstance(activity).logEvent("callback_active", callbackBundle);
         AndroidUtilsKt.setViewGone(activity.getBinding().overlayBanner, true);
      }

   }

   @Override
   public Object createInstance() {
      // Always throws; delegate must be a String used as the exception message.
      throw new TaskException((String)this.delegate);
   }

}
