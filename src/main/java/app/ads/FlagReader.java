/*
 * Reads named flags as boxed double, string, long or boolean values, each call supplying a
 * default.
 */
package app.ads;

public interface FlagReader {
    Double getDouble(String key, double defaultValue);

    String getString(String key, String defaultValue);

    Long getLong(String key, long defaultValue);

    Boolean getBoolean(String key, boolean defaultValue);
}
