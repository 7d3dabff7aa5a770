/*
 * Listener registry over the given set, adding a mutable public dirty flag.
 */
package app.ads;

import java.util.Set;

public final class FlaggedSet extends ListenerRegistry {

    public boolean dirty;

    public FlaggedSet(Set set) {
        super(set);
    }
}
