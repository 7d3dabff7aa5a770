/*
 * Base RecyclerView adapter whose items come from the j_2 in e. That j_2 is built with the diff
 * callback, an AdapterListUpdateCallback on this adapter, and main and worker dispatchers.
 * Construction sets state restoration to PREVENT and installs D0_2 and E0_2, either of which later
 * lets y switch it to ALLOW. getItemId returns -1 for every position.
 */
package u0;

import adapters.ItemsAdapter;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;

public abstract class G0_2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Set by y when it switches restoration to ALLOW, so that switch happens at most once per
     * adapter.
     */
    public boolean d;
    public final j_2<T> e;
    public final Z6.c_2<w_2> f;

    public G0_2(ItemsAdapter.ItemDiffCallback diffCallback) {
        super();
        d7.c_2 defaultDispatcher = W6.S_2.a;
        W6.v0_2 mainDispatcher = b7.r_2.a;
        d7.c_2 workerDispatcher = W6.S_2.a;
        this.e = new j_2<>(diffCallback, new AdapterListUpdateCallback(this), mainDispatcher, workerDispatcher);
        // With PREVENT, RecyclerView holds off restoring saved layout state until y changes the
        // policy.
        super.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT);
        // Every subclass must be an ItemsAdapter; any other subclass fails here with a
        // ClassCastException.
        ItemsAdapter adapter = (ItemsAdapter) this;
        v(new D0_2(adapter));
        z(new E0_2(adapter));
        this.f = this.e.j;
    }

    public static final void y(ItemsAdapter adapter) {
        // y acts only while c is PREVENT and d is unset; setting d first makes every later call a
        // no-op.
        if (adapter.c == RecyclerView.Adapter.StateRestorationPolicy.PREVENT && !adapter.d) {
            RecyclerView.Adapter.StateRestorationPolicy allow = RecyclerView.Adapter.StateRestorationPolicy.ALLOW;
            adapter.d = true;
            ((G0_2) adapter).superSetStateRestorationPolicy(allow);
        }
    }

    @Override
    public final int getItemCount() {
        j_2<T> differ = this.e;
        // A non-null snapshot from g is used; otherwise the size comes from h.d. For example, a
        // null g and an h.d of size 20 give 20.
        Q0_2<T> snapshot = differ.g.get();
        return snapshot != null ? snapshot.getSize() : differ.h.d.getSize();
    }

    @Override
    public final long getItemId(int i) {
        // -1 equals RecyclerView.NO_ID, the value used by adapters without stable ids.
        return -1L;
    }

    /**
     * The first call sets l to n, adds n to h.e.a and, if b.j() is non-null, feeds n that value
     * before this listener joins m. Later calls find l set and only add the listener to m.
     */
    public final void z(M6.l_2<? super w_2, y6.l_2> listener) {
        j_2<T> differ = this.e;
        AtomicReference<M6.l_2<w_2, y6.l_2>> l = differ.l;
        if (l.get() == null) {
            c_2 n = differ.n;
            l.set(n);
            J0_2 presenter = differ.h;
            X_2 stateHolder = presenter.e;
            stateHolder.a.add(n);
            w_2 current = (w_2) stateHolder.b.j();
            if (current != null) {
                n.invoke(current);
            }
        }
        differ.m.add(listener);
    }

    // calls the base implementation directly, skipping any override
    private void superSetStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy policy) {
        super.setStateRestorationPolicy(policy);
    }
}
