/*
 * Follows the full-screen lifecycle of the splash app-open ad and reports its outcome through
 * onResult. Only two callbacks invoke onResult: false when the ad fails to show and true when it
 * is dismissed. Both first clear ContactsApp.adState.appOpenAd, so the shared state no longer
 * holds that ad. Impressions and clicks only log analytics, and the shown callback only writes a
 * log line.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.contacts.tasks.ActionDispatcher;

import app.ads2.AnalyticsLogger;
import app.ads2.AppOpenAdData;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp;

import app.calls.helpers.AndroidUtilsKt;

public final class SplashFullScreenCallback extends FullScreenContentCallback {
    public final SplashActivity splashActivity;
    public final ActionDispatcher onResult;

    public SplashFullScreenCallback(SplashActivity activity, ActionDispatcher onResult) {
        this.splashActivity = activity;
        this.onResult = onResult;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AndroidUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:onAdFailedToShowFullScreenContent:" + adError.getMessage());
        // Cleared before the callback, so whatever onResult does already sees no stored ad.
        AppOpenAdData adState = ContactsApp.adState;
        adState.appOpenAd = null;

        int defaultIndex = SplashActivity.defaultIndex;
        Boolean result = Boolean.FALSE;
        this.onResult.invoke(result);
    }

    @Override
    public final void onAdImpression() {
        SplashActivity activity = this.splashActivity;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        // Logs an appopen_splash event with no parameters, then the impression log with false;
        // onAdClicked logs it with true.
        firebaseAnalytics.logEvent("appopen_splash", params);

        AnalyticsLogger.logAppOpenImpression(activity, false);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AndroidUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:onAdShowedFullScreenContent");

        int defaultIndex = SplashActivity.defaultIndex;
    }

    @Override
    public final void onAdClicked() {
        AnalyticsLogger.logAppOpenImpression(this.splashActivity, true);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AndroidUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:onAdDismissedFullScreenContent");
        // Cleared the same way as on the failure path, so an ad that was shown and dismissed is
        // not left in the shared state.
        ContactsApp.adState.appOpenAd = null;

        int defaultIndex = SplashActivity.defaultIndex;
        Boolean result = Boolean.TRUE;
        this.onResult.invoke(result);
    }
}
