/*
 * Holds a dialog's icon type, text and title, which Gson fills from the iconType, text and title
 * keys, and carries them through a Parcel. The Parcel constructor must read the fields in the same
 * order writeToParcel writes them, because Parcel strings come back by position.
 */
package com.aa.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AADialogMessage
	implements Parcelable {

	@SerializedName("iconType") private String mIconType;
	@SerializedName("text") private String mText;
	@SerializedName("title") private String mTitle;
	
	public String getIconType(){
		return mIconType;
	}

	public String getText(){
		return mText;
	}

	public String getTitle(){
		return mTitle;
	}
	
	public AADialogMessage() {}
	
	public AADialogMessage(Parcel in) {
		mIconType = in.readString();
		mText = in.readString();
		mTitle = in.readString();
	}
	
	@Override
	public int describeContents() {
		// Zero because the parcel holds only strings and no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int n) {
		parcel.writeString(mIconType);
		parcel.writeString(mText);
		parcel.writeString(mTitle);
	}
	
	/**
	 * Parcelable needs this static CREATOR to rebuild instances and arrays of them from a Parcel.
	 */
	public static final Parcelable.Creator<AADialogMessage> CREATOR = new Parcelable.Creator<AADialogMessage>() {
		@Override
		public AADialogMessage createFromParcel(Parcel in) {
			return new AADialogMessage(in);
		}
		
		@Override
		public AADialogMessage[] newArray(int size) {
			return new AADialogMessage[size];
		}
	};
}
