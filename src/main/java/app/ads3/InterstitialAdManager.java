package app.ads3;

import app.dialogs.AdDialogs;

import app.util.NullChecks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.adsdk.AdLoadError;
import app.adsdk.AdRequestSpec;
import app.adsdk.AdShowError;

import app.adsdk.interstitial.InterstitialAdUnit;
import app.adsdk.interstitial.InterstitialLoadHandler;

import app.common.FullScreenAdCallback;

import java.util.List;

import app.calls.helpers.AndroidUtilsKt;

import app.collections.ListUtils;

import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.ads2.AnalyticsLogger;

import app.config.RemoteConfig;

import app.functions.Action;

import app.locale.ContextRunnable;

import app.ui.CompatDialog;

public final class InterstitialAdManager {
    public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Unit ids are read once at class load, so later remote config changes are not seen until the
     * process restarts.
     */
    public static final List<String> adUnitIds = AdUnitIds.parseUnitIds(RemoteConfig.getInstance().getString("intIds"));
    public static InterstitialAdUnit loadedAd = null;
    public static boolean isLoading = false;
    public static boolean loadFailed = false;
    public static boolean showPending = false;
    public static int retryCount = 0;

    /**
     * postBump true moves on to the next unit id after a failure; false restarts from the first
     * id.
     */
    public static void loadAd(final Context context, boolean postBump) {
        NullChecks.checkParameter(context, "mContext");
        AndroidUtilsKt.requireNonNullWith(INSTANCE, "---ADS---:AdMobInterstitialAds:loadGoogleAd");
        // At most one ad is held or loading at a time; calls made meanwhile do nothing.
        if (loadedAd == null && !isLoading) {
            isLoading = true;
            loadFailed = false;
            if (postBump) {
                retryCount++;
            } else {
                retryCount = 0;
            }
            // Beyond the end of the id list the id becomes empty and nothing loads, which ends the
            // retry chain. Note that isLoading stays true in that case, blocking later loads until
            // something clears it.
            String adUnitId = ListUtils.getOrNull(retryCount, adUnitIds);
            if (adUnitId == null) {
                adUnitId = "";
            }
            if (adUnitId.length() != 0) {
                AdRequestSpec adRequest = new AdRequestSpec(new AdRequestSpec.Builder());
                InterstitialAdUnit.load(context, adUnitId, adRequest, new InterstitialLoadHandler() {
                    @Override
                    public final void onLoaded(Object ad) {
                        InterstitialAdUnit loaded = (InterstitialAdUnit) ad;
                        NullChecks.checkParameter(loaded, "p0");
                        InterstitialAdManager.isLoading = false;
                        InterstitialAdManager.loadFailed = false;
                        InterstitialAdManager.loadedAd = loaded;
                    }

                    @Override
                    public final void onLoadFailed(AdLoadError loadAdError) {
                        InterstitialAdManager.isLoading = false;
                        InterstitialAdManager.loadFailed = true;
                        InterstitialAdManager.loadedAd = null;
                        // Failure retries at once with the next id; with three ids at most three
                        // attempts run before the chain stops.
                        InterstitialAdManager.loadAd(context, true);
                    }
                });
            }
        }
    }

    public static void showAd(final Context context, Activity activity, final Action onShown, final Action onClosed) {
        if (AdConfig.FeatureFlags.isAdFeatureOn()) {
            InterstitialAdUnit ad = loadedAd;
            if (ad != null) {
                // Revenue logging is attached only when the ad feature flag is on.
                ad.setPaidEventHandler(new InterstitialLoadCallback(context));
            }
        }
        InterstitialAdUnit ad2 = loadedAd;
        if (ad2 != null) {
            ad2.setFullScreenCallback(new FullScreenAdCallback() {
                @Override
                public final void onAdShowFailed(AdShowError p0) {
                    // A failed show drops the ad but does not start a reload.
                    InterstitialAdManager.loadedAd = null;
                    CompatDialog dialog = AdDialogs.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    InterstitialAdManager.showPending = false;
                    onClosed.invoke();
                }

                @Override
                public final void onAdClicked() {
                    AnalyticsLogger.logInterstitialImpression(context, false);
                }

                @Override
                public final void onAdShown() {
                    CompatDialog dialog = AdDialogs.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // A successful show resets the click counter and restarts the time window used
                    // by InterstitialHelper.
                    AdConfig.errorCount = 0;
                    AdConfig.lastCheckTime = System.currentTimeMillis();
                    onShown.invoke();
                    AdConfig.ready = true;
                    String adPref = RemoteConfig.getInstance().getString("adPref");
                    if (!adPref.equalsIgnoreCase("meta") && adPref.equalsIgnoreCase("google")) {
                    }
                }

                @Override
                public final void onAdImpression() {
                    AnalyticsLogger.logInterstitialImpression(context, true);
                }

                @Override
                public final void onAdDismissed() {
                    InterstitialAdManager.loadedAd = null;
                    AdConfig.ready = false;
                    onClosed.invoke();
                    // A pending click-triggered show takes priority over reloading.
                    if (InterstitialAdManager.showPending) {
                        InterstitialAdManager.showPending = false;
                        InterstitialAdManager.mainHandler.postDelayed(new ContextRunnable(1, context), 200L);
                        return;
                    }
                    if (RemoteConfig.getInstance().getString("intShowType").equalsIgnoreCase("click")) {
                        // isLoading is set before the delay so that no other load starts
                        // meanwhile; the delayed task clears it again before calling loadAd.
                        InterstitialAdManager.isLoading = true;
                        InterstitialAdManager.mainHandler.postDelayed(new DelayedAdTask(context, 0), 200L);
                        return;
                    }
                    int interval = (int) RemoteConfig.getInstance().getLong("intTimeInterval");
                    // The reload starts 5 seconds before the interval ends, so an interval of 30
                    // reloads after 25 s; intervals of 5 or less are kept as they are.
                    if (interval - 5 > 0) {
                        interval -= 5;
                    }
                    InterstitialAdManager.isLoading = true;
                    InterstitialAdManager.mainHandler.postDelayed(new AppLocalesUpdateTask(context, 0), interval * 1000L);
                }
            });
        }
        InterstitialAdUnit ad3 = loadedAd;
        if (ad3 != null) {
            // Callbacks are attached before show so that no event is missed.
            ad3.show(activity);
        }
    }
}
