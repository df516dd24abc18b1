package com.aa.android.model.enums;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aa.android.R;

import java.util.Locale;

/**
 * This is a wrapper class for handling the various icons sent from the MWS service.
 */
public enum MwsIconType {
    /**
     * NONE has no drawable, so its id is 0 and getDrawable returns null for it.
     */
    NONE(0),
    ALERT(R.drawable.ic_alert_orange)
    ;

    private final int drawableId;

    MwsIconType(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * this looks up the corresponding enum based on the string passed by MWS
     * for the icon
     * @param name String
     * @return MwsIconType or NONE if not found
     */
    @NonNull
    public static MwsIconType fromString(@Nullable String name) {
        MwsIconType iconType = NONE;
        if(name != null) {
            // enum names are case sensitive, so compare against the upper-cased input
            String upperName = name.toUpperCase(Locale.US);
            for(MwsIconType t : values()) {
                if(t.name().equals(upperName)) {
                    iconType = t;
                    break;
                }
            }
        }
        // A null or unknown string gives NONE, so callers never receive null.
        return iconType;
    }

    /**
     * gets the android static resourceId for the icon
     * @return int
     */
    public int getDrawableId() {
        return drawableId;
    }

    /**
     * gets the android drawable for the icon
     * @param context Context
     * @return Drawable - else null if icon not found
     */
    @Nullable
    public Drawable getDrawable(@NonNull Context context) {
        // Resource id 0 is never loaded. NONE short-circuits to null before the resource lookup.
        return this == NONE ? null : context.getResources().getDrawable(drawableId);
    }

    @Override
    public String toString() {
        return "MwsIconType{" +
            "name='" + name() + '\'' +
            ", drawableId=" + drawableId +
            '}';
    }
}
