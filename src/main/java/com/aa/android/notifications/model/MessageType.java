/*
 * Maps each push message category string to an enum constant, with UNKNOWN as the fallback;
 * toString and getMessageType both return the category string rather than the constant name.
 */
package com.aa.android.notifications.model;

public enum MessageType {
  FOUR_HR_FLIGHT_REMINDER("4HourFlightUpdate"),
  CANCELED_FLIGHT("CancelFlight"),
  DEPART_TIME_CHANGE("TimeChange"),
  GATE_CHANGE("GateChange"),
  REACCOM("Reaccom"),
  REINSTATED_FLIGHT("ReinstateFlight"),
  SEAT_CHANGE("SeatChange"),
  BAGS("Bag"),
  NOW_BOARDING("NowBoarding"),
  CONNECTION("Connection"),
  DENIED_BOARDING("DeniedBoarding"),
  AUTO_UPGRADE("AutoUpgrade"),
  CHECK_IN_REMINDER("CheckInReminder"),
  ASAPP_VA_CHAT_TRIGGER("AsappVaChatTrigger"),
  ASAPP_VA_CHAT_NEW_MESSAGE("AsappVaChatNewMessage"),
  ASAPP_VA_CHAT_THANK_YOU("AsappVaChatThankYou"),
  UNKNOWN("unknown");

  private final String messageType;

  MessageType(String messageType) {
    this.messageType = messageType;
  }

  /**
   * Case-insensitive scan over all constants; null or unmatched input returns UNKNOWN, e.g.
   * "gatechange" gives GATE_CHANGE and "Gate" gives UNKNOWN.
   */
  public static MessageType fromString(String messageType) {
    MessageType[] types = MessageType.values();
    for (MessageType type : types) {
      if (messageType != null && messageType.equalsIgnoreCase(type.getMessageType())) {
        return type;
      }
    }
    return UNKNOWN;
  }

  public String getMessageType() {
    return messageType;
  }

  @Override
  public String toString() {
    return messageType;
  }
}
