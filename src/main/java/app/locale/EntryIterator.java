/*
 * Wraps a map entry iterator so that entries whose value is a LazyField come back as LazyEntry
 * wrappers. hasNext and remove go straight to the wrapped iterator.
 */
package app.locale;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterator implementation that wraps map entries.
 */
public final class EntryIterator implements Iterator {
    public final Iterator delegateIterator;

    public EntryIterator(Iterator delegate) {
        this.delegateIterator = delegate;
    }

    @Override
    public final boolean hasNext() {
        return delegateIterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) delegateIterator.next();
        // Every other entry is returned as it is, so callers get the original entry object.
        if (entry.getValue() instanceof LazyField) {
            return new LazyEntry(entry);
        }
        return entry;
    }

    @Override
    public final void remove() {
        delegateIterator.remove();
    }
}
