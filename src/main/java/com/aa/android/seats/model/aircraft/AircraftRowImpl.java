package com.aa.android.seats.model.aircraft;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Immutable row value. type is never null, x and y may be null, and columnList is non-null and may
 * be empty.
 */
public final class AircraftRowImpl extends AircraftRow {
    private AircraftRowImpl(Builder builder) {
        this.type = builder.type;
        this.x = builder.x;
        this.y = builder.y;
        // Snapshots the builder's columns. Columns added to the builder later do not affect this
        // row.
        this.columnList = builder.columnList.build();
    }

    private final AircraftRow.Type type;
    @Nullable
    private final Integer x;
    @Nullable
    private final Integer y;
    private final ImmutableList<AircraftColumn> columnList;

    /**
     * @return The value of the {@code type} attribute
     */
    @Override
    public AircraftRow.Type getType() {
        return type;
    }

    /**
     * @return The value of the {@code x} attribute
     */
    @Override
    @Nullable
    public Integer getX() {
        return x;
    }

    /**
     * @return The value of the {@code y} attribute
     */
    @Override
    @Nullable
    public Integer getY() {
        return y;
    }

    /**
     * @return The value of the {@code columnList} attribute
     */
    @Override
    public ImmutableList<AircraftColumn> getColumnList() {
        return columnList;
    }

    /**
     * This instance is equal to all instances of {@code AircraftRowImpl} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof AircraftRowImpl
                && equalTo((AircraftRowImpl) another);
    }

    private boolean equalTo(AircraftRowImpl another) {
        // type is guaranteed non-null, but x and y go through the null-safe Objects.equal, so two
        // rows that both lack x compare equal.
        return type.equals(another.type)
                && Objects.equal(x, another.x)
                && Objects.equal(y, another.y)
                && columnList.equals(another.columnList);
    }

    /**
     * Computes a hash code from attributes: {@code type}, {@code x}, {@code y}, {@code columnList}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Enum hashCode is the identity hash, so this value can differ between runs. It is usable
        // in memory only and should not be persisted.
        int h = 527 + type.hashCode();
        // Guava's varargs Objects.hashCode wraps the single value in an array. For example, x = 5
        // contributes 31 + 5 = 36, and a null x contributes 31.
        h = h * 17 + Objects.hashCode(x);
        h = h * 17 + Objects.hashCode(y);
        h = h * 17 + columnList.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code AircraftRow} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // omitNullValues leaves x and y out of the text when they are null.
        return MoreObjects.toStringHelper("AircraftRow")
                .omitNullValues()
                .add("type", type)
                .add("x", x)
                .add("y", y)
                .add("columnList", columnList)
                .toString();
    }

    /**
     * Builds instances of type {@link AircraftRow AircraftRow}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    static class Builder {
        private static final long INIT_BIT_TYPE = 0x1L;
        /**
         * Only type is required, so build fails only if setType was never called.
         */
        private long initBits = 0x1L;

        private AircraftRow.Type type;
        private Integer x;
        private Integer y;
        private ImmutableList.Builder<AircraftColumn> columnList = ImmutableList.builder();

        Builder() {
            if (!(this instanceof AircraftRow.Builder)) throw new UnsupportedOperationException("Use: new AircraftRow.Builder()");
        }

        /**
         * Fill a builder with attribute values from the provided {@code AircraftRow} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * Collection elements and entries will be added, not replaced.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftRow.Builder from(AircraftRow instance) {
            Preconditions.checkNotNull(instance, "instance");
            setType(instance.getType());
            // A null x or y on the source is skipped, so it does not erase a value already set on
            // this builder.
            Integer xValue = instance.getX();
            if (xValue != null) {
                setX(xValue);
            }
            Integer yValue = instance.getY();
            if (yValue != null) {
                setY(yValue);
            }
            // Columns are appended, not replaced, so repeated from calls accumulate columns.
            addAllColumnList(instance.getColumnList());
            return  (AircraftRow.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftRow#getType() type} attribute.
         * @param type The value for type
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftRow.Builder setType(AircraftRow.Type type) {
            this.type = Preconditions.checkNotNull(type, "type");
            initBits &= ~INIT_BIT_TYPE;
            return (AircraftRow.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftRow#getX() x} attribute.
         * @param x The value for x (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftRow.Builder setX(@Nullable Integer x) {
            // Null is allowed here and clears a previously set x. This differs from from, which
            // leaves it alone.
            this.x = x;
            return (AircraftRow.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftRow#getY() y} attribute.
         * @param y The value for y (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftRow.Builder setY(@Nullable Integer y) {
            this.y = y;
            return (AircraftRow.Builder) this;
        }

        /**
         * Adds one element to {@link AircraftRow#getColumnList() columnList} list.
         * @param element A columnList element
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftRow.Builder addColumnList(AircraftColumn element) {
            // ImmutableList.Builder rejects a null column with a NullPointerException.
            this.columnList.add(element);
            return (AircraftRow.Builder) this;
        }

        /**
         * Adds elements to {@link AircraftRow#getColumnList() columnList} list.
         * @param elements An array of columnList elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftRow.Builder addColumnList(AircraftColumn... elements) {
            this.columnList.add(elements);
            return  (AircraftRow.Builder) this;
        }


        /**
         * Sets or replaces all elements for {@link AircraftRow#getColumnList() columnList} list.
         * @param elements An iterable of columnList elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftRow.Builder setColumnList(Iterable<? extends AircraftColumn> elements) {
            // Starts a fresh list, dropping columns added earlier, including any copied by from.
            this.columnList = ImmutableList.builder();
            return addAllColumnList(elements);
        }

        /**
         * Adds elements to {@link AircraftRow#getColumnList() columnList} list.
         * @param elements An iterable of columnList elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftRow.Builder addAllColumnList(Iterable<? extends AircraftColumn> elements) {
            this.columnList.addAll(elements);
            return (AircraftRow.Builder) this;
        }

        /**
         * Builds a new {@link AircraftRowImpl AircraftRowImpl}.
         * @return An immutable instance of AircraftRow
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public AircraftRowImpl build() {
            // Non-zero means setType was never called. The exception message lists "type".
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new AircraftRowImpl(this);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
            return "Cannot build AircraftRow, some of required attributes are not set " + attributes;
        }
    }
}
