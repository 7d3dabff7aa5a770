/*
 * Snapshot over a LinkedHashMap whose values are Suppliers. toUnmodifiableMap turns it into a
 * read-only map of the supplied values.
 */
package app.ads;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueMapSnapshot extends SnapshotBase {
    public static final int VERSION;

    public ValueMapSnapshot(LinkedHashMap map) {
        super(map);
    }

    @Override
    public final Map toUnmodifiableMap() {
        Map input = this.values;
        Map copy = Maps.create(input.size());
        for (Iterator it = input.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            // Each supplier is called on every toUnmodifiableMap call, so repeated calls can give
            // different values.
            Object value = ((Supplier) entry.getValue()).get();
            copy.put(key, value);
        }
        // The copy is wrapped as read-only, so callers cannot change it through the returned map.
        return Collections.unmodifiableMap(copy);
    }

    static {
        VERSION = 0;
        Snapshots.check(Collections.emptyMap());
    }
}
