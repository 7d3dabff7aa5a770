/*
 * Adapter observer that G0_2's constructor installs. On its first d callback it calls G0_2.y so
 * that the ItemsAdapter allows state restoration, then unregisters itself.
 */
package u0;

import adapters.ItemsAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class D0_2 extends RecyclerView.AdapterDataObserver {
    public final ItemsAdapter a;

    public D0_2(ItemsAdapter adapter) {
        super();
        this.a = adapter;
    }

    @Override
    public final void d(int positionStart, int itemCount) {
        ItemsAdapter adapter = this.a;
        G0_2.y(adapter);
        // Unregistering inside the callback makes this observer fire once; later d callbacks no
        // longer reach it.
        adapter.a.unregisterObserver(this);
    }
}
