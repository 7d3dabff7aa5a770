/*
 * Keeps a global map of entries behind a class-wide lock. clearAll empties the map only when it
 * holds no value, and throws before clearing if any entry is found.
 */
package app.locale;

import app.collection.IndexedMap;

import java.util.Iterator;

public final class Registry {
    public static final IndexedMap entries = new IndexedMap<>();

    public static synchronized void clearAll() {
        IndexedMap m = entries;
        Iterator it = ((IndexedMap.ValueCollection) m.values()).iterator();

        if (it.hasNext()) {
            Registry registry = (Registry) it.next();
            throw null;
        }
        m.clear();
    }
}
