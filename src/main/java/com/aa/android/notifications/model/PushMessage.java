/*
 * Models a push message in the JSON shape its Gson annotations name (priority, notification, data,
 * to) and as a Parcelable for passing between Android components. The top-level notification and
 * the data section are held separately, and getPushMessageNotification reconciles them by falling
 * back to the notification nested in data. The nested Priority and Icon enums turn serialized
 * strings into constants, each falling back to a default when nothing matches.
 */
package com.aa.android.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.notifications.R;
import com.google.gson.annotations.SerializedName;

/**
 * Base class for managing Push Notification Messages sent to/from Android
 */
public class PushMessage implements Parcelable {

  /**
   * Defaults to the serialized form of HIGH, so the no-arg and from-based constructors keep high
   * priority.
   */
  @SerializedName("priority") private String priority = PushMessage.Priority.HIGH.getSerialized();
  // "notification" falls directly under root along with "data"
  @SerializedName("notification") private PushMessageNotification pushMessageNotification = null;
  @SerializedName("data") private PushMessageData pushMessageData;
  @SerializedName("to") private String deviceToken;
  private String from;
  /**
   * No constructor sets it except the parcel one; callers mark it with setFromBundle, and it
   * survives parceling.
   */
  private boolean isFromBundle = false;

  public PushMessage() {
    // Starts with empty data so getData() is non-null, while the notification stays null until
    // getPushMessageNotification creates one.
    pushMessageData = new PushMessageData();
  }

  public PushMessage(String deviceToken, Priority priority, PushMessageNotification pushMessageNotification,
          PushMessageData pushMessageData) {
    this.deviceToken = deviceToken;
    // Stores the string form; a null priority throws NullPointerException here.
    this.priority = priority.getSerialized();
    this.pushMessageNotification = pushMessageNotification;
    this.pushMessageData = pushMessageData;
  }

  public PushMessage(String from, PushMessageNotification pushMessageNotification, PushMessageData pushMessageData) {
    this.from = from;
    this.pushMessageNotification = pushMessageNotification;
    this.pushMessageData = pushMessageData;
  }

  public void setDeviceToken(String deviceToken) {
    this.deviceToken = deviceToken;
  }

  public String getFrom() {
    return from;
  }

  public String getDeviceToken() {
    return deviceToken;
  }

  public String getPriority() {
    return priority;
  }

  public PushMessageNotification getPushMessageNotification() {
    // Lookup order is the top-level notification, then the one nested in data, then a new empty
    // one. The nested one is returned without being stored, so a later call checks data again;
    // only the empty one is stored, and from then on every call returns it. Data must be non-null
    // here.
    if (pushMessageNotification == null) {
      if (pushMessageData.getPushMessageNotification() != null) {
        return pushMessageData.getPushMessageNotification();
      } else {
        pushMessageNotification = new PushMessageNotification();
      }

    }
    return pushMessageNotification;
  }

  public PushMessageData getData() {
    return pushMessageData;
  }

  /**
   * Reads in the exact order writeToParcel writes: token, priority, notification, data, flag. from
   * is not in the parcel and stays null.
   */
  public PushMessage(Parcel source) {
    deviceToken = source.readString();
    priority = source.readString();
    pushMessageNotification = source.readParcelable(PushMessageNotification.class.getClassLoader());
    pushMessageData = source.readParcelable(PushMessageData.class.getClassLoader());
    isFromBundle = AAParcelUtils.readBoolean(source);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(deviceToken);
    dest.writeString(priority);
    dest.writeParcelable(pushMessageNotification, 0);
    dest.writeParcelable(pushMessageData, 0);
    AAParcelUtils.writeBoolean(isFromBundle, dest);
  }

  /**
   * Framework entry point that rebuilds a message through the parcel constructor.
   */
  public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
    @Override
    public PushMessage createFromParcel(Parcel in) {
      return new PushMessage(in);
    }

    @Override
    public PushMessage[] newArray(int size) {
      return new PushMessage[size];
    }
  };

  public static String getExtraKey() {
    return "com.aa.android.push_message";
  }

  public boolean isFromBundle() {
    return isFromBundle;
  }

  public void setFromBundle(boolean isFromBundle) {
    this.isFromBundle = isFromBundle;
  }

  public enum Priority {
    NORMAL(0, "normal"), HIGH(1, "high");
    private final int value;
    private final String serializedName;

    Priority(int value, String serializedName) {
      this.value = value;
      this.serializedName = serializedName;
    }

    /**
     * Case-insensitive match on the serialized name; anything else falls back to NORMAL, e.g.
     * "HIGH" gives HIGH and "urgent" gives NORMAL. A null argument throws NullPointerException.
     */
    public static Priority fromString(String priority) {
      Priority[] types = Priority.values();
      for (Priority type : types) {
        if (priority.equalsIgnoreCase(type.getSerialized())) {
          return type;
        }
      }
      return NORMAL;
    }

    public String getSerialized() {
      return serializedName;
    }

    public int getValue() {
      return value;
    }
  }

  public enum Icon {
    /**
     * The only constant, holding drawable resource ids for the small and large notification icons.
     */
    DEFAULT("icon", R.drawable.ic_notification_main_small, R.drawable.ic_notification_main_large);

    private final String serializedName;
    private final int smallVersion;
    private final int largeVersion;

    Icon(String serializedName, int smallVersion, int largeVersion) {
      this.serializedName = serializedName;
      this.smallVersion = smallVersion;
      this.largeVersion = largeVersion;
    }

    public int getSmallVersion() {
      return smallVersion;
    }

    public int getLargeVersion() {
      return largeVersion;
    }

    public String getSerializedName() {
      return serializedName;
    }

    /**
     * With a single constant, every non-null category returns DEFAULT whether or not it matches
     * "icon"; null throws NullPointerException.
     */
    public static Icon fromString(String category) {
      Icon[] types = Icon.values();
      for (Icon type : types) {
        if (category.equalsIgnoreCase(type.getSerializedName())) {
          return type;
        }
      }
      return DEFAULT;
    }
  }
}
