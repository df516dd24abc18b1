/*
 * Holds the four display strings of a push notification, which Gson fills from the keys title,
 * body, icon and sound, and lets Android components pass them to each other as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.aa.android.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The visible part of a push: title, body, icon name and sound name, as in the "notification"
 * block of the message.
 */
public class PushMessageNotification implements Parcelable {

  @SerializedName("title") private String title;
  @SerializedName("body") private String body;
  @SerializedName("icon") private String icon;
  @SerializedName("sound") private String sound;

  /**
   * Lets Gson create an instance before it sets fields from the JSON keys; any field left unset
   * stays null.
   */
  public PushMessageNotification() {
  }

  public PushMessageNotification(String title, String body, String icon, String sound) {
    this.title = title;
    this.body = body;
    this.icon = icon;
    this.sound = sound;
  }

  /**
   * Copies the four references into a new object, so later setters on the copy leave the
   * original's fields unchanged; other must not be null.
   */
  public PushMessageNotification(PushMessageNotification other) {
    this(other.title, other.body, other.icon, other.sound);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getSound() {
    return sound;
  }

  public void setSound(String sound) {
    this.sound = sound;
  }

  /**
   * Reads the strings in the order writeToParcel wrote them: title, body, icon, sound. Swapping
   * two reads would swap those fields. writeString accepts null, so null fields survive the round
   * trip.
   */
  protected PushMessageNotification(Parcel in) {
    title = in.readString();
    body = in.readString();
    icon = in.readString();
    sound = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeString(body);
    dest.writeString(icon);
    dest.writeString(sound);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<PushMessageNotification> CREATOR = new Creator<PushMessageNotification>() {
    @Override
    public PushMessageNotification createFromParcel(Parcel in) {
      return new PushMessageNotification(in);
    }

    @Override
    public PushMessageNotification[] newArray(int size) {
      return new PushMessageNotification[size];
    }
  };
}
