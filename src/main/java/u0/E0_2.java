/*
 * Load-state listener that G0_2's constructor registers through z. On any call after the first, if
 * d.a of the w_2 is an O_2.c_2, it calls G0_2.y and removes itself from m of the adapter's j_2.
 * When that leaves m empty, it also removes the listener stored in l from h.e.a, undoing z's
 * registration. Every call returns y6.l_2.a.
 */
package u0;

import adapters.ItemsAdapter;

import java.util.concurrent.CopyOnWriteArrayList;

public final class E0_2 implements M6.l_2 {
    public final ItemsAdapter x;
    public boolean w;

    public E0_2(ItemsAdapter adapter) {
        this.x = adapter;
        // w stays true until the first invoke, which only clears it, whatever states that call
        // carries.
        this.w = true;
    }

    @Override
    public final Object invoke(Object obj) {
        w_2 loadStates = (w_2) obj;
        if (this.w) {
            this.w = false;
        } else if (loadStates.d.a instanceof O_2.c_2) {
            ItemsAdapter adapter = this.x;
            G0_2.y(adapter);
            j_2 differ = adapter.e;
            CopyOnWriteArrayList listeners = differ.m;
            // Removal during a call is allowed because m is a CopyOnWriteArrayList, whose
            // iterators work on a snapshot.
            listeners.remove(this);
            if (listeners.isEmpty()) {
                M6.l_2 listener = (M6.l_2) differ.l.get();
                if (listener != null) {
                    J0_2 presenter = differ.h;
                    X_2 stateHolder = presenter.e;
                    stateHolder.a.remove(listener);
                }
            }
        }
        return y6.l_2.a;
    }
}
