/*
 * Function that maps a ValueHolder to its value field; any other argument type fails with
 * ClassCastException.
 */
package app.measurement;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((ValueHolder) obj).value;
    }
}
