/*
 * Saves state for a suspended call into C_2.b. l stores the value it resumes with in C, sets the
 * sign bit of E and calls D.b with null and itself.
 */
package u0;

@E6.e_2(c = "androidx.paging.FlattenedPageController", f = "CachedPageEventFlow.kt", l = 287, m = "record")
public final class B_2 extends E6.c_2 {
    public z6.u_2 A;
    public f7.d_2 B;
    public Object C;
    public int E;
    public C_2 z;
    public final C_2<Object> D;

    public B_2(C_2 controller, E6.c_2 completion) {
        super(completion);
        this.D = controller;
    }

    @Override
    public final Object l(Object obj) {
        this.C = obj;
        this.E |= Integer.MIN_VALUE;
        return this.D.b(null, this);
    }
}
