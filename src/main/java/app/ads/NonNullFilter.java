/*
 * Maps a List of AdItem to a new ArrayList holding the same items in order with null entries
 * dropped, so an empty or all-null list gives an empty one.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class NonNullFilter implements Mapping {

    @Override
    public final Object apply(Object object) {
        List<AdItem> source = (List) object;
        ArrayList<AdItem> destination = new ArrayList<AdItem>();
        for (AdItem item : source) {
            if (item == null) continue;
            destination.add(item);
        }
        return destination;
    }
}
