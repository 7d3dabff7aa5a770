/*
 * Calls the owner's producePath function d. It accepts the result only when k7.c_2.a does not
 * return -1 and then returns it re-parsed from its string with true.
 */
package d0;

import N6.l_2;

import j7.m_2;

public final class d_2 extends l_2 implements M6.a_2 {
    public final f_2<Object> w;

    public d_2(f_2<Object> owner) {
        super(0);
        this.w = owner;
    }

    // resolves the produced path, which must be absolute
    @Override
    public final Object invoke() {
        m_2 path = (m_2) this.w.d.invoke();
        if (k7.c_2.a(path) != -1) {
            return m_2.a_2.a(path.w.s(), true);
        }
        // The message names both the producer and the path it returned, which points at the wrong
        // producer.
        throw new IllegalStateException(("OkioStorage requires absolute paths, but did not get an absolute path from producePath = " + this.w.d + ", instead got " + path).toString());
    }
}
