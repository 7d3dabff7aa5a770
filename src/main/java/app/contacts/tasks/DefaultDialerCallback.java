package app.contacts.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import O2.In;

import app.calls.helpers.CallHelpersKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import com.torteren.dialer.callscreen.contacts.activities.SetDefaultActivity;

/**
 * Shared callback: the e.b_2 path needs a SetDefaultActivity owner and the provider path needs
 * s4.d_2.
 */
public final class DefaultDialerCallback implements e.b_2, O4.a_2.a_3 {
    public final Object activity;

    public DefaultDialerCallback(Object obj) {
        this.activity = obj;
    }

    @Override // O4.a_2.a_3
    public void b(O4.b_2 provider) {
        ((o5.a_2) provider.get()).a((s4.d_2) activity);
    }

    @Override // e.b_2
    public void a(Object obj) {
        e.a_2 result = (e.a_2) obj;
        int i = SetDefaultActivity.initialIndex;
        N6.k_2.e(result, "it");
        SetDefaultActivity setDefaultActivity = (SetDefaultActivity) activity;
        // The result's content is ignored; only whether the app is now the default dialer counts,
        // so a refusal does nothing.
        if (CallHelpersKt.isDefaultDialer(setDefaultActivity)) {
            Bundle bundle = P.e_2.b("item_name", "default_dialer_accepted");
            FirebaseAnalytics.getInstance(setDefaultActivity).a("default_dialer_accepted", bundle);
            setDefaultActivity.startActivity(new Intent(setDefaultActivity, MainActivity.class));
            // Posted to run after the MainActivity launch has been issued.
            new Handler(Looper.getMainLooper()).postDelayed(new In(8, setDefaultActivity), 0L);
        }
    }
}
