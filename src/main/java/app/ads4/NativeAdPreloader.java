package app.ads4;

import O2.Si;
import O2.Ti;
import O2.fc;
import O2.fd;
import O2.pc;
import O2.ph;

import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.calls.helpers.AndroidUtilsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.torteren.dialer.callscreen.contacts.activities.SplashActivity;

import j2.G_2;
import j2.M0_2;
import j2.Y0_2;
import j2.Z0_2;
import j2.o1_2;
import j2.q_2;
import j2.v1_2;

import java.util.List;

/**
 * Process-wide preloader for one native ad, trying the configured unit ids in order on failure.
 */
public final class NativeAdPreloader {

    public static Si nativeAd = null;

    public static boolean isLoading = false;

    public static int adIndex = 0;

    public static final NativeAdPreloader INSTANCE = new NativeAdPreloader();
    /**
     * Main-looper handler so delayed preloads run on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Defaults to a no-op so invoke never needs a null check.
     */
    public static M6.a_2<y6.l_2> onAdShown = new NoOpCallbackO();

    public static final List<String> adIds;

    public static String adUnitId;

    public static final void preload(Context context) {
        SharedPreferences sharedPreferences = AdConfig.prefs;
        // Needs ads allowed plus both remote flags; preloadFromSplash skips the nativePreload
        // flag.
        if (!AdConfig.FeatureFlags.isAdsAllowed(context) || !q5.a_2.a().c("showNativeAds") || !q5.a_2.a().c("nativePreload")) {
            return;
        }
        INSTANCE.loadGoogleAd(context, false);
    }

    public static void schedulePreload(final Context context) {
        // Preload shortly before the native interval elapses
        int i = (int) q5.a_2.a().e("nativeInterval") - 3;
        if (i <= 0) {
            preload(context);
        } else {
            handler.postDelayed(() -> preload(context), i * 1000L);
        }
    }

    /**
     * Loads at most one ad at a time; isRetry moves to the next unit id, otherwise starts from the
     * first.
     */
    public final void loadGoogleAd(Context context, boolean isRetry) {
        AndroidUtilsKt.requireNonNullWith(this, "---ADS---:PreloadAdMobNativeAds:loadGoogleAd");
        // An ad already waiting to be shown blocks a new load.
        if (nativeAd != null) {
            return;
        }
        if (isLoading) {
            return;
        }
        // A fresh load resets to index 0, so retries never carry over between sessions.
        adIndex = isRetry ? 1 + adIndex : 0;
        String str = (String) z6.p_2.s(adIndex, adIds);
        // Past the end of the list the id is empty, which stops the retry chain.
        if (str == null) {
            str = "";
        }
        adUnitId = str;
        if (str.length() == 0) {
            return;
        }
        // Set before the request so overlapping calls return early above.
        isLoading = true;
        String unitId = adUnitId;
        F2.m_2.i(context, "context cannot be null");
        j2.n_2 adLoaderFactory = q_2.f.b;
        ph adapterCreator = new ph();
        G_2 adLoaderBuilder = (G_2) new j2.k_2(adLoaderFactory, context, unitId, adapterCreator).d(context, false);
        // Its b callback stores the loaded ad and clears isLoading.
        EnumMapAdapter loadedListener = new EnumMapAdapter(context);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.f2(new Ti(loadedListener));
        } catch (RemoteException unused) {
        }
        // Its failure callback retries with the next unit id.
        NativePreloadListener nativePreloadListener = new NativePreloadListener(context);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.G4(new o1_2(nativePreloadListener));
        } catch (RemoteException unused2) {
        }
        c2.e_2 adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new c2.e_2(context, adLoaderBuilder.c());
        } catch (RemoteException e) {
            // If building fails, a fallback loader is used so the request path still runs.
            Z0_2 fallbackLoader = new Z0_2();
            adLoader = new c2.e_2(context, new Y0_2(fallbackLoader));
        }
        c2.a_2 requestBuilder = new c2.f_2.a_2();
        M0_2 request = new M0_2(requestBuilder.a);
        Context adContext = adLoader.a;
        pc.a(adContext);
        // When both flags are on, the request is sent from a background executor and this call
        // returns at once.
        if ((Boolean) fd.c.c()) {
            fc backgroundLoadFlag = pc.Xa;
            if ((Boolean) j2.r_2.d.c.a(backgroundLoadFlag)) {
                n2.c_2.b.execute(new F.e_2(adLoader, 5, request));
                return;
            }
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader.b.I0(v1_2.a(adContext, request));
        } catch (RemoteException unused3) {
        }
    }

    public final void preloadFromSplash(SplashActivity activity) {
        SharedPreferences sharedPreferences = AdConfig.prefs;
        if (!AdConfig.FeatureFlags.isAdsAllowed(activity) || !q5.a_2.a().c("showNativeAds")) {
            return;
        }
        loadGoogleAd(activity, false);
    }

    static {
        List<String> ids = AdUnitIds.ids;
        // Ids are read once at class load; later remote-config changes do not update the list.
        adIds = AdUnitIds.parseUnitIds(q5.a_2.a().f("nativeIds"));
        adUnitId = "";
    }
}
