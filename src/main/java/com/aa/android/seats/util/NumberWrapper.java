/*
 * Abstract immutable Number whose only stored attribute is value(); each primitive conversion
 * delegates to that value and is cached through the lazy annotations. It orders numbers by their
 * double value. Its min and max helpers return one of the original Number objects whenever one of
 * them matches the result.
 */
package com.aa.android.seats.util;

import androidx.annotation.NonNull;

import com.aa.android.seats.model.ModelStyle;
import com.google.gson.annotations.SerializedName;

import org.immutables.value.Value;

/**
 * Lets a number be lazily wrapped as a Number implementation.
 */
@ModelStyle
@org.immutables.gson.Gson.TypeAdapters
@Value.Immutable
public abstract class NumberWrapper extends Number implements Comparable<Number> {

    @Override
    @Value.Lazy
    public double doubleValue() {
        return value().doubleValue();
    }

    @Override
    @Value.Lazy
    public float floatValue() {
        return value().floatValue();
    }

    @Override
    @Value.Lazy
    public int intValue() {
        return value().intValue();
    }

    @Override
    @Value.Lazy
    public long longValue() {
        return value().longValue();
    }

    @SerializedName("value") public abstract Number value();

    public static NumberWrapper wrap(final Number number) {
        // An already-wrapped number is returned as it is and null stays null, so wrapping
        // repeatedly never nests one wrapper inside another.
        if (number instanceof NumberWrapper) {
            return (NumberWrapper) number;
        } else if (number == null) {
            return null;
        } else {
            return new Builder().setValue(number).build();
        }
    }

    @Override
    public int compareTo(@NonNull final Number o) {
        // Comparison goes through Double.compareTo, so NaN sorts above every other value and -0.0
        // sorts below 0.0; both branches compare by doubleValue().
        final Double myDouble = doubleValue();
        if (o instanceof NumberWrapper)  {
            return myDouble.compareTo(((NumberWrapper)o).doubleValue());
        } else {
            return myDouble.compareTo(o.doubleValue());
        }
    }

    public Number min(Number number){
        return min(this, number);
    }

    public Number max(Number number){
        return max(this, number);
    }

    public static Number min(Number left, Number right){
        return minMax(left, right, false);
    }

    public static Number max(Number left, Number right){
        return minMax(left, right, true);
    }

    private static Number minMax(Number left, Number right, boolean max){
        // Both sides are widened to double, so longs above 2^53 can round to the same double and
        // then count as a tie.
        final double l = left.doubleValue();
        final double r = right.doubleValue();
        final double val;
        if (max) {
            val = Math.max(l, r);
        } else {
            val = Math.min(l, r);
        }
        // The left side wins a tie, so max(Integer 2, Long 2L) returns the Integer, and min(3,
        // 2.5) returns the 2.5 object; only a NaN result matches neither side, and a new Double
        // NaN is returned.
        if (val == l) {
            return left;
        } else if (val == r) {
            return right;
        } else {
            return Double.valueOf(val);
        }
    }

    /**
     * Public way to build a wrapper; the parent builder's constructor refuses any other subclass.
     */
    public static class Builder extends NumberWrapperImpl.Builder {}
}
