/*
 * Lists the icon kinds that arrive as text, each bound to a drawable resource id. NONE carries id
 * 0 and yields no drawable.
 */
package com.aa.android.webservices;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.aa.android.R;

import java.util.Locale;

public enum MwsIconType {
	NONE(0),
	ALERT(R.drawable.ic_alert_orange);

	private final int drawableId;

	MwsIconType(int id) {
		this.drawableId = id;
	}

	/**
	 * Lookup ignores case: "alert" upper-cases to "ALERT" and matches. Null or unknown text gives
	 * NONE. Locale.US keeps the upper-casing independent of the device locale.
	 */
	public static MwsIconType fromString(String source) {
		if(source != null) {
			source = source.toUpperCase(Locale.US);
			for(MwsIconType type : MwsIconType.values()) {
				if(type.name().equals(source)) {
					return type;
				}
			}
		}

		return NONE;
	}

	public int getDrawableId() {
		return drawableId;
	}

	public Drawable getDrawable(Context context) {
		if(this == NONE) {
			return null;
		}
		return context.getResources().getDrawable(drawableId);
	}

	@Override
	public String toString() {
		return "MwsIconType{" +
				"name='" + name() + '\'' +
				", drawableId=" + drawableId +
				'}';
	}
}
