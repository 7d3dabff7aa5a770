/*
 * Saved-state holder for the readData step of androidx.datastore's OkioReadScope, as named in its
 * annotation.
 */
package d0;

import j7.r_2;

@E6.e_2(c = "androidx.datastore.core.okio.OkioReadScope", f = "OkioStorage.kt", l = {180, 187}, m = "readData$suspendImpl")
public final class a_2<T> extends E6.c_2 {
    public Object B;
    public int D;
    public r_2 A;
    public final b_2<T> C;
    public Object z;

    public a_2(b_2 owner, E6.c_2 continuation) {
        super(continuation);
        this.C = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.B = obj;
        // l keeps the resume value in B, sets the sign bit of D, then calls b_2.f again with this
        // holder.
        this.D |= Integer.MIN_VALUE;
        return b_2.f(this.C, this);
    }
}
