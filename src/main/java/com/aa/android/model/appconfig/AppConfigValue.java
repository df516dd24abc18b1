/*
 * Pairs a configuration timestamp with the app version it was recorded under, and converts between
 * that pair and a single "timestamp|version" string. parse splits the string, and getValue and
 * toString join it. The nested Gson TypeAdapter uses both, so values read from JSON fall back to
 * the running app version and values written back are stamped with it.
 */
package com.aa.android.model.appconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.DebugLog;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

/**
 * Represents a value with an embedded app version that is parsed from a configuration value, such
 * as 'last updated'.
 */
public final class AppConfigValue {

	private static final String TAG = AppConfigValue.class.getSimpleName();
	private static final String DELIMITER = "|";
	/**
	 * split takes a regular expression, and an unescaped "|" is an empty alternation that would
	 * split between characters, so the delimiter is escaped to "\|".
	 */
	private static final String RE_DELIMITER = String.format(Locale.US, "\\%s", DELIMITER);
	private static final int INDEX_TIMESTAMP = 0;
	private static final int INDEX_VERSION = 1;

	/**
	 * Returned for a JSON null and written for a null value; its string form is "null|0.0".
	 */
	public static final AppConfigValue Empty = new AppConfigValue("null", "0.0");


	public final String timestamp;
	public final String appVersion;

	private AppConfigValue(@NonNull String timestamp, String appVersion) {
		this.timestamp = timestamp;
		this.appVersion = appVersion;
	}

	public static AppConfigValue create(@NonNull Context context, @NonNull String timestamp) {
		String currentAppVersion = AASysUtils.getAppVersionCode(context);
		return new AppConfigValue(timestamp, currentAppVersion);
	}

	/**
	 * For "T1|45" this yields timestamp "T1" and version "45"; for "T1" with no delimiter the
	 * version becomes defaultVersion, and tokens after the second are ignored.
	 */
	public static AppConfigValue parse(@NonNull String value, @NonNull String defaultVersion) {
		String[] tokens = value.split(RE_DELIMITER);
		DebugLog.d(TAG, value);
		String timestamp = tokens[INDEX_TIMESTAMP];
		String version = tokens.length > INDEX_VERSION ? tokens[INDEX_VERSION] : defaultVersion;
		return new AppConfigValue(timestamp, version);
	}

	public String getValue() {
		return getValue(timestamp, appVersion);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		AppConfigValue other = (AppConfigValue) obj;
		// Equal only when both the version and the timestamp match; the negated form means the
		// same as appVersion.equals(...) && timestamp.equals(...).
		return !(!appVersion.equals(other.appVersion) || !timestamp.equals(other.timestamp));

	}

	@Override
	public int hashCode() {
		return Objects.hash(timestamp, appVersion);
	}

	@Override
	public String toString() {
		return getValue();
	}

	private static String getValue(String timestamp, String appVersion) {
		return String.format(Locale.US, "%s%s%s", timestamp, DELIMITER, appVersion);
	}

	private AppConfigValue withVersion(String appVersion) {
		return new AppConfigValue(timestamp, appVersion);
	}


	public static TypeAdapter<?> newAdapter(@NonNull Context context) {
		String currentAppVersion = AASysUtils.getAppVersionCode(context);
		return new Adapter(currentAppVersion);
	}

	static final class Adapter extends TypeAdapter<AppConfigValue> {

		private final String currentAppVersion;

		private Adapter(String currentAppVersion) {
			this.currentAppVersion = currentAppVersion;
		}

		@Override
		public AppConfigValue read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return AppConfigValue.Empty;
			}

			return parse(in.nextString(), currentAppVersion);
		}

		@Override
		public void write(JsonWriter out, AppConfigValue value) throws IOException {
			//write with the current app version
			out.value((value != null ? value.withVersion(currentAppVersion) : Empty).getValue());
		}
	}
}
