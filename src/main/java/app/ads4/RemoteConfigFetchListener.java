package app.ads4;

import O2.Si;

import app.ads2.AnalyticsLogger;
import app.calls.helpers.AndroidUtilsKt;
import app.contacts.tasks.ExecutionRunnable;
import app.splash.SplashAdLoader;

import Z6.W_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Trace;

import c2.q_2;

import com.google.gson.Gson;
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity;

import java.util.Set;

/**
 * Multi-role listener: first and second hold different types per interface, so each method casts
 * them for its own role.
 */
public final class RemoteConfigFetchListener implements c2.n_2, e3.d_2, p4.d_2 {

    public final Object first;

    public final Object second;

    public RemoteConfigFetchListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object d(p4.u_2 container) {
        String str = (String) this.first;
        p4.a_2 component = (p4.a_2) this.second;
        try {
            // endSection in finally keeps trace sections balanced even if the factory throws.
            Trace.beginSection(str);
            Object objD = component.f.d(container);
            return objD;
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public void e(c2.h_2 adValue) {
        AdMobSmallNativeAd adMobSmallNativeAd;
        c2.j_2 adapterResponseInfo;
        q_2 responseInfo;
        // For paid events first is the native ad and second its AdMobSmallNativeAd owner.
        Si loadedNativeAd = (Si) this.first;
        responseInfo = loadedNativeAd.c();
        if (responseInfo == null) {
            adapterResponseInfo = null;
        } else {
            adapterResponseInfo = responseInfo.c;
        }
        adMobSmallNativeAd = (AdMobSmallNativeAd) this.second;
        Context context = adMobSmallNativeAd.context;
        String str = adMobSmallNativeAd.adUnitId;
        AnalyticsLogger.logAdRevenueByPlacement(context, adapterResponseInfo, adValue, str, "NATIVE");
    }

    /**
     * On success stores remote-config flags and signals the splash screen; on failure only
     * notifies the runnable.
     */
    @Override
    public void i(e3.i task) {
        boolean successful = task.n();
        // Null when no splash screen is waiting; both branches then skip the notification.
        ExecutionRunnable executionRunnable = (ExecutionRunnable) this.second;
        if (successful) {
            String eventName = "---ADS---:remoteConfig:fetched";
            Context context = (Context) this.first;
            AndroidUtilsKt.requireNonNullWith(context, eventName);
            SharedPreferences appPreferences2 = AndroidUtilsKt.getAppPreferences2(context);
            // Marks that remote config has been fetched at least once.
            AndroidUtilsKt.putBooleanPref(appPreferences2, "remote_pref", true);
            SharedPreferences appPreferences = AndroidUtilsKt.getAppPreferences2(context);
            String key = "splashAppOpen";
            boolean value = q5.a_2.a().c(key);
            Boolean objValueOf = value;
            SharedPreferences.Editor editorEdit = appPreferences.edit();
            // Store the flag with the editor method matching its type
            N6.d_2 valueClass = N6.u_2.a(Boolean.class);
            // valueClass is always Boolean here, so only the putBoolean branch runs; the others
            // keep the generic typed-store shape.
            if (valueClass.equals(N6.u_2.a(boolean.class))) {
                editorEdit.putBoolean("splash_app_open", value);
            } else if (valueClass.equals(N6.u_2.a(float.class))) {
                editorEdit.putFloat("splash_app_open", (Float) (Object) objValueOf);
            } else if (valueClass.equals(N6.u_2.a(int.class))) {
                editorEdit.putInt("splash_app_open", (Integer) (Object) objValueOf);
            } else if (valueClass.equals(N6.u_2.a(long.class))) {
                editorEdit.putLong("splash_app_open", (Long) (Object) objValueOf);
            } else if (valueClass.equals(N6.u_2.a(String.class))) {
                editorEdit.putString("splash_app_open", (String) (Object) objValueOf);
            } else if ((Object) objValueOf instanceof Set) {
                editorEdit.putStringSet("splash_app_open", (Set) (Object) objValueOf);
            } else {
                // Types with no native preference form are stored as Gson JSON strings.
                String json = new Gson().toJson(objValueOf);
                editorEdit.putString("splash_app_open", json);
            }
            // apply writes asynchronously; a read straight after still sees the new value in
            // memory.
            editorEdit.apply();
            if (executionRunnable != null) {
                int marker = SplashActivity.INIT_MARKER;
                SplashAdLoader adViewModel = ((SplashActivity) executionRunnable.activity).getAdViewModel();
                Boolean boolValueOf = Boolean.TRUE;
                W_2 stateFlow = adViewModel.remoteConfigFetched;
                // Setting the flow to true lets the splash view model proceed with ad loading.
                stateFlow.k(null, boolValueOf);
            }
        } else if (executionRunnable != null) {
            executionRunnable.onFetchFailed();
        }
    }
}
