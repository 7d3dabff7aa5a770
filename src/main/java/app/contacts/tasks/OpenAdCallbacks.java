package app.contacts.tasks;

import android.app.Activity;
import android.net.Uri;

import app.ads2.AppOpenAdData;
import app.ads2.AnalyticsLogger;
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity;
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity.LoadPickedImageCoroutine;
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp;

import java.util.concurrent.ScheduledFuture;

/**
 * One callback object serves three interfaces; target's runtime type must match the method called:
 * Activity for e, ScheduledFuture for i, CallBackgroundActivity for a.
 */
public final class OpenAdCallbacks implements e.b_2, c2.n_2, e3.d_2 {
    public final Object target;

    public OpenAdCallbacks(Object obj) {
        this.target = obj;
    }

    @Override // c2.n_2
    public void e(c2.h_2 adInfo) {
        AppOpenAdData adState = ContactsApp.adState;
        e2.a_2 appOpenAd = adState.appOpenAd;
        // Fails fast if no app open ad is loaded, since b() is read from it next.
        N6.k_2.b(appOpenAd);
        c2.j_2 value = appOpenAd.b().c;
        e2.a_2 currentAd = adState.appOpenAd;
        // The ad is read again and null-checked here, so a null second lookup logs a null id
        // rather than throwing.
        AnalyticsLogger.logAdRevenueByPlacement((Activity) target, value, adInfo, currentAd != null ? currentAd.a() : null, "APP_OPEN");
    }

    @Override // e3.d_2
    public void i(e3.i future) {
        ((ScheduledFuture) target).cancel(false);
    }

    @Override // e.b_2
    public void a(Object obj) {
        Uri uri = (Uri) obj;
        int i = CallBackgroundActivity.DEFAULT_ZERO;
        if (uri != null) {
            CallBackgroundActivity callBackgroundActivity = (CallBackgroundActivity) target;
            callBackgroundActivity.showLoadingDialog();
            W6.e_2.e(W6.E_2.a(W6.S_2.b), null, null, new LoadPickedImageCoroutine(callBackgroundActivity, uri, null), 3);
        }
    }
}
