/*
 * Holds name suffixes that Gson fills from a "nameSuffixesList" object whose "retrievedList"
 * carries Suffix entries, and exposes them as a display-to-code map. getSuffixMap builds that map
 * from getSuffixes on its first call and keeps it, and getMap simply returns it. A missing object
 * or list yields an empty suffix list.
 */
package com.aa.android.model.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.model.Codes;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public final class SuffixList implements Codes<String, String> {

	@SerializedName("nameSuffixesList")
	private Inner suffixesList;

	/**
	 * Marked transient so Gson neither reads nor writes it; it stays null until getSuffixMap first
	 * runs.
	 */
	private transient Map<String, String> suffixMap;

	private static final class Inner {
		@SerializedName("retrievedList")
		private List<Suffix> suffixes;

		@SerializedName("messageParams")
		private String messageParams;

		@SerializedName("fieldErrors")
		private String fieldErrors;

		@SerializedName("presentationErrors")
		private String presentationErrors;

		@SerializedName("infoMessages")
		private String infoMessages;

		@NonNull
		private List<Suffix> getSuffixes() {
			if (suffixes == null) {
				suffixes = Collections.emptyList();
			}
			return suffixes;
		}
	}

	@NonNull
	public Map<String, String> getSuffixMap() {
		if (suffixMap == null) {
			final List<Suffix> suffixList = getSuffixes();
			final Map<String, String> map = new LinkedHashMap<>(1 + suffixList.size());
			// "None" goes in first with an empty code, so the insertion-ordered map always starts
			// with a no-suffix choice. A Suffix whose value is also "None" replaces that code but
			// keeps the first position.
			map.put("None", "");

			Suffix suffix;
			for (int i = 0, size = suffixList.size(); i < size; i++) {
				suffix = suffixList.get(i);
				map.put(suffix.getValue(), suffix.getKey());
			}

			suffixMap = Collections.unmodifiableMap(map);
		}
		return suffixMap;
	}

	@NonNull
	public List<Suffix> getSuffixes() {
		return suffixesList == null ? Collections.<Suffix>emptyList(): suffixesList.getSuffixes();
	}

	@Override
	public Map<String, String> getMap() {
		return getSuffixMap();
	}
}
