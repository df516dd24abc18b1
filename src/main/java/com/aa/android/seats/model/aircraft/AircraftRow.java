/*
 * Models one row of an aircraft layout as an immutable value read from the JSON fields type, x, y
 * and col, with AircraftRowImpl supplying the concrete class and builder.
 */
package com.aa.android.seats.model.aircraft;

import androidx.annotation.Nullable;

import com.aa.android.seats.model.ImmutableBase;
import com.aa.android.seats.model.ModelStyle;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

@ModelStyle
@Gson.TypeAdapters
@Value.Immutable
public abstract class AircraftRow extends ImmutableBase
{
	public enum Type
	{
		HEADER, CABIN_CLASS, IMAGE, SEAT, UNKNOWN;

		/**
		 * Matching ignores case, so "seat" gives SEAT; null or unmatched text gives UNKNOWN
		 * instead of throwing.
		 */
		public static Type fromString(String type)
		{
			if (type != null) {
				for (Type candidate : Type.values()) {
					if (type.equalsIgnoreCase(candidate.name())) {
						return candidate;
					}
				}
			}
			return UNKNOWN;
		}
	}

	@SerializedName("type")
	public abstract Type getType();

	@Nullable
	@SerializedName("x")
	public abstract Integer getX();

	@Nullable
	@SerializedName("y")
	public abstract Integer getY();

	@SerializedName("col")
	public abstract List<AircraftColumn> getColumnList();

	/**
	 * AircraftRowImpl.Builder's constructor throws unless the instance is this class.
	 */
	public static final class Builder extends AircraftRowImpl.Builder
	{
	}
}
