package app.contacts.tasks;

import android.app.Activity;

import app.ads2.AppOpenAdData;
import app.ads2.AnalyticsLogger;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paid-event listener of the app-open ad; target is the Activity it is shown on.
 */
public final class OpenAdCallbacks implements OnPaidEventListener {
    public final Object target;

    public OpenAdCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public void onPaidEvent(AdValue adInfo) {
        AppOpenAdData adState = ContactsApp.adState;
        AppOpenAd appOpenAd = adState.appOpenAd;
        // Fails fast if no app open ad is loaded, since its response info is read from it next.
        Intrinsics.checkNotNull(appOpenAd);
        AdapterResponseInfo value = appOpenAd.getResponseInfo().getLoadedAdapterResponseInfo();
        AppOpenAd currentAd = adState.appOpenAd;
        // The ad is read again and null-checked here, so a null second lookup logs a null id
        // rather than throwing.
        AnalyticsLogger.logAdRevenueByPlacement((Activity) target, value, adInfo, currentAd != null ? currentAd.getAdUnitId() : null, "APP_OPEN");
    }
}
