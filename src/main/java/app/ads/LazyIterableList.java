/*
 * Exposes a source iterator as a list, copying elements into the cache only as far as a call
 * needs. get(i) appends one source element and retries until index i is cached, throwing
 * NoSuchElementException if the source ends first. size() drains the whole source before
 * answering.
 */
package app.ads;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A list view that lazily appends elements from its source iterator.
 */

public final class LazyIterableList extends AbstractList {
    public static final Codec LOG = Codec.forClass(LazyIterableList.class);
    public final ArrayList cache;
    public final SourceIterator source;

    public LazyIterableList(ArrayList cache, SourceIterator source) {
        this.cache = cache;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return new LazyListIterator(this);
    }

    @Override
    public Object get(int i) {
        if (cache.size() > i) {
            return cache.get(i);
        } else {
            if (!source.hasNext()) {
                throw new NoSuchElementException();
            }
            cache.add(source.next());
            // Each pass caches one more element, so get(5) on an empty cache recurses six times.
            return get(i); // it should be in cache now
        }
    }

    @Override
    public int size() {
        LOG.writeString("potentially expensive size() call");
        LOG.writeString("blowup running");

        while (source.hasNext()) {
            cache.add(source.next());
        }
        return cache.size();
    }
}
