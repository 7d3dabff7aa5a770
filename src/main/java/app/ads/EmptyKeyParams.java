/*
 * Defines a parameters type with no fields. Every instance equals any other instance of exactly
 * this class, and all share one fixed hash code, so DEFAULT can stand for any of them.
 */
package app.ads;

public final class EmptyKeyParams {
    public static final EmptyKeyParams DEFAULT;

    public EmptyKeyParams() {}

    public EmptyKeyParams(int num) {}

    static {
        DEFAULT = new EmptyKeyParams(0);
        int sdkInt = RuntimeInfo.sdkInt;
        // Field keys in base 36; the results are not kept.
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
    }

    @Override
    public final int hashCode() {
        // A constant hash is consistent with equals, since every instance compares equal to every
        // other.
        return 29791;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o != null) {
            Class<?> type = o.getClass();

            // This tests for the exact class rather than using instanceof. The class is final, so
            // both give the same result.
            if (EmptyKeyParams.class == type) {
                EmptyKeyParams other = (EmptyKeyParams) o;

                boolean isEqual = true;

                return isEqual;
            }
        }

        return false;
    }
}
