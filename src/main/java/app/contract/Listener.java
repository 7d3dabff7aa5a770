/*
 * Combines Holder with a two-argument function returning V, plus a refresh hook.
 */
package app.contract;

import kotlin.jvm.functions.Function2;

public
interface Listener<D,E,V> extends Holder<V> , Function2<D, E, V> {
    public void onRefresh();
}
