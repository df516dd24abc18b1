/*
 * Writes maps, booleans and Joda DateTime values to an Android Parcel and reads them back, so the
 * reads must follow the same order as the writes. Each map travels as one Bundle, booleans as an
 * int, and dates as epoch milliseconds.
 */
package com.aa.android.aabase.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Utility methods for parcels
 */
public final class AAParcelUtils {

	public static void writeStringMap(@Nullable final Map<String, String> map, @NonNull final Parcel parcel) {
		if (map == null) {
			parcel.writeBundle(Bundle.EMPTY);
			return;
		}
		final Bundle bundle = new Bundle();
		final Set<Entry<String,String>> entries = map.entrySet();
		for(Entry<String,String> entry : entries) {
			bundle.putString(entry.getKey(), entry.getValue());
		}
		parcel.writeBundle(bundle);
	}

	public static void writeMap(final Map<String, ? extends Parcelable> map, final Parcel parcel) {
		// An empty map is written the same way as a null one, so the reader gets an empty map in
		// both cases.
		if (map == null || map.size() <= 0) {
			parcel.writeBundle(Bundle.EMPTY);
		} else {
			final Bundle bundle = new Bundle();
			for (String key : map.keySet()) {
				bundle.putParcelable(key, map.get(key));
			}
			parcel.writeBundle(bundle);
		}
	}

	/** Reads a boolean written by {@link #writeBoolean(boolean, Parcel)}, where 0 stands for true. */
	public static boolean readBoolean(final Parcel parcel) {
		return parcel.readInt() == 0 ? true : false;
	}

	public static void writeBoolean(final boolean value, final Parcel parcel) {
		parcel.writeInt(value ? 0 : 1);
	}


	public static void writeLong(@Nullable final DateTime dateTime, final Parcel parcel) {
		long value = -1;
		if (dateTime != null) {
			value = dateTime.getMillis();
		}
		parcel.writeLong(value);
	}

	@Nullable
	public static DateTime readLong(final Parcel parcel) {
		Long value = parcel.readLong();
		DateTime dateTime = null;
		// -1 marks a null date, so a DateTime whose millis are exactly -1 also reads back as null.
		if (value != -1) {
			dateTime = new DateTime(value);
		}
		return dateTime;
	}

	public static <V extends Parcelable> Map<String, V> readMap(final Parcel parcel, Class<? extends V> clazz) {
		Map<String, V> resultMap = new HashMap<>();
		readMap(resultMap, parcel, clazz);
		return resultMap;
	}

	public static Map<String, String> readStringMap(final Parcel parcel) {
		Map<String, String> resultMap = new HashMap<>();
		readStringMap(resultMap, parcel);
		return resultMap;
	}

	public static <V extends Parcelable> void readMap(final Map<String, V> map, final Parcel parcel, Class<? extends V> clazz) {
		// With a null map the Bundle is left unread in the parcel, so later reads start from it
		// instead of the next value.
		if (map == null || parcel == null) {
			return;
		}
		// Clearing first makes the map hold exactly the parcel's entries. readStringMap doesn't
		// clear, so its old keys stay unless the parcel overwrites them.
		map.clear();

		// The class's loader lets the Bundle unmarshal custom Parcelable values. cast throws
		// ClassCastException if a stored value isn't a clazz.
		final Bundle bundle = parcel.readBundle(clazz.getClassLoader());
		for (String key : bundle.keySet()) {
			V value = clazz.cast(bundle.getParcelable(key));
			map.put(key, value);
		}
	}

	public static void readStringMap(final Map<String, String> map, final Parcel parcel) {
		if (map == null || parcel == null) {
			return;
		}
		final Bundle bundle = parcel.readBundle(String.class.getClassLoader());
		for (String key : bundle.keySet()) {
			String value = bundle.getString(key);
			map.put(key, value);
		}
	}

	private AAParcelUtils() {}
}
