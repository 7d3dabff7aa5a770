package app.contacts.tasks;

import android.telecom.InCallService;

import app.calls.notification.CallNotificationState;
import app.contact.model.RecentCall;

/**
 * Handles a pick from the audio route sheet by switching the active call's audio route, then
 * closing the sheet.
 */
public final class AudioRouteListener implements M6.l_2 {
    public final com.google.android.material.bottomsheet.b_2 dialog;

    public AudioRouteListener(com.google.android.material.bottomsheet.b_2 b_2Var) {
        this.dialog = b_2Var;
    }

    @Override // M6.l_2
    public final Object invoke(Object obj) {
        RecentCall selected = (RecentCall) obj;
        RecentCall current = CallNotificationState.AudioState.getCurrentRoute();
        int route = selected.route;
        // The route is changed only when it differs from the current one or when the current route
        // is unknown.
        if (current == null || current.route != route) {
            InCallService service = CallNotificationState.callService;
            // With no bound call service the route stays as it is, but the sheet is still
            // dismissed.
            if (service != null) {
                service.setAudioRoute(route);
            }
        }
        this.dialog.dismiss();
        return y6.l_2.a;
    }
}
