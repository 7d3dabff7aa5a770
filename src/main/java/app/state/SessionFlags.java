package app.state;

/**
 * Flags that last for the life of the process only.
 */
public final class SessionFlags {
    /**
     * Set when the user closes the permission banner on the main screen; the banner then stays
     * hidden until the process ends.
     */
    public static boolean bannerClosed;
}
