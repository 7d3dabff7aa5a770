package app.contract;

import functions.TwoArgFunction;

/**
 * A Holder that is also a two-argument function, plus a refresh hook.
 */
public
interface Listener<D,E,V> extends Holder<V> , TwoArgFunction<D, E, V> {
    public void onRefresh();
}
