/*
 * Singleton ValueVerifier that accepts only the numbers 0 and 1. Any other value, for example 2 or
 * -1, is rejected.
 */
package app.locale;

/**
 * Accepts only the values 0 and 1.
 */

public final class EnumVerifier implements ValueVerifier {
    public static final EnumVerifier INSTANCE = new EnumVerifier();

    public EnumVerifier() {
    }

    @Override
    public final boolean isValid(int number) {
        if (number == 0 || number == 1) {
            return true;
        }
        return false;
    }

}
