/*
 * Receives the result of an app-open ad load for SplashActivity and records it in the shared
 * ContactsApp.adState. On success it cancels the splash activity's appOpenTimeoutJob, stores the
 * ad with its load time and passes onResult to the controller's showLoadedAppOpenAd. On failure it
 * clears the stored ad and calls showAppOpenAd with true and the same onResult. Both paths clear
 * isLoadingAd.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import app.contacts.tasks.ActionDispatcher;

import kotlin.jvm.internal.Intrinsics;

import app.ads2.AppOpenAdData;

import kotlinx.coroutines.Job;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp;

import java.util.Date;

import app.calls.helpers.AndroidUtilsKt;

public final class SplashAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final String adUnitId;
    public final SplashActivity splashActivity;
    public final SplashActivity.AppOpenAdController splashCallback;
    public final ActionDispatcher onResult;

    public SplashAdLoadCallback(String adUnitId, SplashActivity splashActivity, SplashActivity.AppOpenAdController appOpenController, ActionDispatcher onResult) {
        this.adUnitId = adUnitId;
        this.splashActivity = splashActivity;
        this.splashCallback = appOpenController;
        this.onResult = onResult;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "ad");
        AndroidUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:showAd:onAdLoaded: ".concat(this.adUnitId));

        // The job field may be null, in which case nothing is cancelled; the failure path leaves
        // the job untouched.
        Job appOpenTimeoutJob = this.splashActivity.appOpenTimeoutJob;
        if (appOpenTimeoutJob != null) {
            appOpenTimeoutJob.cancel((java.util.concurrent.CancellationException) null);
        }

        AppOpenAdData adState = ContactsApp.adState;
        adState.isLoadingAd = false;
        adState.appOpenAd = appOpenAd;
        // The load time is wall-clock milliseconds since the epoch, taken from Date.getTime.
        adState.loadTime = new Date().getTime();

        ActionDispatcher onResult = this.onResult;
        this.splashCallback.showLoadedAppOpenAd(onResult);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AndroidUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:showAd:onAdFailedToLoad: " + error.getMessage());
        AppOpenAdData adState = ContactsApp.adState;
        adState.isLoadingAd = false;
        adState.appOpenAd = null;

        ActionDispatcher onResult = this.onResult;
        this.splashCallback.showAppOpenAd(true, onResult);
    }
}
