/*
 * Orders lists by comparing their first elements as SortKeys, so an empty list makes get(0) throw.
 */
package app.ads;

import java.util.Comparator;
import java.util.List;

public final class ListOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        List a = (List) first;
        List b = (List) second;
        return ((SortKey) a.get(0)).compareWith((SortKey) b.get(0));
    }
}
