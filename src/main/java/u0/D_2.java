/*
 * Folds b0_2 events into one current state and can replay that state as a single event. a() keeps
 * pages in c and counts in a and b, and stores states in d and e. b() rebuilds either one REFRESH
 * insert from those values or a state update when no pages are held. f records whether a() has
 * ever run.
 */
package u0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class D_2<T> {
    public int a;
    public int b;
    public Q_2 e;
    public boolean f;
    public final z6.g_2<e1_2<T>> c = new z6.g_2<>();
    public final Z_2 d = new Z_2();

    public final void a(b0_2<T> event) {
        // f is set before the type checks, so any event makes b() produce output afterwards.
        this.f = true;
        z6.g_2 pages = this.c;
        Z_2 states = this.d;
        if (event instanceof b0_2.b_2) {
            b0_2.b_2 insert = (b0_2.b_2) event;
            // Every insert replaces the stored states and e, whatever its ordinal.
            states.b(insert.e);
            this.e = insert.f;
            int ordinal = insert.a.ordinal();
            int before = insert.c;
            int after = insert.d;
            List list = insert.b;
            // Ordinal 0 clears the pages and takes both counts. Ordinal 1 puts pages in front and
            // sets only a, and ordinal 2 appends and sets only b. For example, holding [P2] with
            // a=5 and b=3, an ordinal 1 insert of [P0,P1] with c=3 leaves [P0,P1,P2], a=3 and b=3.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        this.b = after;
                        pages.addAll(list);
                    }
                } else {
                    this.a = before;
                    // walk the new pages backwards so each one is added to the front in order
                    Iterator iterator = new R6.c_2(list.size() - 1, 0, -1).iterator();
                    while (((R6.d_2) iterator).y) {
                        pages.h(list.get(((z6.v_2) iterator).a()));
                    }
                }
            } else {
                pages.clear();
                this.b = after;
                this.a = before;
                pages.addAll(list);
            }
        } else if (event instanceof b0_2.a_2) {
            states.c(null, O_2.c_2.c);
            throw null;
        } else if (event instanceof b0_2.c_2) {
            b0_2.c_2 stateUpdate = (b0_2.c_2) event;
            // A state update changes only the states and e; pages and counts are kept.
            states.b(stateUpdate.a);
            this.e = stateUpdate.b;
        } else if (event instanceof b0_2.d_2) {
            pages.clear();
            this.b = 0;
            this.a = 0;
            new e1_2<>(0, null);
            throw null;
        }
    }

    public final List<b0_2<T>> b() {
        // Until a() has run, z6.r_2.w is returned instead of a new list.
        if (!this.f) {
            return z6.r_2.w;
        }
        ArrayList list = new ArrayList<>();
        Q_2 states = this.d.d();
        z6.g_2<e1_2<T>> pages = this.c;
        // Once f is set, the list always holds exactly one event, built from the states taken from
        // d.d() just above.
        if (!pages.isEmpty()) {
            b0_2.b_2<Object> companion = b0_2.b_2.g;
            list.add(new b0_2.b_2(S_2.REFRESH, z6.p_2.C(pages), this.a, this.b, states, this.e));
        } else {
            list.add(new b0_2.c_2(states, this.e));
        }
        return list;
    }
}
