/*
 * Script value that wraps a primitive boolean. It prints as true or false, counts as 1 or 0 as a
 * number, offers only a toString method, and equals only another BooleanValue holding the same
 * value.
 */
package app.locale;

import app.ads.ScriptContext;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Boolean value implementation.
 */
public final class BooleanValue implements Value {
    public final boolean value;

    public BooleanValue(Boolean value) {
        // A null argument is stored as false.
        this.value = value == null ? false : value.booleanValue();
    }

    @Override
    public final int hashCode() {
        // Uses Boolean's hash so it agrees with equals, which compares only the stored primitive.
        return Boolean.valueOf(value).hashCode();
    }

    @Override
    public final Value copy() {
        return new BooleanValue(Boolean.valueOf(value));
    }

    @Override
    public final Iterator<Value> getIterator() {
        // A boolean is not iterable, so no iterator is offered.
        return null;
    }

    @Override
    public final String asString() {
        return Boolean.toString(value);
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.valueOf(value);
    }

    @Override
    public final Double asNumber() {
        return Double.valueOf(true != value ? 0.0d : 1.0d);
    }

    @Override
    public final Value callMethod(String method, ScriptContext callInvoker, ArrayList list) {
        if ("toString".equals(method)) {
            return new StringValue(Boolean.toString(this.value));
        }
        throw new IllegalArgumentException(Boolean.toString(value) + "." + method + " is not a function.");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanValue)) {
            return false;
        }
        BooleanValue other = (BooleanValue) obj;
        return value == other.value;
    }

    public final String toString() {
        return String.valueOf(value);
    }
}
