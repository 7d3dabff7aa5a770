/*
 * Reacts to the life cycle of a shown app-open ad. Showing sets the manager's showing flag. A
 * failed show or a dismissal clears the shared ContactsApp.adState.appOpenAd and that flag, then,
 * only when the remote flag appOpenInBg is true, requests the next ad through the manager.
 * Impressions and clicks are each reported to AnalyticsLogger.
 */
package com.torteren.dialer.callscreen.contacts.ads.app;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads2.AnalyticsLogger;
import app.calls.helpers.AndroidUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.app.Activity;

import tasks.IndexedRunnable;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final ContactsApp.AppOpenAdManager manager;
    public final Activity activity;
    public final ContactsApp app;

    public AppOpenAdCallback(ContactsApp.AppOpenAdManager manager, ContactsApp.AdShowState adShowState, Activity activity, ContactsApp app) {
        this.manager = manager;
        this.activity = activity;
        this.app = app;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show still discards the held ad, and the reload after it is immediate, with no
        // appOpenTimeInterval wait.
        ContactsApp.adState.appOpenAd = null;
        ContactsApp.AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.setShowingAd(false);
        AndroidUtilsKt.log(this, "AppOpenAdManager : onAdFailedToShowFullScreenContent: " + error.getMessage());
        if (FirebaseRemoteConfig.getInstance().getBoolean("appOpenInBg")) {
            appOpenAdManager.loadAd(this.activity, false);
        }
    }

    @Override
    public final void onAdClicked() {
        // The second argument tells the logger whether this is a click (true) or an impression
        // (false).
        AnalyticsLogger.logAppOpenImpression(this.app, true);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.manager.setShowingAd(true);
        AndroidUtilsKt.log(this, "AppOpenAdManager : onAdShowedFullScreenContent.");
    }

    @Override
    public final void onAdImpression() {
        AnalyticsLogger.logAppOpenImpression(this.app, false);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ContactsApp.adState.appOpenAd = null;
        ContactsApp.AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.setShowingAd(false);
        AndroidUtilsKt.log(this, "AppOpenAdManager : onAdDismissedFullScreenContent.");
        if (FirebaseRemoteConfig.getInstance().getBoolean("appOpenInBg")) {
            Activity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            // The remote long is narrowed to int, but the delay in ms is computed as a long, so 30
            // gives 30000 ms with no int overflow.
            int i = (int) FirebaseRemoteConfig.getInstance().getLong("appOpenTimeInterval");
            // Zero or a negative interval means no wait: load at once and return before the
            // delayed path.
            if (i <= 0) {
                appOpenAdManager.loadAd(context, false);
                return;
            }
            // Marks a load as under way for the whole delay, set before the runnable is posted on
            // the manager's main handler.
            ContactsApp.adState.isLoadingAd = true;
            // Reload the ad after the configured interval in seconds
            appOpenAdManager.getMainHandler().postDelayed(new IndexedRunnable(appOpenAdManager, 1, context), i * 1000L);
        }
    }
}
