/*
 * Pairs a MobileLink with a secured flag and a string value in an immutable Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order: link name, then secured flag,
 * then value.
 */
package com.aa.android.webservices;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.util.CommonUtils;

/**
 * Holds a mobile link together with its secured flag and value
 */
public class MobileLinkHolder implements Parcelable {
	public static final Parcelable.Creator<MobileLinkHolder> CREATOR = new MobileLinkHolderCreator();
	private final AAWebServiceClient.MobileLink link;
	private final boolean secured;
	private final String value;

	public MobileLinkHolder(AAWebServiceClient.MobileLink link, boolean secured, String value) {
		this.link = link;
		this.secured = secured;
		this.value = value;
	}
	
	public String getStringValue() {
		return value;
	}

	public AAWebServiceClient.MobileLink getLink() {
		return link;
	}

	public boolean isSecured() {
		return secured;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The link is stored by its constant name and rebuilt with MobileLink.fromString, so link
		// must be non-null here or name() throws.
		dest.writeString(link.name());
		CommonUtils.writeBoolean(secured, dest);
		dest.writeString(value);
	}
	
	MobileLinkHolder(Parcel in) {
		link = AAWebServiceClient.MobileLink.fromString(in.readString());
		secured = CommonUtils.readBoolean(in);
		value = in.readString();
	}
}
