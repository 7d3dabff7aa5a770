/*
 * Two-argument function, shared as the singleton w, that takes a path and an otherwise unused file
 * system. It returns an X_2 built from the string of the path after it is re-parsed by m_2.a_2.a
 * with true.
 */
package d0;

import M6.p_2;

import N6.l_2;

import b0.X_2;

import j7.m_2;

public final class c_2 extends l_2 implements p_2 {
    public static final c_2 w = new c_2(2);

    public c_2(int i) {
        super(i);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        m_2 path = (m_2) obj;
        j7.f_2 fileSystem = (j7.f_2) obj2;
        N6.k_2.e(path, "path");
        N6.k_2.e(fileSystem, "<anonymous parameter 1>");
        m_2 normalized = m_2.a_2.a(path.w.s(), true);
        return new X_2(normalized.w.s());
    }
}
