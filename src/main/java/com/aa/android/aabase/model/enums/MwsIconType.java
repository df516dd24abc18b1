package com.aa.android.aabase.model.enums;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.aa.android.aabase.R;

import java.util.Locale;

/**
 * The icon that a server message (MWS) asks for beside its title: none, an alert or a success mark.
 */
public enum MwsIconType {
    NONE(0),
    ALERT(R.drawable.ic_alert_orange),
    SUCCESS(R.drawable.ic_success_green);

    private final int drawableId;

    MwsIconType(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * The type named by the server (any case); null or an unknown name gives NONE.
     */
    @NonNull
    public static MwsIconType fromString(@Nullable String str) {
        if (str != null) {
            String upper = str.toUpperCase(Locale.US);
            for (MwsIconType type : values()) {
                if (type.name().equals(upper)) {
                    return type;
                }
            }
        }
        return NONE;
    }

    public int getDrawableId() {
        return drawableId;
    }

    @Nullable
    public Drawable getDrawable(@NonNull Context context) {
        return this == NONE ? null : ContextCompat.getDrawable(context, drawableId);
    }
}
