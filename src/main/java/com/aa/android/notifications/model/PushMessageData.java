/*
 * Holds the data section of a push message, mapped from JSON by Gson and carried between Android
 * components as a Parcelable. It mixes flat flight fields (record locator, carrier, flight number,
 * departure, gates, terminals, points of interest) with an optional nested notification and
 * payload. getMessageType turns the category string into a MessageType, and getRecordLocator falls
 * back to the payload when the flat field is absent. The construction paths leave different
 * defaults, and only the no-arg constructor sets payloadVersion and isDebug itself.
 */
package com.aa.android.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushMessageData implements Parcelable {

  private final transient String TAG = PushMessageData.class.getName();

  /**
   * Every reference field starts null and isDebug starts false unless a constructor, a setter or
   * Gson fills it.
   */
  @SerializedName("registrationId") private String registrationId = null;
  // "notification" is nested under "data"
  @SerializedName("notification") private PushMessageNotification pushMessageNotification = null;
  // appears directly under "data"
  @SerializedName("recordLocator") private String recordLocator = null;
  /**
   * Optional nested payload; besides its own getters, getRecordLocator reads from it.
   */
  @SerializedName("payload") private PushMessageDataPayload pushMessageDataPayload = null;
  @SerializedName("payloadVersion") private String payloadVersion;
  /**
   * Not written to the parcel, so a copy read back from one always has false.
   */
  @SerializedName("isDebug") private boolean isDebug;
  @SerializedName("category") private String category;
  @SerializedName("operatingCarrierCode") private String operatingCarrierCode;
  @SerializedName("flightNumber") private String flightNumber;
  @SerializedName("departureAirport") private String departureAirport;
  @SerializedName("scheduledTimeDeparture") private String scheduledTimeDeparture;
  @SerializedName("departureTerminal") private String departureTerminal;
  @SerializedName("departureGate") private String departureGate;
  @SerializedName("prevLandedFlightGate") private String prevLandedFlightGate;
  @SerializedName("prevLandedFlightTerminal") private String prevLandedFlightTerminal;
  @SerializedName("originPOI") private String originPOI;
  @SerializedName("destinationPOI") private String destinationPOI;

  public PushMessageData() {
    // Sets version "2" and isDebug true; the other constructors leave isDebug false and take the
    // version from the caller.
    payloadVersion = String.valueOf(2);
    isDebug = true;
  }

  /**
   * Payload-style constructor: the flat flight fields stay null, so getRecordLocator reads the
   * record locator from the given payload.
   */
  public PushMessageData(String category, String payloadVersion, String registrationId,
          PushMessageDataPayload pushMessageDataPayload, PushMessageNotification pushMessageNotification) {
    this.category = category;
    this.payloadVersion = payloadVersion;
    this.registrationId = registrationId;
    this.pushMessageDataPayload = pushMessageDataPayload;
    this.pushMessageNotification = pushMessageNotification;
  }

  /**
   * Flat-style constructor: the notification, payload, gate, terminal and point-of-interest fields
   * stay null.
   */
  public PushMessageData(String category, String payloadVersion, String recordLocator, String operatingCarrierCode,
          String flightNumber, String departureAirport, String scheduledTimeDeparture, String registrationId) {
    this.category = category;
    this.payloadVersion = payloadVersion;
    this.recordLocator = recordLocator;
    this.operatingCarrierCode = operatingCarrierCode;
    this.flightNumber = flightNumber;
    this.departureAirport = departureAirport;
    this.scheduledTimeDeparture = scheduledTimeDeparture;
    this.registrationId = registrationId;
  }

  /**
   * The flat form of a push message's data (as the push service hands it over), with the gate and
   * terminal fields of the connection messages. Leaves isDebug false.
   */
  public PushMessageData(String category, String payloadVersion, String recordLocator, String operatingCarrierCode,
          String flightNumber, String departureAirport, String scheduledTimeDeparture, String registrationId,
          String departureTerminal, String departureGate, String prevLandedFlightGate, String prevLandedFlightTerminal,
          PushMessageNotification pushMessageNotification, PushMessageDataPayload pushMessageDataPayload) {
    // Delegates the eight shared fields first, then adds the gate, terminal, notification and
    // payload fields; originPOI and destinationPOI stay null.
    this(category, payloadVersion, recordLocator, operatingCarrierCode, flightNumber, departureAirport,
            scheduledTimeDeparture, registrationId);
    this.departureTerminal = departureTerminal;
    this.departureGate = departureGate;
    this.prevLandedFlightGate = prevLandedFlightGate;
    this.prevLandedFlightTerminal = prevLandedFlightTerminal;
    this.pushMessageNotification = pushMessageNotification;
    this.pushMessageDataPayload = pushMessageDataPayload;
  }

  public String getCategory() {
    return category;
  }

  public MessageType getMessageType() {
    // A null or unrecognized category yields MessageType.UNKNOWN, e.g. "seatchange" gives
    // SEAT_CHANGE.
    return MessageType.fromString(category);
  }

  public String getPayloadVersion() {
    return payloadVersion;
  }

  public PushMessageNotification getPushMessageNotification() {
    return pushMessageNotification;
  }

  /**
   * Replaces the nested notification, which PushMessage.getPushMessageNotification returns when
   * the message has no top-level notification.
   */
  public void setPushMessageNotification(PushMessageNotification pushMessageNotification) {
    this.pushMessageNotification = pushMessageNotification;
  }

  public PushMessageDataPayload getPushMessageDataPayload() {
    return pushMessageDataPayload;
  }

  public String getRecordLocator() {
    // Only a null flat value falls back. With recordLocator null and a payload holding "XYZ123",
    // this returns "XYZ123"; an empty-string flat value is returned as is and the payload is
    // ignored. With both null, it returns null.
    if (recordLocator == null && pushMessageDataPayload != null) {
      return pushMessageDataPayload.getRecordLocator();
    } else {
      return recordLocator;
    }
  }

  public String getOperatingCarrierCode() {
    return operatingCarrierCode;
  }

  public String getFlightNumber() {
    return flightNumber;
  }

  public String getDepartureAirport() {
    return departureAirport;
  }

  public String getScheduledTimeDeparture() {
    return scheduledTimeDeparture;
  }

  public String getDepartureTerminal() {
    return departureTerminal;
  }

  public String getDepartureGate() {
    return departureGate;
  }

  public String getPrevLandedFlightGate() {
    return prevLandedFlightGate;
  }

  public String getPrevLandedFlightTerminal() {
    return prevLandedFlightTerminal;
  }

  public String getRegistrationId() {
    return registrationId;
  }

  /**
   * Setting a non-null value here stops getRecordLocator from consulting the payload.
   */
  public void setRecordLocator(String recordLocator) {
    this.recordLocator = recordLocator;
  }

  public void setOperatingCarrierCode(String operatingCarrierCode) {
    this.operatingCarrierCode = operatingCarrierCode;
  }

  public void setFlightNumber(String flightNumber) {
    this.flightNumber = flightNumber;
  }

  public void setDepartureAirport(String departureAirport) {
    this.departureAirport = departureAirport;
  }

  public void setScheduledTimeDeparture(String scheduledTimeDeparture) {
    this.scheduledTimeDeparture = scheduledTimeDeparture;
  }

  public void setRegistrationId(String registrationId) {
    this.registrationId = registrationId;
  }

  public String getOriginPOI() {
    return originPOI;
  }

  public void setOriginPOI(String originPOI) {
    this.originPOI = originPOI;
  }

  public String getDestinationPOI() {
    return destinationPOI;
  }

  public void setDestinationPOI(String destinationPOI) {
    this.destinationPOI = destinationPOI;
  }

  public boolean isDebug() {
    return isDebug;
  }

  public void setDebug(boolean debug) {
    isDebug = debug;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setPayloadVersion(String payloadVersion) {
    this.payloadVersion = payloadVersion;
  }

  /**
   * Replacing the payload changes what getRecordLocator returns only while recordLocator is null.
   */
  public void setPushMessageDataPayload(PushMessageDataPayload pushMessageDataPayload) {
    this.pushMessageDataPayload = pushMessageDataPayload;
  }

  /**
   * The read order must match writeToParcel exactly: category, version, payload, notification, and
   * then twelve strings. isDebug is not included.
   */
  public PushMessageData(Parcel source) {
    category = source.readString();
    payloadVersion = source.readString();
    pushMessageDataPayload = source.readParcelable(PushMessageDataPayload.class.getClassLoader());
    // Nested objects are read with their own class loaders so the framework can find their
    // CREATOR.
    pushMessageNotification = source.readParcelable(PushMessageNotification.class.getClassLoader());
    recordLocator = source.readString();
    operatingCarrierCode = source.readString();
    flightNumber = source.readString();
    departureAirport = source.readString();
    scheduledTimeDeparture = source.readString();
    registrationId = source.readString();
    departureTerminal = source.readString();
    departureGate = source.readString();
    prevLandedFlightGate = source.readString();
    prevLandedFlightTerminal = source.readString();
    // originPOI and destinationPOI are parceled even though no other constructor sets them; only
    // setters or Gson fill them.
    originPOI = source.readString();
    destinationPOI = source.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Any change to this order or field list must be mirrored in the parcel constructor, or later
    // fields are read into the wrong members.
    dest.writeString(category);
    dest.writeString(payloadVersion);
    // writeParcelable accepts null, which is written as a marker and read back as null.
    dest.writeParcelable(pushMessageDataPayload, 0);
    dest.writeParcelable(pushMessageNotification, 0);
    dest.writeString(recordLocator);
    dest.writeString(operatingCarrierCode);
    dest.writeString(flightNumber);
    dest.writeString(departureAirport);
    dest.writeString(scheduledTimeDeparture);
    dest.writeString(registrationId);
    dest.writeString(departureTerminal);
    dest.writeString(departureGate);
    dest.writeString(prevLandedFlightGate);
    dest.writeString(prevLandedFlightTerminal);
    dest.writeString(originPOI);
    dest.writeString(destinationPOI);
  }

  /**
   * Framework entry point that rebuilds an instance through the parcel constructor.
   */
  public static final Parcelable.Creator<PushMessageData> CREATOR = new Parcelable.Creator<PushMessageData>() {
    @Override
    public PushMessageData createFromParcel(Parcel in) {
      return new PushMessageData(in);
    }

    @Override
    public PushMessageData[] newArray(int size) {
      return new PushMessageData[size];
    }
  };

}
