/*
 * One adapter class serves three callback interfaces, and the type of target depends on which
 * interface is used. onActivityResult handles the default-dialer request for DialerActivity or a
 * picked favorite for FavoriteFragment, choosing by kind. construct treats target as a Class and
 * allocates an instance for Gson. onNativeAdLoaded treats target as a Context when it stores a
 * loaded ad and attaches paid-event listeners. Only onActivityResult reads kind.
 */
package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.torteren.dialer.callscreen.contacts.activities.DialerActivity;

import app.ads2.AdConfig;
import app.ads3.NativePaidEventListener;
import app.ads4.NativeAdHolder;
import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;
import app.contacts.ui2.FavoriteFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MultiCallbackAdapter implements ActivityResultCallback, NativeAd.OnNativeAdLoadedListener, ObjectConstructor {

    /**
     * Read only by onActivityResult, where 0 means the dialer result and anything else the
     * favorites result.
     */
    public final int kind;
    /**
     * A DialerActivity, FavoriteFragment, Class or Context, depending on the callback in use.
     */
    public final Object target;

    public MultiCallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        Object obj2 = this.target;
        ActivityResult result = (ActivityResult) obj;
        switch (this.kind) {
            case 0:
                int defaultPosition = DialerActivity.INIT_MARKER;
                // Throws if the result is null, before any cast or UI work.
                Intrinsics.checkNotNullParameter(result, "it");
                DialerActivity dialerActivity = (DialerActivity) obj2;
                // Success is judged by whether the app is now the default dialer, not by the
                // result code. On success the event is logged to Firebase Analytics, checkAndCall
                // runs and the prompt group is hidden. Otherwise the group is shown again.
                if (CallHelpersKt.isDefaultDialer(dialerActivity)) {
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("item_name", "default_dialer_accepted"));
                    FirebaseAnalytics.getInstance(dialerActivity).logEvent("default_dialer_accepted", bundle);
                    dialerActivity.checkAndCall();
                    AndroidUtilsKt.setViewGone(dialerActivity.getBinding().group, true);
                    return;
                }
                AndroidUtilsKt.setViewVisible(dialerActivity.getBinding().group, true);
                return;
            default:
                Intrinsics.checkNotNullParameter(result, "it");
                // -1 is Activity.RESULT_OK. A cancelled result, a missing intent or a missing
                // appContact extra all return without change.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        AppContact appContact = intent.getParcelableExtra("appContact");
                        if (appContact != null) {
                            FavoriteFragment favoriteFragment = (FavoriteFragment) obj2;
                            Context activityContext = favoriteFragment.mContext;
                            if (activityContext != null) {
                                // Stars the returned contact by its contactId, using the
                                // fragment's context.
                                CallHelpersKt.setStarred(activityContext, appContact.contactId, true);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public Object construct() {
        // target must be a Class here. UnsafeAllocator creates the instance without running any
        // constructor, so fields keep their default values until Gson fills them.
        Class cls = (Class) this.target;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(cls);
        } catch (Exception e) {
            // Any allocation failure is rethrown as a RuntimeException that names the class and
            // keeps the cause.
            throw new RuntimeException("Unable to create instance of " + cls
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AndroidUtilsKt.log(NativeAdHolder.INSTANCE, "---ADS---:PreloadCallEndedNativeAds:adLoaded");
        // Clears the loading flag and stores the ad in NativeAdHolder's static field.
        NativeAdHolder.isLoading = false;
        NativeAdHolder.nativeAd = nativeAd;
        SharedPreferences preferences = AdConfig.prefs;
        boolean adFeatureOn = AdConfig.FeatureFlags.isAdFeatureOn();
        Context context = (Context) this.target;
        if (adFeatureOn) {
            nativeAd.setOnPaidEventListener(new NativePaidEventListener(nativeAd, 0, context));
        }
        // The kind-1 paid listener is set whatever the flag says, with the same ad and context.
        nativeAd.setOnPaidEventListener(new NativePaidEventListener(nativeAd, 1, context));
    }
}
