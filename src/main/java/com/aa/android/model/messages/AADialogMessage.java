/*
 * Dialog content made of an icon type, text and title, filled by Gson from the matching JSON keys.
 * It is carried between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the three strings in the same order, and CREATOR is what the framework uses
 * to rebuild an instance.
 */
package com.aa.android.model.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AADialogMessage implements Parcelable
{
    @SerializedName("iconType")
    private String mIconType;

    @SerializedName("text")
    private String mText;

    @SerializedName("title")
    private String mTitle;

    public String getIconType()
    {
        return mIconType;
    }

    public String getText()
    {
        return mText;
    }

    public String getTitle()
    {
        return mTitle;
    }

    /**
     * Gson can build through this constructor; the fields stay null until filled.
     */
    public AADialogMessage(){}

    /**
     * The read order must match writeToParcel; swapping two reads would put one field's value into
     * another.
     */
    public AADialogMessage(Parcel parcel)
    {
        mIconType = parcel.readString();
        mText = parcel.readString();
        mTitle = parcel.readString();
    }

    @Override
    public int describeContents()
    {
        // 0 declares that no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(mIconType);
        parcel.writeString(mText);
        parcel.writeString(mTitle);
    }

    /**
     * Android finds this by the public static name CREATOR when unparceling.
     */
    public static final Creator<AADialogMessage> CREATOR = new Creator<AADialogMessage>()
    {
        @Override
        public AADialogMessage createFromParcel(Parcel in)
        {
            return new AADialogMessage(in);
        }

        @Override
        public AADialogMessage[] newArray(int size)
        {
            return new AADialogMessage[size];
        }
    };
}
