/*
 * Holds the optional nested payload of a push message's data: recordLocator, status,
 * resDeskNumber, url and type. Gson reads these from the JSON keys the annotations name, and the
 * object is parceled as five strings in a fixed order. PushMessageData.getRecordLocator falls back
 * to this record locator.
 */
package com.aa.android.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushMessageDataPayload implements Parcelable {

  @SerializedName("recordLocator") private String recordLocator;
  @SerializedName("status") private String status;
  @SerializedName("resDeskNumber") private String resDeskNumber;
  @SerializedName("url") private String url;
  @SerializedName("type") private String type;

  /**
   * Leaves all five fields null for Gson or setters to fill.
   */
  public PushMessageDataPayload() {
  }

  /**
   * Leaves type null; status and resDeskNumber can only be set here, by the parcel constructor or
   * by Gson.
   */
  public PushMessageDataPayload(String recordLocator, String status, String resDeskNumber, String url) {
    this.recordLocator = recordLocator;
    this.status = status;
    this.resDeskNumber = resDeskNumber;
    this.url = url;
  }

  public String getRecordLocator() {
    return recordLocator;
  }

  public String getStatus() {
    return status;
  }

  public String getResDeskNumber() {
    return resDeskNumber;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setRecordLocator(String recordLocator) {
    this.recordLocator = recordLocator;
  }

  public PushMessageDataPayload(Parcel source) {
    // Same order as writeToParcel: recordLocator, status, resDeskNumber, url, type. Changing one
    // without the other shifts every later field.
    recordLocator = source.readString();
    status = source.readString();
    resDeskNumber = source.readString();
    url = source.readString();
    type = source.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(recordLocator);
    dest.writeString(status);
    dest.writeString(resDeskNumber);
    dest.writeString(url);
    dest.writeString(type);
  }

  /**
   * Framework entry point that rebuilds a payload through the parcel constructor.
   */
  public static final Parcelable.Creator<PushMessageDataPayload> CREATOR = new Parcelable.Creator<PushMessageDataPayload>() {
    @Override
    public PushMessageDataPayload createFromParcel(Parcel in) {
      return new PushMessageDataPayload(in);
    }

    @Override
    public PushMessageDataPayload[] newArray(int size) {
      return new PushMessageDataPayload[size];
    }
  };

}
