/*
 * Single-method contract for anything that reports a boolean on demand, such as a flag.
 */
package app.locale;

public interface BooleanSupplier {
    boolean getAsBoolean();
}
