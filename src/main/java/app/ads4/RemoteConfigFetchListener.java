/*
 * Serves two unrelated callbacks, with the first and second fields holding different types for
 * each role. As a paid-event listener, first is a NativeAd and second an AdMobSmallNativeAd, and
 * revenue is logged by placement. As a completion listener for a Boolean task, first is a Context
 * and second an ExecutionRunnable or null. On success it marks remote config as fetched in
 * preferences, copies the splashAppOpen flag into splash_app_open and notifies the splash view
 * model; on failure it hands off to onFetchFailed.
 */
package app.ads4;

import app.ads2.AnalyticsLogger;
import app.calls.helpers.AndroidUtilsKt;
import app.contacts.tasks.ExecutionRunnable;
import app.splash.SplashAdLoader;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity;

import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Two-role listener: first and second hold different types per interface, so each method casts
 * them for its own role.
 */
public final class RemoteConfigFetchListener implements OnPaidEventListener, OnCompleteListener<Boolean> {

    public final Object first;

    public final Object second;

    public RemoteConfigFetchListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdMobSmallNativeAd adMobSmallNativeAd;
        AdapterResponseInfo adapterResponseInfo;
        ResponseInfo responseInfo;
        NativeAd loadedNativeAd = (NativeAd) this.first;
        responseInfo = loadedNativeAd.getResponseInfo();
        // A null response info gives a null adapter info, which is passed to the logger unchanged.
        if (responseInfo == null) {
            adapterResponseInfo = null;
        } else {
            adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        }
        adMobSmallNativeAd = (AdMobSmallNativeAd) this.second;
        Context context = adMobSmallNativeAd.mContext;
        String str = adMobSmallNativeAd.currentAdId;
        AnalyticsLogger.logAdRevenueByPlacement(context, adapterResponseInfo, adValue, str, "NATIVE");
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        boolean successful = task.isSuccessful();
        // Cast before the success check so both branches can use it; a null value is allowed and
        // skips the splash notification.
        ExecutionRunnable executionRunnable = (ExecutionRunnable) this.second;
        if (successful) {
            String eventName = "---ADS---:remoteConfig:fetched";
            Context context = (Context) this.first;
            AndroidUtilsKt.log(context, eventName);
            SharedPreferences appPreferences2 = AndroidUtilsKt.getAppPreferences(context);
            // remote_pref records that a fetch has succeeded.
            AndroidUtilsKt.putBooleanPref(appPreferences2, "remote_pref", true);
            SharedPreferences appPreferences = AndroidUtilsKt.getAppPreferences(context);
            String key = "splashAppOpen";
            // Reads splashAppOpen from the Remote Config singleton so it can be stored under
            // splash_app_open.
            boolean value = FirebaseRemoteConfig.getInstance().getBoolean(key);
            Boolean objValueOf = value;
            SharedPreferences.Editor editorEdit = appPreferences.edit();
            // Store the flag with the editor method matching its type
            KClass<?> valueClass = Reflection.getOrCreateKotlinClass(Boolean.class);
            // Each branch compares the value's Kotlin class with one preference type; a value of
            // no listed type falls through to a Set check and then to a Gson JSON string.
            if (valueClass.equals(Reflection.getOrCreateKotlinClass(boolean.class))) {
                editorEdit.putBoolean("splash_app_open", value);
            } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(float.class))) {
                editorEdit.putFloat("splash_app_open", (Float) (Object) objValueOf);
            } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(int.class))) {
                editorEdit.putInt("splash_app_open", (Integer) (Object) objValueOf);
            } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(long.class))) {
                editorEdit.putLong("splash_app_open", (Long) (Object) objValueOf);
            } else if (valueClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                editorEdit.putString("splash_app_open", (String) (Object) objValueOf);
            } else if ((Object) objValueOf instanceof Set) {
                editorEdit.putStringSet("splash_app_open", (Set) (Object) objValueOf);
            } else {
                String json = new Gson().toJson(objValueOf);
                editorEdit.putString("splash_app_open", json);
            }
            // apply writes to disk asynchronously, so the view model may be notified before the
            // value is persisted.
            editorEdit.apply();
            if (executionRunnable != null) {
                int marker = SplashActivity.INIT_MARKER;
                // The runnable's activity must be a SplashActivity for this cast to hold.
                SplashAdLoader adViewModel = ((SplashActivity) executionRunnable.activity).getAdViewModel();
                Boolean boolValueOf = Boolean.TRUE;
                MutableStateFlow<Boolean> stateFlow = adViewModel.remoteConfigFetched;
                // Emits true to collectors of remoteConfigFetched.
                stateFlow.setValue(boolValueOf);
            }
        } else if (executionRunnable != null) {
            // On failure the runnable decides what happens next, and nothing is written to
            // preferences.
            executionRunnable.onFetchFailed();
        }
    }
}
