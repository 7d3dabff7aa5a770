package app.ads;

/**
 * Stands where the app hides one of its own strings (an analytics value beside an
 * AdConfig.FeatureFlags.decrypt call). It decodes nothing: the encoded value is handed back as given.
 */
public final class StringDecoder {
    /**
     * name is ignored, and the result always equals encoded.
     */
    public static String decode(String name, String encoded) {
        return encoded;
    }
}
