package app.contact.model;

import android.telecom.CallAudioState;

import com.torteren.dialer.callscreen.contacts.R;

/**
 * An audio route of a call (CallAudioState.ROUTE_*), with the label and icon the call screen shows
 * for it. selected marks the route in use while the route sheet is built.
 */
public enum RecentCall {
    SPEAKER(CallAudioState.ROUTE_SPEAKER, R.string.audio_route_speaker, R.drawable.ic_route_speaker),
    EARPIECE(CallAudioState.ROUTE_EARPIECE, R.string.audio_route_earpiece, R.drawable.ic_route_earpiece),
    BLUETOOTH(CallAudioState.ROUTE_BLUETOOTH, R.string.audio_route_bluetooth, R.drawable.ic_route_bluetooth),
    WIRED_HEADSET(CallAudioState.ROUTE_WIRED_HEADSET, R.string.audio_route_wired_headset, R.drawable.ic_route_headset),
    /**
     * ROUTE_WIRED_OR_EARPIECE is 5, earpiece 1 plus wired headset 4.
     */
    WIRED_OR_EARPIECE(CallAudioState.ROUTE_WIRED_OR_EARPIECE, R.string.audio_route_wired_or_earpiece, R.drawable.ic_route_earpiece);

    /** The CallAudioState.ROUTE_* value. */
    public final int id;
    public final int labelRes;
    public final int iconRes;
    /**
     * Enum constants are single instances, so this flag is shared and stays set until cleared.
     */
    public boolean selected;

    RecentCall(int id, int labelRes, int iconRes) {
        this.id = id;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    /**
     * The route with this CallAudioState.ROUTE_* value, or null for none or an unknown value.
     */
    public static RecentCall fromRoute(Integer route) {
        // Checked first because the comparison below unboxes route.
        if (route == null) {
            return null;
        }
        for (RecentCall audioRoute : values()) {
            // Exact match only. A mask like speaker 8 plus bluetooth 2 (10) returns null.
            if (audioRoute.id == route) {
                return audioRoute;
            }
        }
        return null;
    }
}
