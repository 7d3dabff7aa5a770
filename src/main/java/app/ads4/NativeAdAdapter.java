package app.ads4;

import O2.Si;

import app.ads2.AdConfig;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Multi-role adapter: target's type depends on which interface method is called, so each cast only
 * holds for its matching constructor use.
 */
public final class NativeAdAdapter implements NativeAd.c_2, e3.a_2, y5.g_2 {

    public final Object target;

    @Override
    public Object a(e3.i task) {
        l5.g_2 remoteConfig = (l5.g_2) target;
        boolean result;
        // On failure the result is false and no cached config is touched.
        boolean successful = task.n();
        if (successful) {
            m5.d_2 cacheClient = remoteConfig.c;
            synchronized (cacheClient) {
                // Replaces the cache with a completed null task, then deletes the backing file
                // below.
                cacheClient.c = e3.l_2.e(null);
            }
            m5.h_2 storageClient = cacheClient.b;
            synchronized (storageClient) {
                storageClient.a.deleteFile(storageClient.b);
            }
            com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) task.j();
            // A null container means nothing was activated; the result is still true.
            if (container != null) {
                JSONArray jSONArray = container.d;
                i4.c_2 abTesting = remoteConfig.a;
                if (abTesting != null) {
                    try {
                        abTesting.b(l5.g_2.h(jSONArray));
                    } catch (i4.a_2 | JSONException unused) {
                    }
                }
                n5.e_2 rolloutsHandler = remoteConfig.j;
                try {
                    p5.c_2 rolloutsState = rolloutsHandler.b.a(container);
                    Iterator it = rolloutsHandler.d.iterator();
                    while (it.hasNext()) {
                        final p5.f_2 subscriber = (p5.f_2) it.next();
                        // Each subscriber is notified on the handler's executor, not on this
                        // thread.
                        rolloutsHandler.c.execute(() -> subscriber.a(rolloutsState));
                    }
                } catch (l5.i unused2) {
                }
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void b(Si loadedNativeAd) {
        // Only valid when target was constructed as an AdMobSmallNativeAd.
        AdMobSmallNativeAd adMobSmallNativeAd = (AdMobSmallNativeAd) this.target;
        // Stored first so the destroy observer can release this ad later.
        adMobSmallNativeAd.nativeAd = loadedNativeAd;
        NativeAdView nativeAdViewInflateAdView = adMobSmallNativeAd.inflateAdView();
        SharedPreferences sharedPreferences = AdConfig.prefs;
        if (AdConfig.FeatureFlags.isRevenueTrackingEnabled()) {
            loadedNativeAd.g(new RemoteConfigFetchListener(loadedNativeAd, adMobSmallNativeAd));
        }
        // The combined listener reports revenue to a second analytics sink for call-ended
        // placement.
        if (adMobSmallNativeAd.callEnded) {
            loadedNativeAd.g(new CombinedNativeAdListener(loadedNativeAd, adMobSmallNativeAd));
        }
        AdMobSmallNativeAd.populateNativeAdView(loadedNativeAd, nativeAdViewInflateAdView);
        ViewGroup viewGroup = adMobSmallNativeAd.adContainer;
        // Removes any previous ad view so the container holds exactly one.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdViewInflateAdView);
        AdConfig.FeatureFlags.recordSmallNativeShown();
        AdConfig.lastSaveTime = System.currentTimeMillis();
        // Starts the next preload so a fresh ad is ready by the next interval.
        SmallNativePreloader.INSTANCE.schedulePreload(adMobSmallNativeAd.context);
    }

    @Override
    public Object f() {
        return ((w5.e_2) this.target).a();
    }

    public NativeAdAdapter(Object obj) {
        this.target = obj;
    }

    public NativeAdAdapter(w5.e_2 constructor, Type type) {
        this.target = constructor;
    }
}
