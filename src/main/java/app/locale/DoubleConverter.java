/*
 * Converts a raw flag value to a Double for a named FlagValue with a default, accepting Double,
 * Float or numeric text.
 */
package app.locale;

import flags.FlagSource;

public final class DoubleConverter extends FlagValue {
    public DoubleConverter(FlagSource source, String name, Object defaultValue) {
        super(source, name, defaultValue);
    }

    @Override
    public final Object convert(Object obj) {
        if (obj instanceof Double) {
            return (Double) obj;
        }
        if (obj instanceof Float) {
            return Double.valueOf(((Float) obj).floatValue());
        }
        if (obj instanceof String) {
            try {
                return Double.valueOf(Double.parseDouble((String) obj));
            } catch (NumberFormatException unused) {
            }
        }
        // Reached for other types and unparsable strings; toString() throws NullPointerException
        // when obj is null, so null input never returns.
        obj.toString();
        return null;
    }
}
