/*
 * Callback for choosing an audio route from a bottom sheet: the chosen item's id is passed to the
 * in-call service's setAudioRoute unless it already equals the current route's id, and the dialog
 * is dismissed in every case.
 */
package app.contacts.tasks;

import android.telecom.InCallService;

import calls.CallManager;
import app.contact.model.RecentCall;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioRouteListener implements Function1 {
    public final BottomSheetDialog dialog;

    public AudioRouteListener(BottomSheetDialog b_2Var) {
        this.dialog = b_2Var;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        RecentCall selected = (RecentCall) obj;
        RecentCall current = CallManager.INSTANCE.currentRoute();
        int route = selected.id;
        if (current == null || current.id != route) {
            InCallService service = CallManager.service;
            // With no in-call service the route stays unchanged, but the sheet still closes.
            if (service != null) {
                service.setAudioRoute(route);
            }
        }
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
