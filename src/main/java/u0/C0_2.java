/*
 * Holds the four values passed to its constructor: a Z6.c_2 of b0_2 events, a c0.c_2, a c0.b_2 and
 * an M6.a_2 of b0_2.b_2.
 */
package u0;

public final class C0_2<T> {
    public final Z6.c_2<b0_2<T>> a;
    public final c0.c_2 b;
    public final c0.b_2 c;
    public final M6.a_2<b0_2.b_2<T>> d;

    public C0_2(Z6.c_2 events, c0.c_2 primary, c0.b_2 secondary, M6.a_2 cachedPageEvent) {
        this.a = events;
        this.b = primary;
        this.c = secondary;
        this.d = cachedPageEvent;
    }
}
