package tasks;

import android.content.Context;

import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp;

/**
 * Delayed reload of the app-open ad after the "appOpenTimeInterval" wait: the loading mark set
 * before the delay is cleared first, because loadAd returns at once while it is set.
 */
public final class IndexedRunnable implements Runnable {
    public final ContactsApp.AppOpenAdManager manager;
    public final int index;
    public final Context context;

    public IndexedRunnable(ContactsApp.AppOpenAdManager manager, int index, Context context) {
        this.manager = manager;
        this.index = index;
        this.context = context;
    }

    @Override
    public final void run() {
        // Must stay before loadAd: with the mark still set, the reload would return at once and
        // load no ad.
        ContactsApp.adState.isLoadingAd = false;
        this.manager.loadAd(this.context, false);
    }
}
