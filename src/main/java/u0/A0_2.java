/*
 * Holds one int, a, which the only constructor sets to 60.
 */
package u0;

public final class A0_2 {
    public final int a;

    public A0_2() {
        this.a = 60;
    }
}
