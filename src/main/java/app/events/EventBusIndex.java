/*
 * Gives EventBus a ready map from subscriber class to its @Subscribe methods, so registering
 * MainActivity needs no scan of its methods. The map is filled once in the static block and is
 * only read afterwards.
 */
package app.events;

import com.torteren.dialer.callscreen.contacts.activities.MainActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

import events.GoToRecentEvent;
import events.UpdateMissedCallsEvent;

/**
 * Subscriber index for the app's @Subscribe methods, written by hand in the form the EventBus
 * annotation processor generates, so that registering needs no reflection over the methods.
 */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * The map is filled during class initialisation, before any getSubscriberInfo call can reach
     * it.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to also check MainActivity's superclasses. Each method name
        // must match a real method taking that event type, or EventBus fails when it resolves the
        // method. MAIN delivers both events on the main thread.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("goToRecent", GoToRecentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateMissedCallsCount", UpdateMissedCallsEvent.class, ThreadMode.MAIN),
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        // A second entry for the same class would replace the first.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Both branches return the map's value. Null means the class has no entry here, and
        // EventBus then finds that class's subscriber methods by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
