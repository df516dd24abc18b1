/*
 * Immutable cell within an aircraft row, holding its type, position, label or image names, seat
 * number and exit flag. The exit flag is stored as text and turned into a boolean lazily. Images
 * are resolved through an ImageFinder, using a cabin class prefix held on each instance that
 * defaults to "coach".
 */
package com.aa.android.seats.model.aircraft;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.aa.android.seats.model.ImmutableBase;
import com.aa.android.seats.model.ModelStyle;
import com.aa.android.util.ImageFinder;
import com.google.gson.annotations.SerializedName;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

@ModelStyle
@Gson.TypeAdapters
@Value.Immutable
public abstract class AircraftColumn extends ImmutableBase {

    public enum Type {
        LABEL,
        IMAGE,
        AISLE,
        UNKNOWN;

        /**
         * Matching ignores case: "aisle" gives AISLE, while null or unmatched text such as "seat"
         * gives UNKNOWN.
         */
        public static Type fromString(String value) {
            if (value != null) {
                for (Type type : values()) {
                    if (value.equalsIgnoreCase(type.name())) {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    public static final class Builder extends AircraftColumnImpl.Builder {}

    @SerializedName("x")
    @Nullable
    public abstract Integer getX();

    @SerializedName("type")
    public abstract Type getType();

    @SerializedName("value")
    @Nullable
    public abstract String getValue();

    @SerializedName("name")
    @Nullable
    public abstract String getImageName();

    @SerializedName("sNo")
    @Nullable
    public abstract String getSeatNumber();

    @SerializedName("exitSeat")
    abstract String isExitSeatString();

    @Gson.Ignore
    @Value.Lazy
    public boolean isExitSeat() {
        // parseBoolean is true only for "true" in any case, so any other text such as "yes" gives
        // false.
        return Boolean.parseBoolean(isExitSeatString());
    }

    @SerializedName("backgroundImg")
    @Nullable
    public abstract String getExitBackgroundImageKey();

    @SerializedName("colspan")
    @Nullable
    public abstract String getColSpan();

    /**
     * Mutable field outside the attributes, so it is not part of equality and is not copied by the
     * builder. Set it before drawing a cabin other than coach.
     */
    private String _cabinClass = "coach";

    public void setCabinClass(String cabinClass) {
        _cabinClass = cabinClass;
    }

    public final Bitmap getImage(ImageFinder finder) {
        return getImage(_cabinClass, getImageName(), finder);
    }

    public final Bitmap getBackgroundImage(ImageFinder finder) {
        return getImage(_cabinClass, getExitBackgroundImageKey(), finder);
    }

    private static Bitmap getImage(String cabinClass, String name, ImageFinder finder) {
        // The prefix is the cabin class plus a dot, so "first" becomes "first.". A null class
        // gives an empty prefix, and a null name returns null without asking the finder.
        String cabin = (cabinClass == null ? "" : cabinClass + ".");
        return (name == null ? null : finder.getImageForKey(cabin, name));
    }
}
