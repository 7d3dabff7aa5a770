/*
 * Holds a file system, a path producer, the fixed handler f0.g_2.a and the shared c_2.w factory.
 * It passes a d_2 to M1.c_2.d, and the result is stored in e. The static set f and lock g are
 * shared by every instance.
 */
package d0;

import M6.p_2;

import b0.M;

import j7.m_2;

import java.util.LinkedHashSet;

public final class f_2<T> {
    public static final LinkedHashSet f = new LinkedHashSet<>();
    public static final W6.e_2 g = new W6.e_2(6);
    public final j7.i a;
    public final f0.g_2 b;
    public final y6.i e;
    public final p_2<m_2, j7.f_2, M> c;
    public final f0.d_2 d;

    public f_2(j7.i fileSystem, f0.d_2 producePath) {
        f0.g_2 handler = f0.g_2.a;
        c_2 coordinator = c_2.w;
        N6.k_2.e(fileSystem, "fileSystem");
        N6.k_2.e(coordinator, "coordinatorProducer");
        this.a = fileSystem;
        this.b = handler;
        this.c = coordinator;
        this.d = producePath;
        this.e = M1.c_2.d(new d_2((f_2<Object>) this));
    }
}
