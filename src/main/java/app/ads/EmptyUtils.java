/*
 * Holds one static method that does nothing and returns at once.
 */
package app.ads;

public final class EmptyUtils {
    public static void noOp() {
    }
}
