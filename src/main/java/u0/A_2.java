/*
 * Saves state for a suspended call into C_2.a. l stores the value it resumes with in B, sets the
 * sign bit of D and calls C.a with itself.
 */
package u0;

@E6.e_2(c = "androidx.paging.FlattenedPageController", f = "CachedPageEventFlow.kt", l = 287, m = "getStateAsEvents")
public final class A_2 extends E6.c_2 {
    public f7.d_2 A;
    public Object B;
    public int D;
    public C_2 z;
    public final C_2<Object> C;

    public A_2(C_2 controller, E6.c_2 completion) {
        super(completion);
        this.C = controller;
    }

    @Override
    public final Object l(Object obj) {
        this.B = obj;
        this.D |= Integer.MIN_VALUE;
        return this.C.a(this);
    }
}
