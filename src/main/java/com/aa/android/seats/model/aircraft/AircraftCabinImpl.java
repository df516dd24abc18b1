package com.aa.android.seats.model.aircraft;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Immutable cabin value. Type and aisleSize must be set before build; rowList is optional and
 * defaults to empty.
 */
final class AircraftCabinImpl extends AircraftCabin {
    private final String type;
    private final int aisleSize;
    private final ImmutableList<AircraftRow> rowList;

    private AircraftCabinImpl(AircraftCabinImpl.Builder builder) {
        this.type = builder.type;
        this.aisleSize = builder.aisleSize;
        // The row list is built once here, so rows added to the builder afterwards do not change
        // this instance.
        this.rowList = builder.rowList.build();
    }

    /**
     * @return The value of the {@code type} attribute
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * @return The value of the {@code aisleSize} attribute
     */
    @Override
    public int getAisleSize() {
        return aisleSize;
    }

    /**
     * @return The value of the {@code rowList} attribute
     */
    @Override
    public ImmutableList<AircraftRow> getRowList() {
        return rowList;
    }

    /**
     * This instance is equal to all instances of {@code AircraftCabinImpl} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof AircraftCabinImpl
                && equalTo((AircraftCabinImpl) another);
    }

    private boolean equalTo(AircraftCabinImpl another) {
        // Type is never null because the builder rejects null, so it is compared directly; row
        // lists must match in order.
        return type.equals(another.type)
                && aisleSize == another.aisleSize
                && rowList.equals(another.rowList);
    }

    /**
     * Computes a hash code from attributes: {@code type}, {@code aisleSize}, {@code rowList}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Starts at 527 (31 * 17) and folds in each attribute with multiplier 17; overflow wraps
        // silently. With aisleSize 2, that step gives h * 17 + 2.
        int h = 527;
        h = h * 17 + type.hashCode();
        h = h * 17 + aisleSize;
        h = h * 17 + rowList.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code AircraftCabin} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // No attribute can be null here, so omitNullValues leaves every field in the output.
        return MoreObjects.toStringHelper("AircraftCabin")
                .omitNullValues()
                .add("type", type)
                .add("aisleSize", aisleSize)
                .add("rowList", rowList)
                .toString();
    }

    /**
     * Builds instances of type {@link AircraftCabin AircraftCabin}. Use {@code new AircraftCabin.Builder()} to create a
     * builder.
     */
    static class Builder {
        /**
         * Each required attribute owns one bit. initBits starts with both bits set, each setter
         * clears its own bit, and build demands zero.
         */
        private static final long INIT_BIT_TYPE = 0x1L;
        private static final long INIT_BIT_AISLE_SIZE = 0x2L;
        private long initBits = 0x3L;

        private String type;
        private int aisleSize;
        private ImmutableList.Builder<AircraftRow> rowList = ImmutableList.builder();

        Builder() {
            // Only the public subclass may construct a builder, which keeps the
            // (AircraftCabin.Builder) casts in the setters valid.
            if (!(this instanceof AircraftCabin.Builder)) {
                throw new UnsupportedOperationException("Use: new AircraftCabin.Builder()");
            }
        }

        /**
         * Fill a builder with attribute values from the provided {@code AircraftCabin} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * Collection elements and entries will be added, not replaced.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftCabin.Builder from(AircraftCabin instance) {
            Preconditions.checkNotNull(instance, "instance");
            setType(instance.getType());
            setAisleSize(instance.getAisleSize());
            // Rows are appended, not replaced, so calling from() on a builder that already has
            // rows keeps the old rows ahead of the copied ones.
            addAllRowList(instance.getRowList());
            return (AircraftCabin.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftCabin#getType() type} attribute.
         * @param type The value for type 
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftCabin.Builder setType(String type) {
            // A null type throws NullPointerException before its bit is cleared, so the builder
            // still counts type as missing.
            this.type = Preconditions.checkNotNull(type, "type");
            initBits &= ~INIT_BIT_TYPE;
            return (AircraftCabin.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftCabin#getAisleSize() aisleSize} attribute.
         * @param aisleSize The value for aisleSize 
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftCabin.Builder setAisleSize(int aisleSize) {
            this.aisleSize = aisleSize;
            initBits &= ~INIT_BIT_AISLE_SIZE;
            return (AircraftCabin.Builder) this;
        }

        /**
         * Adds one element to {@link AircraftCabin#getRowList() rowList} list.
         * @param element A rowList element
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftCabin.Builder addRowList(AircraftRow element) {
            // Guava's list builder rejects null elements with NullPointerException.
            rowList.add(element);
            return (AircraftCabin.Builder) this;
        }

        /**
         * Adds elements to {@link AircraftCabin#getRowList() rowList} list.
         * @param elements An array of rowList elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftCabin.Builder addRowList(AircraftRow... elements) {
            rowList.add(elements);
            return (AircraftCabin.Builder) this;
        }


        /**
         * Sets or replaces all elements for {@link AircraftCabin#getRowList() rowList} list.
         * @param elements An iterable of rowList elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftCabin.Builder setRowList(Iterable<? extends AircraftRow> elements) {
            // A fresh list builder discards every row added so far.
            rowList = ImmutableList.builder();
            return addAllRowList(elements);
        }

        /**
         * Adds elements to {@link AircraftCabin#getRowList() rowList} list.
         * @param elements An iterable of rowList elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftCabin.Builder addAllRowList(Iterable<? extends AircraftRow> elements) {
            rowList.addAll(elements);
            return (AircraftCabin.Builder) this;
        }

        /**
         * Builds a new {@link AircraftCabinImpl AircraftCabinImpl}.
         * @return An immutable instance of AircraftCabin
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public AircraftCabinImpl build() {
            // For example, after only setType, initBits is 0x2 and the message lists [aisleSize].
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new AircraftCabinImpl(this);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
            if ((initBits & INIT_BIT_AISLE_SIZE) != 0) attributes.add("aisleSize");
            return "Cannot build AircraftCabin, some of required attributes are not set " + attributes;
        }
    }
}
