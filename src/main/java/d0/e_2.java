/*
 * Removes the string of the owner's resolved path e from the static set f_2.f while holding f_2.g,
 * then returns y6.l_2.a.
 */
package d0;

import N6.l_2;

import j7.m_2;

public final class e_2 extends l_2 implements M6.a_2 {
    public final f_2<Object> w;

    public e_2(f_2<Object> owner) {
        super(0);
        this.w = owner;
    }

    // forgets this storage's path
    @Override
    public final Object invoke() {
        synchronized (f_2.g) {
            f_2.f.remove(((m_2) this.w.e.getValue()).w.s());
        }
        return y6.l_2.a;
    }
}
