/*
 * Saved-state holder for the writeData step of androidx.datastore's OkioWriteScope, as named in
 * its annotation.
 */
package d0;

import j7.p_2;

@E6.e_2(c = "androidx.datastore.core.okio.OkioWriteScope", f = "OkioStorage.kt", l = 216, m = "writeData")
public final class j_2 extends E6.c_2 {
    public j7.d_2 z;
    public p_2 B;
    public j7.d_2 A;
    public Object C;
    public int E;
    public final k_2<Object> D;

    public j_2(k_2 owner, E6.c_2 continuation) {
        super(continuation);
        this.D = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.C = obj;
        // l keeps the resume value in C, sets the sign bit of E, then calls the owner's b again
        // with a null first argument.
        this.E |= Integer.MIN_VALUE;
        return this.D.b(null, this);
    }
}
