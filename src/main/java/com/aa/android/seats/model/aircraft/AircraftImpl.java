package com.aa.android.seats.model.aircraft;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.List;

/**
 * Immutable value for an aircraft. The builder guarantees that name, displayName and aircraftType
 * are non-null, so equals, hashCode and toString can skip null checks. Both seat sizes must be set
 * before the builder will build, and cabins defaults to an empty list.
 */
public final class AircraftImpl extends Aircraft {
    private AircraftImpl(Builder builder) {
        this.name = builder.name;
        this.displayName = builder.displayName;
        this.baseSeatWidth = builder.baseSeatWidth;
        this.baseSeatHeight = builder.baseSeatHeight;
        // Snapshots the builder's current cabins. Cabins added to the builder later do not change
        // this instance.
        this.cabins = builder.cabins.build();
        // Only aircraftType is optional. The other fields are assigned first, so the default below
        // already sees them if it reads them.
        if (builder.aircraftType != null) {
            this.aircraftType = builder.aircraftType;
        } else {
            // Calls Aircraft's own default rather than the override in this class, whose field is
            // not yet assigned. A null default fails the build with a NullPointerException naming
            // "aircraftType".
            this.aircraftType = Preconditions.checkNotNull(super.getAircraftType(), "aircraftType");
        }
    }

    private final String name;
    private final String displayName;
    private final double baseSeatWidth;
    private final double baseSeatHeight;
    private final ImmutableList<AircraftCabin> cabins;
    private final String aircraftType;

    /**
     * @return The value of the {@code name} attribute
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @return The value of the {@code displayName} attribute
     */
    @Override
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @return The value of the {@code baseSeatWidth} attribute
     */
    @Override
    public double getBaseSeatWidth() {
        return baseSeatWidth;
    }

    /**
     * @return The value of the {@code baseSeatHeight} attribute
     */
    @Override
    public double getBaseSeatHeight() {
        return baseSeatHeight;
    }

    /**
     * @return The value of the {@code cabins} attribute
     */
    @Override
    public ImmutableList<AircraftCabin> getCabins() {
        return cabins;
    }

    /**
     * @return The value of the {@code aircraftType} attribute
     */
    @Override
    public String getAircraftType() {
        return aircraftType;
    }

    /**
     * This instance is equal to all instances of {@code AircraftImpl} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof AircraftImpl
                && equalTo((AircraftImpl) another);
    }

    private boolean equalTo(AircraftImpl another) {
        // Doubles are compared by bit pattern, so NaN equals NaN but 0.0 does not equal -0.0. This
        // agrees with Doubles.hashCode, which keeps equals and hashCode consistent.
        return name.equals(another.name)
                && displayName.equals(another.displayName)
                && Double.doubleToLongBits(baseSeatWidth) == Double.doubleToLongBits(another.baseSeatWidth)
                && Double.doubleToLongBits(baseSeatHeight) == Double.doubleToLongBits(another.baseSeatHeight)
                && cabins.equals(another.cabins)
                && aircraftType.equals(another.aircraftType);
    }

    /**
     * Computes a hash code from attributes: {@code name}, {@code displayName}, {@code baseSeatWidth}, {@code baseSeatHeight}, {@code cabins}, {@code aircraftType}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // 527 is 17 * 31. Each later attribute multiplies the running value by 17, and overflow
        // simply wraps. For example, a name hash of 1 gives 528, and 528 * 17 = 8976 before the
        // displayName hash is added.
        int h = 527 + name.hashCode();
        h = h * 17 + displayName.hashCode();
        h = h * 17 + Doubles.hashCode(baseSeatWidth);
        h = h * 17 + Doubles.hashCode(baseSeatHeight);
        h = h * 17 + cabins.hashCode();
        h = h * 17 + aircraftType.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code Aircraft} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // The label is "Aircraft", not the implementation class name. No field here can be null,
        // so omitNullValues never drops one.
        return MoreObjects.toStringHelper("Aircraft")
                .omitNullValues()
                .add("name", name)
                .add("displayName", displayName)
                .add("baseSeatWidth", baseSeatWidth)
                .add("baseSeatHeight", baseSeatHeight)
                .add("cabins", cabins)
                .add("aircraftType", aircraftType)
                .toString();
    }

    /**
     * Builds instances of type {@link Aircraft Aircraft}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    static class Builder {
        /**
         * There is one bit per required attribute, and a setter clears its bit. aircraftType and
         * cabins have no bit because they are optional.
         */
        private static final long INIT_BIT_NAME = 0x1L;
        private static final long INIT_BIT_DISPLAY_NAME = 0x2L;
        /**
         * The seat sizes are primitives whose unset value would be 0.0. The bit is the only way to
         * tell "never set" from "set to 0.0".
         */
        private static final long INIT_BIT_BASE_SEAT_WIDTH = 0x4L;
        private static final long INIT_BIT_BASE_SEAT_HEIGHT = 0x8L;
        /**
         * 0xf is 0x1 | 0x2 | 0x4 | 0x8, meaning all four are still missing. For example, after
         * setName and setBaseSeatWidth the value is 0xa, so displayName and baseSeatHeight are
         * reported.
         */
        private long initBits = 0xfL;

        private String name;
        private String displayName;
        private double baseSeatWidth;
        private double baseSeatHeight;
        private ImmutableList.Builder<AircraftCabin> cabins = ImmutableList.builder();
        private  String aircraftType;

        Builder() {
            // Only Aircraft.Builder may be instantiated. That is what makes the (Aircraft.Builder)
            // casts in every setter succeed.
            if (!(this instanceof Aircraft.Builder)) throw new UnsupportedOperationException("Use: new Aircraft.Builder()");
        }

        /**
         * Fill a builder with attribute values from the provided {@code Aircraft} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * Collection elements and entries will be added, not replaced.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Aircraft.Builder from(Aircraft instance) {
            // Scalars are overwritten but cabins are appended. Calling from twice with the same
            // instance doubles its cabins, and calling it after addCabins keeps the earlier ones.
            Preconditions.checkNotNull(instance, "instance");
            setName(instance.getName());
            setDisplayName(instance.getDisplayName());
            setBaseSeatWidth(instance.getBaseSeatWidth());
            setBaseSeatHeight(instance.getBaseSeatHeight());
            addAllCabins(instance.getCabins());
            // A null aircraftType on the source instance throws here, because the setter rejects
            // null.
            setAircraftType(instance.getAircraftType());
            return  (Aircraft.Builder) this;
        }

        /**
         * Initializes the value for the {@link Aircraft#getName() name} attribute.
         * @param name The value for name
         * @return {@code this} builder for use in a chained invocation
         */
        public final Aircraft.Builder setName(String name) {
            // Null is rejected with a NullPointerException naming the attribute. Calling the
            // setter again overwrites the value, and the bit stays cleared.
            this.name = Preconditions.checkNotNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return (Aircraft.Builder) this;
        }

        /**
         * Initializes the value for the {@link Aircraft#getDisplayName() displayName} attribute.
         * @param displayName The value for displayName
         * @return {@code this} builder for use in a chained invocation
         */
        public final Aircraft.Builder setDisplayName(String displayName) {
            this.displayName = Preconditions.checkNotNull(displayName, "displayName");
            initBits &= ~INIT_BIT_DISPLAY_NAME;
            return (Aircraft.Builder) this;
        }

        /**
         * Initializes the value for the {@link Aircraft#getBaseSeatWidth() baseSeatWidth} attribute.
         * @param baseSeatWidth The value for baseSeatWidth
         * @return {@code this} builder for use in a chained invocation
         */
        public final Aircraft.Builder setBaseSeatWidth(double baseSeatWidth) {
            // Any double is accepted, including NaN and negative values. Only the fact that it was
            // set is tracked.
            this.baseSeatWidth = baseSeatWidth;
            initBits &= ~INIT_BIT_BASE_SEAT_WIDTH;
            return (Aircraft.Builder) this;
        }

        /**
         * Initializes the value for the {@link Aircraft#getBaseSeatHeight() baseSeatHeight} attribute.
         * @param baseSeatHeight The value for baseSeatHeight
         * @return {@code this} builder for use in a chained invocation
         */
        public final Aircraft.Builder setBaseSeatHeight(double baseSeatHeight) {
            this.baseSeatHeight = baseSeatHeight;
            initBits &= ~INIT_BIT_BASE_SEAT_HEIGHT;
            return (Aircraft.Builder) this;
        }

        /**
         * Adds one element to {@link Aircraft#getCabins() cabins} list.
         * @param element A cabins element
         * @return {@code this} builder for use in a chained invocation
         */
        public final Aircraft.Builder addCabins(AircraftCabin element) {
            // ImmutableList.Builder rejects a null element with a NullPointerException.
            this.cabins.add(element);
            return (Aircraft.Builder) this;
        }

        /**
         * Adds elements to {@link Aircraft#getCabins() cabins} list.
         * @param elements An array of cabins elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final Aircraft.Builder addCabins(AircraftCabin... elements) {
            this.cabins.add(elements);
            return  (Aircraft.Builder) this;
        }


        /**
         * Sets or replaces all elements for {@link Aircraft#getCabins() cabins} list.
         * @param elements An iterable of cabins elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final Aircraft.Builder setCabins(Iterable<? extends AircraftCabin> elements) {
            // Discards everything added so far, including cabins copied by from, before adding the
            // given elements.
            this.cabins = ImmutableList.builder();
            return addAllCabins(elements);
        }

        /**
         * Adds elements to {@link Aircraft#getCabins() cabins} list.
         * @param elements An iterable of cabins elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final Aircraft.Builder addAllCabins(Iterable<? extends AircraftCabin> elements) {
            // Appends in iteration order and keeps duplicates.
            this.cabins.addAll(elements);
            return (Aircraft.Builder) this;
        }

        /**
         * Initializes the value for the {@link Aircraft#getAircraftType() aircraftType} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link Aircraft#getAircraftType() aircraftType}.</em>
         * @param aircraftType The value for aircraftType
         * @return {@code this} builder for use in a chained invocation
         */
        public final Aircraft.Builder setAircraftType(String aircraftType) {
            // Does not touch initBits, because this attribute is optional. If it is never called,
            // the constructor substitutes the Aircraft default.
            this.aircraftType = Preconditions.checkNotNull(aircraftType, "aircraftType");
            return (Aircraft.Builder) this;
        }

        /**
         * Builds a new {@link AircraftImpl AircraftImpl}.
         * @return An immutable instance of Aircraft
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public AircraftImpl build() {
            // Non-zero means at least one required setter was never called. The builder is not
            // reset, so a later build reflects any further changes.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new AircraftImpl(this);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            // Missing attributes are listed in declaration order, for example "[displayName,
            // baseSeatHeight]".
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            if ((initBits & INIT_BIT_DISPLAY_NAME) != 0) attributes.add("displayName");
            if ((initBits & INIT_BIT_BASE_SEAT_WIDTH) != 0) attributes.add("baseSeatWidth");
            if ((initBits & INIT_BIT_BASE_SEAT_HEIGHT) != 0) attributes.add("baseSeatHeight");
            return "Cannot build Aircraft, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Immutable implementation of {@link Aircraft.Response}.
     */
    static final class Response extends Aircraft.Response {
        private final Aircraft.FleetConfig fleetConfig;

        private Response(AircraftImpl.Response.Builder builder) {
            this.fleetConfig = builder.fleetConfig;
        }

        /**
         * @return The value of the {@code fleetConfig} attribute
         */
        @Override
        Aircraft.FleetConfig getFleetConfig() {
            return fleetConfig;
        }

        /**
         * This instance is equal to all instances of {@code Response} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof AircraftImpl.Response
                    && equalTo((AircraftImpl.Response) another);
        }

        private boolean equalTo(AircraftImpl.Response another) {
            return fleetConfig.equals(another.fleetConfig);
        }

        /**
         * Computes a hash code from attributes: {@code fleetConfig}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // 527 plus the attribute's hash, matching the seed used by the other value types in
            // this file.
            return 527 + fleetConfig.hashCode();
        }

        /**
         * Prints the immutable value {@code Response} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            return MoreObjects.toStringHelper("Response")
                    .omitNullValues()
                    .add("fleetConfig", fleetConfig)
                    .toString();
        }

        /**
         * Builds instances of type {@link Aircraft.Response Response}.
         * Initialize attributes and then invoke the {@link #build()} method to create an
         * immutable instance.
         * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
         * but instead used immediately to create instances.</em>
         */
        static class Builder {
            private static final long INIT_BIT_FLEET_CONFIG = 0x1L;
            /**
             * Starts with the fleetConfig bit set, so build fails until setFleetConfig is called.
             */
            private long initBits = 0x1L;

            private Aircraft.FleetConfig fleetConfig;

            Builder() {
                // Only Aircraft.Response.Builder may be instantiated, which keeps the casts in the
                // setters valid.
                if (!(this instanceof Aircraft.Response.Builder)) throw new UnsupportedOperationException("Use: new Aircraft.Response.Builder()");
            }

            /**
             * Fill a builder with attribute values from the provided {@code Aircraft.Response} instance.
             * Regular attribute values will be replaced with those from the given instance.
             * Absent optional values will not replace present values.
             * Collection elements and entries will be added, not replaced.
             * @param instance The instance from which to copy values
             * @return {@code this} builder for use in a chained invocation
             */
            public final Aircraft.Response.Builder from(Aircraft.Response instance) {
                Preconditions.checkNotNull(instance, "instance");
                setFleetConfig(instance.getFleetConfig());
                return  (Aircraft.Response.Builder) this;
            }

            /**
             * Initializes the value for the {@link AircraftImpl.Response#getFleetConfig() fleetConfig} attribute.
             * @param fleetConfig The value for fleetConfig
             * @return {@code this} builder for use in a chained invocation
             */
            public final Aircraft.Response.Builder setFleetConfig(Aircraft.FleetConfig fleetConfig) {
                this.fleetConfig = Preconditions.checkNotNull(fleetConfig, "fleetConfig");
                initBits &= ~INIT_BIT_FLEET_CONFIG;
                return (Aircraft.Response.Builder) this;
            }

            /**
             * Builds a new {@link AircraftImpl.Response Response}.
             * @return An immutable instance of Response
             * @throws IllegalStateException if any required attributes are missing
             */
            public AircraftImpl.Response build() {
                if (initBits != 0) {
                    throw new IllegalStateException(formatRequiredAttributesMessage());
                }
                return new AircraftImpl.Response(this);
            }

            private String formatRequiredAttributesMessage() {
                List<String> attributes = Lists.newArrayList();
                if ((initBits & INIT_BIT_FLEET_CONFIG) != 0) attributes.add("fleetConfig");
                return "Cannot build Response, some of required attributes are not set " + attributes;
            }
        }
    }

    /**
     * Immutable implementation of {@link Aircraft.FleetConfig}.
     */
    static final class FleetConfig extends Aircraft.FleetConfig {
        private final Aircraft aircraft;

        private FleetConfig(Builder builder) {
            this.aircraft = builder.aircraft;
        }

        /**
         * @return The value of the {@code aircraft} attribute
         */
        @Override
        Aircraft getAircraft() {
            return aircraft;
        }

        /**
         * This instance is equal to all instances of {@code FleetConfig} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof AircraftImpl.FleetConfig
                    && equalTo((AircraftImpl.FleetConfig) another);
        }

        private boolean equalTo(AircraftImpl.FleetConfig another) {
            return aircraft.equals(another.aircraft);
        }

        /**
         * Computes a hash code from attributes: {@code aircraft}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            return 527 + aircraft.hashCode();
        }

        /**
         * Prints the immutable value {@code FleetConfig} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            return MoreObjects.toStringHelper("FleetConfig")
                    .omitNullValues()
                    .add("aircraft", aircraft)
                    .toString();
        }

        /**
         * Builds instances of type {@link FleetConfig FleetConfig}.
         * Initialize attributes and then invoke the {@link #build()} method to create an
         * immutable instance.
         * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
         * but instead used immediately to create instances.</em>
         */
        static final class Builder {
            private static final long INIT_BIT_AIRCRAFT = 0x1L;
            /**
             * Starts with the aircraft bit set, so build fails until setAircraft is called.
             */
            private long initBits = 0x1L;

            private Aircraft aircraft;

            /**
             * Fill a builder with attribute values from the provided {@code FleetConfig} instance.
             * Regular attribute values will be replaced with those from the given instance.
             * Absent optional values will not replace present values.
             * Collection elements and entries will be added, not replaced.
             * @param instance The instance from which to copy values
             * @return {@code this} builder for use in a chained invocation
             */
            public final Builder from(Aircraft.FleetConfig instance) {
                Preconditions.checkNotNull(instance, "instance");
                setAircraft(instance.getAircraft());
                return this;
            }

            /**
             * Initializes the value for the {@link AircraftImpl.FleetConfig#getAircraft() aircraft} attribute.
             * @param aircraft The value for aircraft
             * @return {@code this} builder for use in a chained invocation
             */
            public final Builder setAircraft(Aircraft aircraft) {
                this.aircraft = Preconditions.checkNotNull(aircraft, "aircraft");
                initBits &= ~INIT_BIT_AIRCRAFT;
                return this;
            }

            /**
             * Builds a new {@link AircraftImpl.FleetConfig FleetConfig}.
             * @return An immutable instance of FleetConfig
             * @throws java.lang.IllegalStateException if any required attributes are missing
             */
            public AircraftImpl.FleetConfig build() {
                if (initBits != 0) {
                    throw new IllegalStateException(formatRequiredAttributesMessage());
                }
                return new AircraftImpl.FleetConfig(this);
            }

            private String formatRequiredAttributesMessage() {
                List<String> attributes = Lists.newArrayList();
                if ((initBits & INIT_BIT_AIRCRAFT) != 0) attributes.add("aircraft");
                return "Cannot build FleetConfig, some of required attributes are not set " + attributes;
            }
        }
    }
}
