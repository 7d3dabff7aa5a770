/*
 * Keeps the one footer row of a LoadStateFooterAdapter in step with load states. It compares the
 * adapter's stored d with the c of each w_2. Only when N6.k_2.a reports them as not matching does
 * it notify the adapter's observable and store the new state.
 */
package u0;

import adapters.LoadStateFooterAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class F0_2 extends N6.l_2 implements M6.l_2 {
    public final LoadStateFooterAdapter w;

    public F0_2(LoadStateFooterAdapter adapter) {
        super(1);
        this.w = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        w_2 loadStates = (w_2) obj;
        LoadStateFooterAdapter adapter = this.w;
        O_2 loadState = loadStates.c;
        // P_2.y decides whether the row is shown for each state. Shown then hidden sends f(0,1),
        // and hidden then shown sends e(0,1). Shown in both sends a one-item change at 0, and
        // hidden in both sends nothing but still stores the state.
        if (!N6.k_2.a(adapter.d, loadState)) {
            boolean wasShown = P_2.y(adapter.d);
            boolean isShown = P_2.y(loadState);
            RecyclerView.AdapterDataObservable observable = adapter.a;
            if (wasShown && !isShown) {
                observable.f(0, 1);
            } else if (isShown && !wasShown) {
                observable.e(0, 1);
            } else if (wasShown && isShown) {
                observable.notifyItemRangeChanged(0, 1, null);
            }
            // Stored after the notifications, so they compared against the previous state and the
            // next call compares against this one.
            adapter.d = loadState;
        }
        return y6.l_2.a;
    }
}
