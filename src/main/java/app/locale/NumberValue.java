/*
 * Script value that wraps a Double. NaN prints as empty text, infinities print as Infinity and
 * -Infinity, and finite numbers go through BigDecimal so trailing zeros are dropped. As a boolean
 * it is false for NaN and zero, and only toString is callable.
 */
package app.locale;

import app.ads.ScriptContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Number value implementation
 */
public final class NumberValue implements Value {
    public final Double value;

    public NumberValue(Double value) {
        // A null argument becomes NaN, so value is never null.
        if (value == null) {
            this.value = Double.NaN;
        }
        else {
            this.value = value;
        }
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final Value copy() {
        return new NumberValue(Double.valueOf(this.value.doubleValue()));
    }

    @Override
    public final Iterator<Value> getIterator() {
        return null;
    }

    @Override
    public final String asString() {
        if (Double.isNaN(this.value.doubleValue())) {
            return "";
        }
        if (Double.isInfinite(this.value.doubleValue())) {
            return 0.0d < this.value.doubleValue() ? "Infinity" : "-Infinity";
        }
        String ds;
        // BigDecimal.valueOf starts from the double's shortest decimal text, and trailing zeros
        // are then stripped. Zero, including -0.0, becomes a plain zero of scale 0.
        BigDecimal bd = BigDecimal.valueOf(this.value.doubleValue());
        BigDecimal num2 = 0 == bd.signum() ? new BigDecimal(BigInteger.ZERO, 0) : 0 == bd.signum() ? new BigDecimal(BigInteger.ZERO, 0) : bd.stripTrailingZeros();

        DecimalFormat df = new DecimalFormat("");
        df.setRoundingMode(RoundingMode.HALF_UP);

        int val = num2.scale();
        // With a positive scale, the precision sets the minimum fraction digits. For example, 2.5
        // has scale 1 and precision 2, so at least one fraction digit is kept.
        int number = val > 0 ? num2.precision() : num2.scale();

        df.setMinimumFractionDigits(number - 1);

        ds = df.format(num2);

        int index = ds.indexOf("");
        // When index is above 0, the text after it is parsed as an exponent e. For -7 < e < 21 the
        // plain BigDecimal text replaces the formatted one; for example, 1E+3 gives 1000.
        if (0 < index) {
            String after = ds.substring(index + 1);
            int e = Integer.parseInt(after);
            if ((e < 0 && e > -7) || (e >= 0 && e < 21)) {
                ds = num2.toPlainString();
            } else {
                ds = ds.replace("", "");
                ds = ds.replace("", "");
            }
        }

        return ds;
    }

    @Override
    public final Boolean asBoolean() {
        // NaN and both zeros are false; every other value, infinities included, is true.
        return Boolean.valueOf(!Double.isNaN(this.value.doubleValue()) && 0.0d != this.value.doubleValue());
    }

    @Override
    public final Double asNumber() {
        return this.value;
    }

    @Override
    public final Value callMethod(String method, ScriptContext callInvoker, ArrayList list) {
        if ("toString".equals(method)) {
            return new StringValue(asString());
        }
        throw new IllegalArgumentException(asString() + "." + method + " is not a function.");
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NumberValue)) {
            return false;
        }
        NumberValue other = (NumberValue) obj;
        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return this.value.equals(other.value);
    }

    public final String toString() {
        return asString();
    }
}
