/*
 * Immutable aircraft layout model: its cabins, which hold rows, which hold columns. It is made in
 * one of two ways. parse reads JSON through Gson into a Response wrapper and unwraps
 * fleetConfig.aircraftConfig. fromAircraftConfig copies a config object tree level by level into
 * the nested builders. Besides its immutable attributes, each instance holds a seat map slot that
 * can be registered once until it is cleared.
 */
package com.aa.android.seats.model.aircraft;

import androidx.annotation.Nullable;

import com.aa.android.seats.model.ImmutableBase;
import com.aa.android.seats.model.ModelStyle;
import com.aa.android.seats.util.GsonUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

/**
 * JsonObject model interface for flight aircraft information.
 */
@ModelStyle
@Gson.TypeAdapters
@Value.Enclosing
@Value.Immutable
public abstract class Aircraft extends ImmutableBase {

    /**
     * Middle level of the JSON: the aircraft object sits under "aircraftConfig" inside
     * "fleetConfig".
     */
    @Value.Immutable
    static abstract class FleetConfig {
        @SerializedName("aircraftConfig")
        abstract Aircraft getAircraft();
    }

    @Value.Immutable
    static abstract class Response {
        @SerializedName("fleetConfig")
        abstract FleetConfig getFleetConfig();

        /**
         * Unwraps both nesting levels so parse can hand back the aircraft itself.
         */
        final Aircraft getAircraft() {
            return getFleetConfig().getAircraft();
        }

        static final class Builder extends AircraftImpl.Response.Builder { /* no-op */ }
    }

    /**
     * Not an immutable attribute, so every new instance starts empty, including one made through
     * mutate(). The AtomicReference makes registration a single atomic step across threads.
     */
    private final AtomicReference<Object> seatMap = new AtomicReference<>(null);

    public static final class Builder extends AircraftImpl.Builder {}

    @SerializedName("displayName")
    public abstract String getDisplayName();

    @SerializedName("aircraftType")
    @Value.Default
    public String getAircraftType() {
        // Used when the JSON or the builder gives no aircraftType.
        return "";
    }

    @SerializedName("cabinClass")
    public abstract List<AircraftCabin> getCabins();

    @SerializedName("baseSeatHeight")
    public abstract double getBaseSeatHeight();

    @SerializedName("baseSeatWidth")
    public abstract double getBaseSeatWidth();

    @SerializedName("name")
    public abstract String getName();

    /**
     * @param seatMap a seat map reference, or null to clear the current seat map.
     * @return true if a new seat map is registered; false otherwise.
     */
    public final boolean registerSeatMap(@Nullable Object seatMap) {
        // Clearing always succeeds and reports true, even if the slot was already empty.
        if (seatMap == null) {
            this.seatMap.set(null);
            return true;
        }
        // Only an empty slot accepts a map: after registering map A, registering map B returns
        // false and A stays until null is passed.
        return this.seatMap.compareAndSet(null, seatMap);
    }

    @Nullable
    public final Object getSeatMap() {
        return this.seatMap.get();
    }

    public final Builder mutate() {
        // Gives a builder preloaded with this aircraft's attributes, so one field can change while
        // the rest are kept.
        return new Builder().from(this);
    }

    public final AircraftCabin getCabin(String cabinClass) {
        // Linear scan with a case-sensitive exact match on cabin type. It returns the first match,
        // or null when no cabin matches or the list is empty.
        for (AircraftCabin cabin : getCabins()) {
            if (cabin.getType().equals(cabinClass)) {
                return cabin;
            }
        }
        return null;
    }

    /**
     * Builds the aircraft from the configuration that the aircraft detail service returns, under
     * the given aircraft type.
     */
    public static Aircraft fromAircraftConfig(String aircraftType,
            com.aa.data2.entity.config.resource.aircraft.detail.AircraftConfig config) {
        // The aircraft type comes from the argument, not from config.
        Builder builder = new Builder();
        builder.setAircraftType(aircraftType)
                .setName(config.getName())
                .setDisplayName(config.getDisplayName())
                .setBaseSeatHeight(config.getBaseSeatHeight())
                .setBaseSeatWidth(config.getBaseSeatWidth());
        // The nested loops keep cabins, rows and columns in the order the config lists them.
        for (com.aa.data2.entity.config.resource.aircraft.detail.CabinClass cabinClass : config.getCabinClasses()) {
            AircraftCabin.Builder cabin = new AircraftCabin.Builder();
            cabin.setType(cabinClass.getName()).setAisleSize(cabinClass.getAisleSize());
            for (com.aa.data2.entity.config.resource.aircraft.detail.Row row : cabinClass.getRows()) {
                AircraftRow.Builder rowBuilder = new AircraftRow.Builder();
                rowBuilder.setType(AircraftRow.Type.fromString(row.getType()))
                        .setX(row.getX())
                        .setY(row.getY());
                for (com.aa.data2.entity.config.resource.aircraft.detail.Column column : row.getColumns()) {
                    AircraftColumn.Builder columnBuilder = new AircraftColumn.Builder();
                    // setExitSeatString rejects null with a NullPointerException, so a column
                    // whose exit seat value is missing stops the whole conversion.
                    columnBuilder.setX(column.getX())
                            .setType(AircraftColumn.Type.fromString(column.getType()))
                            .setValue(column.getValue())
                            .setImageName(column.getImageName())
                            .setSeatNumber(column.getSeatNumber())
                            .setExitSeatString(column.getExitSeat())
                            .setExitBackgroundImageKey(column.getBackgroundImg())
                            .setColSpan(column.getColspan());
                    // Each column is built before it is added. build throws IllegalStateException
                    // if type or exitSeatString was never set.
                    rowBuilder.addColumnList(columnBuilder.build());
                }
                cabin.addRowList(rowBuilder.build());
            }
            builder.addCabins(cabin.build());
        }
        return builder.build();
    }

    public static Aircraft parse(String json) {
        // Gson fills the Response wrapper, and the aircraft is then read out of its nested fleet
        // config.
        Response response = GsonUtil.gson().fromJson(json, Response.class);
        return response.getAircraft();
    }
}
