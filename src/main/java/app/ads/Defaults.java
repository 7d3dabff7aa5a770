/*
 * Holds defaultValue, a compile-time constant 0, so reading it from other classes does not by
 * itself run the static initializer, which touches ItemList, Markers and RuntimeInfo.
 */
package app.ads;

public final class Defaults {

    public static final int defaultValue = 0;

    static {
        ItemIterator emptyIterator = ItemList.emptyIterator;
        ItemList.of(Markers.DEFAULT);
        int code = RuntimeInfo.version;

        String s = Integer.toString(defaultValue, 36);
        String another = Integer.toString(1, 36);
    }
}
