package com.torteren.dialer.callscreen.contacts.activities;

import app.contacts.tasks.ActionDispatcher;

import kotlin.jvm.internal.Intrinsics;

import app.ads2.AppOpenAdData;

import W6.r0_2;

import c2.l_2;

import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp;

import java.util.Date;

import app.calls.helpers.AndroidUtilsKt;

/**
 * Load callback for the splash app-open ad; it updates the shared ContactsApp.adState and passes
 * onResult on to the controller.
 */
public final class SplashAdLoadCallback extends e2.a_2.a_3 {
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
    public final void C(Object obj) {
        e2.a_2 appOpenAd = (e2.a_2) obj;
        Intrinsics.checkNotNullParameter(appOpenAd, "ad");
        AndroidUtilsKt.requireNonNullWith(this, "---ADS---:SplashAppOpenAdManager:showAd:onAdLoaded: ".concat(this.adUnitId));

        // The timeout job is cancelled first so it cannot fire after the ad has already arrived.
        r0_2 appOpenTimeoutJob = this.splashActivity.appOpenTimeoutJob;
        if (appOpenTimeoutJob != null) {
            appOpenTimeoutJob.e(null);
        }

        AppOpenAdData adState = ContactsApp.adState;
        adState.isLoadingAd = false;
        adState.appOpenAd = appOpenAd;
        // Load time in epoch milliseconds, stored beside the ad.
        adState.loadTime = new Date().getTime();

        ActionDispatcher onResult = this.onResult;
        this.splashCallback.showLoadedAppOpenAd(onResult);
    }

    @Override
    public final void z(l_2 error) {
        AndroidUtilsKt.requireNonNullWith(this, "---ADS---:SplashAppOpenAdManager:showAd:onAdFailedToLoad: " + error.b);
        AppOpenAdData adState = ContactsApp.adState;
        adState.isLoadingAd = false;
        // The ad is cleared on failure, so a stale ad is never shown later.
        adState.appOpenAd = null;

        ActionDispatcher onResult = this.onResult;
        // On failure the controller is called with true together with onResult.
        this.splashCallback.showAppOpenAd(true, onResult);
    }
}
