/*
 * Saved-state holder for the readScope step of androidx.datastore's OkioStorageConnection, as
 * named in its annotation.
 */
package d0;

@E6.e_2(c = "androidx.datastore.core.okio.OkioStorageConnection", f = "OkioStorage.kt", l = 113, m = "readScope")
public final class g_2<R> extends E6.c_2 {
    public boolean B;
    public b_2 A;
    public i z;
    public Object C;
    public int E;
    public final i<Object> D;

    public g_2(i owner, E6.c_2 continuation) {
        super(continuation);
        this.D = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.C = obj;
        // l keeps the resume value in C, sets the sign bit of E, then calls the owner's c again
        // with a null first argument.
        this.E |= Integer.MIN_VALUE;
        return this.D.c(null, this);
    }
}
