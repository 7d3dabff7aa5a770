/*
 * A stateless value: every instance equals every other and hashes to 0, so EMPTY can stand for any
 * of them.
 */
package app.ads;

public final class EmptyToken {
    public static final EmptyToken EMPTY = new EmptyToken(0);

    public EmptyToken() {
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        return (that != null) && (getClass() == that.getClass());
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public EmptyToken(int ignored) {
    }
}
