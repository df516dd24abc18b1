/*
 * Models a dialog-style alert: a header, a subheader, body lines, an optional drawable, lower
 * text, and optional checkbox and button settings. It is filled from a JSON object, where pairs of
 * alternate keys feed the same field, or it is restored from a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order. Accessor pairs such as getTitle/getHeader and
 * getLowerText/getDisclaimer read the same field.
 */
package com.aa.android.model.reservation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Alert implements Parcelable, Cloneable{
	private final static String JSON_HEADER = "header";
	private final static String JSON_TITLE = "title";
	private final static String JSON_SUB_HEADER = "sub_header";
	private final static String JSON_SUBTITLE = "subtitle";
	private final static String JSON_MESSAGE_BODY_ITEMS = "messageBodyItems";
	private final static String JSON_IMAGE_NAME = "image_name";
	private final static String JSON_LOWER_TEXT = "lower_text";
	private final static String JSON_DISCLAIMER = "disclaimer";
	private final static String JSON_HAS_CHECKBOX = "has_checkbox";
	private final static String JSON_CHECKBOX_TEXT = "checkbox_text";
	private final static String JSON_CHECKBOX_REQUIRED = "checkbox_required";

	private final static String JSON_BUTTON_TEXT = "button_text";
	private final static String JSON_HAS_BUTTON = "has_button";

	private String mHeader;
	private String mSubHeader;
	/**
	 * Starts as an empty list rather than null. The Parcel constructor and setMessageBodyItems
	 * both replace the list instead of adding to it.
	 */
	private List<String> mMessageBodyItems = new ArrayList<String>();
	private int mImageId;
	private String mLowerText;

	private boolean mHasCheckBox;
	private String mCheckBoxText;
	private boolean mCheckBoxRequired;

	private boolean mHasButton;
	private String mButtonText;

	public Alert() {
	}

	protected Alert(Parcel in) {
		mHeader = in.readString();
		mSubHeader = in.readString();
		mMessageBodyItems = in.createStringArrayList();
		mImageId = in.readInt();
		mLowerText = in.readString();
		// Booleans travel as single bytes: 1 for true and 0 for false, matching the writes in
		// writeToParcel.
		mHasCheckBox = in.readByte() != 0;
		mCheckBoxText = in.readString();
		mCheckBoxRequired = in.readByte() != 0;
		mHasButton = in.readByte() != 0;
		mButtonText = in.readString();
	}

	/**
	 * A null alert leaves every field at its default. Only keys that are present and non-null are
	 * applied. When both names of a pair are present, the later check wins: title over header,
	 * subtitle over sub_header, and disclaimer over lower_text.
	 */
	public Alert(JSONObject alert, Context context) throws JSONException {
		if (alert != null) {
			if (!alert.isNull(JSON_HEADER)) {
				setHeader(alert.getString(JSON_HEADER));
			}
			if (!alert.isNull(JSON_TITLE)) {
				setHeader(alert.getString(JSON_TITLE));
			}
			if(!alert.isNull(JSON_SUB_HEADER)){
				setSubHeader(alert.getString(JSON_SUB_HEADER));
			}
			if(!alert.isNull(JSON_SUBTITLE)){
				setSubHeader(alert.getString(JSON_SUBTITLE));
			}
			if(!alert.isNull(JSON_MESSAGE_BODY_ITEMS)){
				setMessageBodyItems(alert.getJSONArray(JSON_MESSAGE_BODY_ITEMS));
			}
			// The image name is resolved to a drawable resource id in the app's own package.
			// getIdentifier returns 0 when no such drawable exists, and without a context the id
			// stays 0.
			if(!alert.isNull(JSON_IMAGE_NAME)){
				if(context != null){
					setImageId(context.getResources().getIdentifier(alert.getString(JSON_IMAGE_NAME), "drawable", context.getPackageName()));
				}
			}
			if(!alert.isNull(JSON_LOWER_TEXT)){
				setLowerText(alert.getString(JSON_LOWER_TEXT));
			}
			if(!alert.isNull(JSON_DISCLAIMER)){
				setLowerText(alert.getString(JSON_DISCLAIMER));
			}
			// getBoolean throws JSONException for a value it cannot read as a boolean, and that
			// exception propagates out of this constructor.
			if(!alert.isNull(JSON_HAS_CHECKBOX)){
				setHasCheckBox(alert.getBoolean(JSON_HAS_CHECKBOX));
			}
			if(!alert.isNull(JSON_CHECKBOX_TEXT)){
				setCheckBoxText(alert.getString(JSON_CHECKBOX_TEXT));
			}
			if(!alert.isNull(JSON_CHECKBOX_REQUIRED)){
				setCheckBoxRequired(alert.getBoolean(JSON_CHECKBOX_REQUIRED));
			}
			if (!alert.isNull(JSON_HAS_BUTTON)){
				setHasButton(alert.getBoolean(JSON_HAS_BUTTON));
			}
			if (!alert.isNull(JSON_BUTTON_TEXT)){
				setButtonText(alert.getString(JSON_BUTTON_TEXT));
			}
		}
	}

	public static final Creator<Alert> CREATOR = new Creator<Alert>() {
		@Override
		public Alert createFromParcel(Parcel in) {
			return new Alert(in);
		}

		@Override
		public Alert[] newArray(int size) {
			return new Alert[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mHeader);
		dest.writeString(mSubHeader);
		dest.writeStringList(mMessageBodyItems);
		dest.writeInt(mImageId);
		dest.writeString(mLowerText);
		dest.writeByte((byte) (mHasCheckBox ? 1 : 0));
		dest.writeString(mCheckBoxText);
		dest.writeByte((byte) (mCheckBoxRequired ? 1 : 0));
		dest.writeByte((byte) (mHasButton ? 1 : 0));
		dest.writeString(mButtonText);
	}

	public String getTitle() {
		return mHeader;
	}

	public String getHeader() {
		return mHeader;
	}

	public void setHeader(String header) {
		this.mHeader = header;
	}

	public String getSubTitle() {
		return mSubHeader;
	}

	public String getSubHeader() {
		return mSubHeader;
	}

	public void setSubHeader(String subHeader) {
		this.mSubHeader = subHeader;
	}

	/**
	 * Discards the previous list and copies each array element in order. An empty array leaves an
	 * empty list.
	 */
	public void setMessageBodyItems(JSONArray array) throws JSONException {
		mMessageBodyItems = new ArrayList<>();

		for (int i = 0; i < array.length(); i++) {
			String item = array.getString(i);
			mMessageBodyItems.add(item);
		}
	}

	public List<String> getMessageBodyItems() {
		return mMessageBodyItems;
	}

	public int getImageId() {
		return mImageId;
	}

	public void setImageId(int imageId) {
		this.mImageId = imageId;
	}

	public String getLowerText() {
		return mLowerText;
	}

	public String getDisclaimer() {
		return mLowerText;
	}

	public void setLowerText(String lowerText) {
		this.mLowerText = lowerText;
	}

	public boolean getHasCheckBox() {
		return mHasCheckBox;
	}

	public void setHasCheckBox(boolean hasCheckBox) {
		this.mHasCheckBox = hasCheckBox;
	}

	public String getCheckBoxText() {
		return mCheckBoxText;
	}

	public void setCheckBoxText(String checkBoxText) {
		this.mCheckBoxText = checkBoxText;
	}

	public boolean getCheckBoxRequired() {
		return mCheckBoxRequired;
	}

	public void setCheckBoxRequired(boolean checkBoxRequired) {
		this.mCheckBoxRequired = checkBoxRequired;
	}

	public boolean getHasButton() {
		return mHasButton;
	}

	public void setHasButton(boolean hasButton) {
		this.mHasButton = hasButton;
	}

	public String getButtonText() {
		return mButtonText;
	}

	public void setButtonText(String buttonText) {
		this.mButtonText = buttonText;
	}
}
