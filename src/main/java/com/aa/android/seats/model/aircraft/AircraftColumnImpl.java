package com.aa.android.seats.model.aircraft;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Immutable column value. Type and exitSeatString are required; every other attribute may be null.
 */
public final class AircraftColumnImpl extends AircraftColumn {
    @Nullable
    private final Integer x;
    private final AircraftColumn.Type type;
    @Nullable
    private final String value;
    @Nullable
    private final String imageName;
    @Nullable
    private final String seatNumber;
    private final String exitSeatString;
    @Nullable
    private final String exitBackgroundImageKey;
    @Nullable
    private final String colSpan;

    private AircraftColumnImpl(AircraftColumnImpl.Builder builder) {
        this.x = builder.x;
        this.type = builder.type;
        this.value = builder.value;
        this.imageName = builder.imageName;
        this.seatNumber = builder.seatNumber;
        this.exitSeatString = builder.exitSeatString;
        this.exitBackgroundImageKey = builder.exitBackgroundImageKey;
        this.colSpan = builder.colSpan;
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
     * @return The value of the {@code type} attribute
     */
    @Override
    public AircraftColumn.Type getType() {
        return type;
    }

    /**
     * @return The value of the {@code value} attribute
     */
    @Override
    @Nullable
    public String getValue() {
        return value;
    }

    /**
     * @return The value of the {@code imageName} attribute
     */
    @Override
    @Nullable
    public String getImageName() {
        return imageName;
    }

    /**
     * @return The value of the {@code seatNumber} attribute
     */
    @Override
    @Nullable
    public String getSeatNumber() {
        return seatNumber;
    }

    /**
     * @return The value of the {@code exitSeatString} attribute
     */
    @Override
    String isExitSeatString() {
        return exitSeatString;
    }

    /**
     * @return The value of the {@code exitBackgroundImageKey} attribute
     */
    @Override
    @Nullable
    public String getExitBackgroundImageKey() {
        return exitBackgroundImageKey;
    }

    /**
     * @return The value of the {@code colSpan} attribute
     */
    @Override
    @Nullable
    public String getColSpan() {
        return colSpan;
    }

    /**
     * This instance is equal to all instances of {@code AircraftColumnImpl} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof AircraftColumnImpl
                && equalTo((AircraftColumnImpl) another);
    }

    private boolean equalTo(AircraftColumnImpl another) {
        // Nullable attributes use Objects.equal. Type and exitSeatString cannot be null, so they
        // call equals directly.
        return Objects.equal(x, another.x)
                && type.equals(another.type)
                && Objects.equal(value, another.value)
                && Objects.equal(imageName, another.imageName)
                && Objects.equal(seatNumber, another.seatNumber)
                && exitSeatString.equals(another.exitSeatString)
                && Objects.equal(exitBackgroundImageKey, another.exitBackgroundImageKey)
                && Objects.equal(colSpan, another.colSpan);
    }

    /**
     * Computes a hash code from attributes: {@code x}, {@code type}, {@code value}, {@code imageName}, {@code seatNumber}, {@code exitSeatString}, {@code exitBackgroundImageKey}, {@code colSpan}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Same 527 seed and multiplier 17 as the cabin. Guava's Objects.hashCode takes varargs, so
        // a single value hashes as an array: null contributes 31, and x = 5 contributes 36.
        int h = 527;
        h = h * 17 + Objects.hashCode(x);
        h = h * 17 + type.hashCode();
        h = h * 17 + Objects.hashCode(value);
        h = h * 17 + Objects.hashCode(imageName);
        h = h * 17 + Objects.hashCode(seatNumber);
        h = h * 17 + exitSeatString.hashCode();
        h = h * 17 + Objects.hashCode(exitBackgroundImageKey);
        h = h * 17 + Objects.hashCode(colSpan);
        return h;
    }

    /**
     * Prints the immutable value {@code AircraftColumn} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // Unset optional attributes are left out of the output.
        return MoreObjects.toStringHelper("AircraftColumn")
                .omitNullValues()
                .add("x", x)
                .add("type", type)
                .add("value", value)
                .add("imageName", imageName)
                .add("seatNumber", seatNumber)
                .add("exitSeatString", exitSeatString)
                .add("exitBackgroundImageKey", exitBackgroundImageKey)
                .add("colSpan", colSpan)
                .toString();
    }

    /**
     * Bit marking that exitSeat has been computed; the volatile bitmap publishes the cached value
     * to other threads.
     */
    private static final long EXIT_SEAT_LAZY_INIT_BIT = 0x1L;
    private volatile long lazyInitBitmap;
    private boolean exitSeat;

    @Override
    public boolean isExitSeat() {
        // Fast path: once the bit is set, reads skip the lock.
        if ((lazyInitBitmap & EXIT_SEAT_LAZY_INIT_BIT) == 0) {
            synchronized (this) {
                // Re-checked under the lock so that racing threads compute the value only once.
                if ((lazyInitBitmap & EXIT_SEAT_LAZY_INIT_BIT) == 0) {
                    this.exitSeat = super.isExitSeat();
                    // The bit must be set after exitSeat is stored. A thread that sees the bit
                    // through the volatile read then also sees the stored value.
                    lazyInitBitmap |= EXIT_SEAT_LAZY_INIT_BIT;
                }
            }
        }
        return exitSeat;
    }

    /**
     * Builds instances of type {@link AircraftColumn AircraftColumn}. Use {@code new AircraftColumn.Builder()} to create a
     * builder.
     */
    static class Builder {
        /**
         * Required attributes each own one bit, and both start set in initBits. The optional
         * attributes have no bit.
         */
        private static final long INIT_BIT_TYPE = 0x1L;
        private static final long INIT_BIT_EXIT_SEAT_STRING = 0x2L;
        private long initBits = 0x3L;

        private Integer x;
        private AircraftColumn.Type type;
        private String value;
        private String imageName;
        private String seatNumber;
        private String exitSeatString;
        private String exitBackgroundImageKey;
        private String colSpan;

        Builder() {
            // Only the public subclass may construct a builder, which keeps the
            // (AircraftColumn.Builder) casts valid.
            if (!(this instanceof AircraftColumn.Builder)) {
                throw new UnsupportedOperationException("Use: new AircraftColumn.Builder()");
            }
        }

        /**
         * Fill a builder with attribute values from the provided {@code AircraftColumn} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftColumn.Builder from(AircraftColumn instance) {
            Preconditions.checkNotNull(instance, "instance");
            @Nullable Integer xValue = instance.getX();
            // Null optional values are skipped so they don't overwrite values already set on this
            // builder. Required attributes are always copied.
            if (xValue != null) {
                setX(xValue);
            }
            setType(instance.getType());
            @Nullable String valueValue = instance.getValue();
            if (valueValue != null) {
                setValue(valueValue);
            }
            @Nullable String imageNameValue = instance.getImageName();
            if (imageNameValue != null) {
                setImageName(imageNameValue);
            }
            @Nullable String seatNumberValue = instance.getSeatNumber();
            if (seatNumberValue != null) {
                setSeatNumber(seatNumberValue);
            }
            setExitSeatString(instance.isExitSeatString());
            @Nullable String exitBackgroundImageKeyValue = instance.getExitBackgroundImageKey();
            if (exitBackgroundImageKeyValue != null) {
                setExitBackgroundImageKey(exitBackgroundImageKeyValue);
            }
            @Nullable String colSpanValue = instance.getColSpan();
            if (colSpanValue != null) {
                setColSpan(colSpanValue);
            }
            return (AircraftColumn.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftColumn#getX() x} attribute.
         * @param x The value for x (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftColumn.Builder setX(@Nullable Integer x) {
            // Passing null resets x to absent; build still succeeds because x has no init bit.
            this.x = x;
            return (AircraftColumn.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftColumn#getType() type} attribute.
         * @param type The value for type 
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftColumn.Builder setType(AircraftColumn.Type type) {
            // A null type throws NullPointerException and leaves the type bit set.
            this.type = Preconditions.checkNotNull(type, "type");
            initBits &= ~INIT_BIT_TYPE;
            return (AircraftColumn.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftColumn#getValue() value} attribute.
         * @param value The value for value (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftColumn.Builder setValue(@Nullable String value) {
            this.value = value;
            return (AircraftColumn.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftColumn#getImageName() imageName} attribute.
         * @param imageName The value for imageName (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftColumn.Builder setImageName(@Nullable String imageName) {
            this.imageName = imageName;
            return (AircraftColumn.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftColumn#getSeatNumber() seatNumber} attribute.
         * @param seatNumber The value for seatNumber (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftColumn.Builder setSeatNumber(@Nullable String seatNumber) {
            this.seatNumber = seatNumber;
            return (AircraftColumn.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftColumn#isExitSeatString() exitSeatString} attribute.
         * @param exitSeatString The value for exitSeatString 
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftColumn.Builder setExitSeatString(String exitSeatString) {
            // A null string throws before the bit is cleared, so build will still report
            // exitSeatString as missing.
            this.exitSeatString = Preconditions.checkNotNull(exitSeatString, "exitSeatString");
            initBits &= ~INIT_BIT_EXIT_SEAT_STRING;
            return (AircraftColumn.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftColumn#getExitBackgroundImageKey() exitBackgroundImageKey} attribute.
         * @param exitBackgroundImageKey The value for exitBackgroundImageKey (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftColumn.Builder setExitBackgroundImageKey(@Nullable String exitBackgroundImageKey) {
            this.exitBackgroundImageKey = exitBackgroundImageKey;
            return (AircraftColumn.Builder) this;
        }

        /**
         * Initializes the value for the {@link AircraftColumn#getColSpan() colSpan} attribute.
         * @param colSpan The value for colSpan (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final AircraftColumn.Builder setColSpan(@Nullable String colSpan) {
            this.colSpan = colSpan;
            return (AircraftColumn.Builder) this;
        }

        /**
         * Builds a new {@link AircraftColumnImpl AircraftColumnImpl}.
         * @return An immutable instance of AircraftColumn
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public AircraftColumnImpl build() {
            // For example, after only setType, initBits is 0x2 and the message lists
            // [exitSeatString].
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new AircraftColumnImpl(this);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
            if ((initBits & INIT_BIT_EXIT_SEAT_STRING) != 0) attributes.add("exitSeatString");
            return "Cannot build AircraftColumn, some of required attributes are not set " + attributes;
        }
    }
}
