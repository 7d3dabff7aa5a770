/*
 * Saved-state holder for the writeScope step of androidx.datastore's OkioStorageConnection, as
 * named in its annotation, with slots z, A, B and C.
 */
package d0;

import j7.m_2;

@E6.e_2(c = "androidx.datastore.core.okio.OkioStorageConnection", f = "OkioStorage.kt", l = {236, 137}, m = "writeScope")
public final class h_2 extends E6.c_2 {
    public Object A;
    public Object C;
    public m_2 B;
    public i z;
    public Object D;
    public int F;
    public final i<Object> E;

    public h_2(i owner, E6.c_2 continuation) {
        super(continuation);
        this.E = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.D = obj;
        // l keeps the resume value in D, sets the sign bit of F, then calls the owner's e again
        // with null.
        this.F |= Integer.MIN_VALUE;
        return this.E.e(null, this);
    }
}
