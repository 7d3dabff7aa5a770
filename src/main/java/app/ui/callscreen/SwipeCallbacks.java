package app.ui.callscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two actions a SwipeActionListener routes its click to: the outgoing one or the incoming one.
 */
public final class SwipeCallbacks {
    public final Function0<Unit> onOutgoing;
    public final Function0<Unit> onIncoming;

    /**
     * Both actions are stored as given; neither is checked for null, so SwipeActionListener gets
     * exactly what was passed.
     */
    public SwipeCallbacks(Function0<Unit> onOutgoing, Function0<Unit> onIncoming) {
        this.onOutgoing = onOutgoing;
        this.onIncoming = onIncoming;
    }
}
