/*
 * Immutable cabin: its type name, read from JSON "name", its aisle size and its ordered rows.
 * Aircraft.getCabin looks a cabin up by matching getType exactly.
 */
package com.aa.android.seats.model.aircraft;

import com.aa.android.seats.model.ImmutableBase;
import com.aa.android.seats.model.ModelStyle;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

@ModelStyle
@Gson.TypeAdapters
@Value.Immutable
public abstract class AircraftCabin extends ImmutableBase {

    public static final class Builder extends AircraftCabinImpl.Builder {}

    @SerializedName("name")
    public abstract String getType();

    @SerializedName("aisleSize")
    public abstract int getAisleSize();

    @SerializedName("row")
    public abstract List<AircraftRow> getRowList();
}
