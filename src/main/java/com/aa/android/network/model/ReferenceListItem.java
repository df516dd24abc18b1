/*
 * An immutable key and value entry with a secured-link flag, read by Gson or rebuilt from a
 * Parcel. Identity rests on the key alone: equals, hashCode and toString use only mKey.
 */
package com.aa.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReferenceListItem implements Parcelable {

	@SerializedName("key")
	private final String mKey;

	@SerializedName("value")
	private final String mValue;

	@SerializedName("isSecuredLink")
	private final boolean mIsSecuredLink;

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public ReferenceListItem createFromParcel(final Parcel in) {
			return new ReferenceListItem(in);
		}

		@Override
		public ReferenceListItem[] newArray(final int size) {
			return new ReferenceListItem[size];
		}
	};

	public ReferenceListItem() {
		// Gives an empty key, a null value and no secured link.
		this("");
	}

	/**
	 * Constructs a ReferenceListItem object
	 */
	public ReferenceListItem(final String key) {
		this(key, null, false);
	}

	public ReferenceListItem(final String key, final String value,
                             final boolean securedLink) {
		mKey = key;
		mValue = value;
		mIsSecuredLink = securedLink;
	}

	public ReferenceListItem(final Parcel in) {
		// Reads the flag byte first, then key and value, the same order writeToParcel uses.
		mIsSecuredLink = in.readByte() == 1;
		mKey = in.readString();
		mValue = in.readString();
	}

	public enum ReferenceListItemType {
		Key,
		Value
	}

	public boolean isSecuredLink() {
		return mIsSecuredLink;
	}

	public String getKey() {
		return mKey;
	}

	public String getValue() {
		return mValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeByte((byte) (mIsSecuredLink ? 1 : 0));
		dest.writeString(mKey);
		dest.writeString(mValue);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final ReferenceListItem that = (ReferenceListItem) o;

		// Value and secured flag are ignored, so two items with the same key but different values
		// compare equal, and a null key equals only another null key.
		if (mKey != null ? !mKey.equals(that.mKey) : that.mKey != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Hashed on the key only, with 0 for a null key, which keeps it consistent with equals.
		return mKey != null ? mKey.hashCode() : 0;
	}

	@Override
	public String toString() {
		// Returns null when the key is null.
		return getKey();
	}
}
