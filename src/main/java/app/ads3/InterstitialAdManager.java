/*
 * Keeps one process-wide interstitial ad in static state. loadAd requests it with the ad unit ids
 * read from remote config, moving to the next id after each failure, and showAd attaches revenue
 * and full-screen callbacks before displaying it. The flags are shared with InterstitialHelper and
 * the posted tasks: isLoading blocks overlapping loads, loadFailed tells callers a fresh load is
 * needed, and showPending marks a show that a click started. After a dismissal the next load is
 * posted to the main handler, and the posted task clears isLoading before calling loadAd.
 */
package app.ads3;

import app.dialogs.AdDialogs;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

import app.calls.helpers.AndroidUtilsKt;

import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.ads2.AnalyticsLogger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.appcompat.app.AppCompatDialog;

public final class InterstitialAdManager {
    public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Parsed once, when the class is initialised, from the intIds remote config string; retryCount
     * indexes into it.
     */
    public static final List<String> adUnitIds = AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("intIds"));
    /**
     * Null whenever no ad is ready; cleared on load failure, on a failed show and on dismissal.
     */
    public static InterstitialAd loadedAd = null;
    public static boolean isLoading = false;
    public static boolean loadFailed = false;
    public static boolean showPending = false;
    public static int retryCount = 0;

    /**
     * Returns at once while an ad is held or a load runs. With ids [a, b], a fresh call loads a at
     * index 0; its failure calls back with postBump true and tries b at index 1; a second failure
     * moves to index 2.
     */
    public static void loadAd(final Context context, boolean postBump) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        AndroidUtilsKt.log(INSTANCE, "---ADS---:AdMobInterstitialAds:loadGoogleAd");
        if (loadedAd == null && !isLoading) {
            // Set before the asynchronous request, so a call made while it runs stops at the guard
            // above.
            isLoading = true;
            loadFailed = false;
            if (postBump) {
                retryCount++;
            } else {
                retryCount = 0;
            }
            // Beyond the end of the id list the id becomes empty and nothing loads, which ends the
            // retry chain. In that case isLoading is cleared and loadFailed set, so a later call can
            // start again from the first id.
            String adUnitId = CollectionsKt.getOrNull(adUnitIds, retryCount);
            if (adUnitId == null) {
                adUnitId = "";
            }
            if (adUnitId.length() != 0) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd loaded) {
                        Intrinsics.checkNotNullParameter(loaded, "p0");
                        InterstitialAdManager.isLoading = false;
                        InterstitialAdManager.loadFailed = false;
                        InterstitialAdManager.loadedAd = loaded;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Cleared before the retry below, which would otherwise stop at the guard.
                        InterstitialAdManager.isLoading = false;
                        InterstitialAdManager.loadFailed = true;
                        InterstitialAdManager.loadedAd = null;
                        InterstitialAdManager.loadAd(context, true);
                    }
                });
            } else {
                isLoading = false;
                loadFailed = true;
            }
        }
    }

    /**
     * With no loaded ad nothing is attached or shown and neither callback runs. onShown fires when
     * the ad opens, and onClosed when it closes or fails to show.
     */
    public static void showAd(final Context context, Activity activity, final Function0<Unit> onShown, final Function0<Unit> onClosed) {
        // The revenue listener is added only when the ad feature flag is on.
        if (AdConfig.FeatureFlags.isAdFeatureOn()) {
            InterstitialAd ad = loadedAd;
            if (ad != null) {
                ad.setOnPaidEventListener(new InterstitialLoadCallback(context));
            }
        }
        InterstitialAd ad2 = loadedAd;
        if (ad2 != null) {
            ad2.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdFailedToShowFullScreenContent(AdError p0) {
                    // A failed show drops the ad and still runs onClosed, so the caller's flow
                    // continues.
                    InterstitialAdManager.loadedAd = null;
                    AppCompatDialog dialog = AdDialogs.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    InterstitialAdManager.showPending = false;
                    onClosed.invoke();
                }

                @Override
                public final void onAdClicked() {
                    AnalyticsLogger.logInterstitialImpression(context, true);
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                    AppCompatDialog dialog = AdDialogs.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Restarts the click counter and the time base that InterstitialHelper uses to
                    // space later ads.
                    AdConfig.errorCount = 0;
                    AdConfig.lastCheckTime = System.currentTimeMillis();
                    onShown.invoke();
                    AdConfig.ready = true;
                    String adPref = FirebaseRemoteConfig.getInstance().getString("adPref");
                    if (!adPref.equalsIgnoreCase("meta") && adPref.equalsIgnoreCase("google")) {
                    }
                }

                @Override
                public final void onAdImpression() {
                    AnalyticsLogger.logInterstitialImpression(context, false);
                }

                @Override
                public final void onAdDismissedFullScreenContent() {
                    InterstitialAdManager.loadedAd = null;
                    AdConfig.ready = false;
                    onClosed.invoke();
                    // A click-started show reloads after 200 ms regardless of the interval, and
                    // clears showPending so the next dismissal follows the configured rule.
                    if (InterstitialAdManager.showPending) {
                        InterstitialAdManager.showPending = false;
                        InterstitialAdManager.mainHandler.postDelayed(new DelayedAdTask(context, 0), 200L);
                        return;
                    }
                    if (FirebaseRemoteConfig.getInstance().getString("intShowType").equalsIgnoreCase("click")) {
                        // isLoading stays set until the posted task runs, so loadAd calls before
                        // then are ignored.
                        InterstitialAdManager.isLoading = true;
                        InterstitialAdManager.mainHandler.postDelayed(new DelayedAdTask(context, 0), 200L);
                        return;
                    }
                    // The reload is scheduled 5 s early when the interval exceeds 5: 30 gives a 25
                    // s delay, while 5 or less is used as is, so 3 gives 3 s.
                    int interval = (int) FirebaseRemoteConfig.getInstance().getLong("intTimeInterval");
                    if (interval - 5 > 0) {
                        interval -= 5;
                    }
                    InterstitialAdManager.isLoading = true;
                    InterstitialAdManager.mainHandler.postDelayed(new AppLocalesUpdateTask(context, 0), interval * 1000L);
                }
            });
        }
        InterstitialAd ad3 = loadedAd;
        if (ad3 != null) {
            ad3.show(activity);
        }
    }
}
