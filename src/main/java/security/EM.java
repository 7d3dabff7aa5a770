package security;

/**
 * Stand-in for the app's string hider: the strings stay hidden, so decrypt hands back the value it is given.
 */
public final class EM {
    private EM() {
    }

    /**
     * Returns value as it is given. key is never read.
     */
    public static String decrypt(String key, String value) {
        return value;
    }
}
