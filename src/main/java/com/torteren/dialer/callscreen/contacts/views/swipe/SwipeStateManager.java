/*
 * Keeps the last drag state of every row by string id and reapplies it whenever a
 * SwipeRevealLayout is bound to an id, so a reused layout shows the state saved for its new id.
 * bindItem registers the layout along with a listener that records each state change. In exclusive
 * mode that listener closes every other row once more than one row is open.
 */
package com.torteren.dialer.callscreen.contacts.views.swipe;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SwipeStateManager {
    /**
     * Drag state per id: 2 and 3 count as open, while 0, 1 and 4 keep the row closed.
     */
    public final Map<String, Integer> openStates = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<>());
    public final Set<String> lockedIds = Collections.synchronizedSet(new HashSet<>());
    // when set, opening one item closes the others
    public volatile boolean exclusiveMode = false;

    // lock object
    public final Object lock = new Object();

    public void closeItem(String id) {
        synchronized (lock) {
            // Stores 0 even for an id that was never bound, so its next bind starts closed.
            openStates.put(id, 0);
            if (layouts.containsKey(id)) {
                layouts.get(id).close(true);
            }
        }
    }

    public void bindItem(SwipeRevealLayout layout, String id) {
        if (layout.layoutCount < 2) {
            layout.requestLayout();
        }

        // Drops the id this layout was mapped to before, so one layout belongs to at most one id.
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.aborted = true;
        layout.dragHelper.abort();

        layout.setDragStateChangeListener(state -> {
            openStates.put(id, state);
            if (exclusiveMode) {
                synchronized (lock) {
                    int openCount = 0;
                    for (int s : openStates.values()) {
                        if (s == 2 || s == 3) { // opened
                            openCount++;
                        }
                    }

                    // Example: row A saved at 2 while row B reports 3 gives openCount 2, so A is
                    // stored as 0 and animated shut while B stays open.
                    if (openCount > 1) {
                        // close all items except the current one
                        for (Map.Entry<String, Integer> entry : openStates.entrySet()) {
                            if (!entry.getKey().equals(id)) {
                                entry.setValue(0);
                            }
                        }

                        // close all other layouts with animation
                        for (SwipeRevealLayout l : layouts.values()) {
                            if (l != layout) {
                                l.close(true);
                            }
                        }
                    }
                }
            }
        });

        // restore the saved state
        if (!openStates.containsKey(id)) {
            openStates.put(id, 0);
            layout.close(false);
        } else {
            int state = openStates.get(id);
            if (state == 0 || state == 1 || state == 4) { // states that keep the item closed
                layout.close(false);
            } else {
                layout.open(false);
            }
        }

        layout.setLockDrag(lockedIds.contains(id));
    }
}
