/*
 * Enums for the state and the kind of a push registration. Each fromString compares the input
 * case-insensitively against the constant names, not against Type's friendly names, and falls back
 * to UNKNOWN.
 */
package com.aa.android.push;

public class PushRegistration {

	public enum State {
		REGISTERED, UNREGISTERED, FAILED, UNKNOWN;

		/**
		 * "registered" gives REGISTERED, while an unmatched string gives UNKNOWN; a null argument
		 * throws NullPointerException because equalsIgnoreCase is called on it.
		 */
		public static State fromString(String string) {
			for(State type : values()) {
				if (string.equalsIgnoreCase(type.toString())) {
					return type;
				}
			}
			return UNKNOWN;
		}

		public static String getExtraKey() {
			return "com.aa.android.push_reg_state";
		}
	}

	public enum Type {
		ALL("All"),
		DEVICE_RESERVATION("Device Reservation"),
		DEVICE_ACCOUNT("Device Account"),
		AADVANTAGE("Account"),
		RESERVATION("Reservation"),
		UNKNOWN("Unknown");

		private final String friendlyName;

		/**
		 * Matches constant names only: "device_account" gives DEVICE_ACCOUNT, but the friendly
		 * name "Device Account" gives UNKNOWN because of the space.
		 */
		public static Type fromString(String string) {
			for(Type type : values()) {
				if (string.equalsIgnoreCase(type.toString())) {
					return type;
				}
			}
			return UNKNOWN;
		}

		private Type(String friendlyName) {
			this.friendlyName = friendlyName;
		}

		public String getFriendlyName() {
			return friendlyName;
		}

		public static String getExtraKey() {
			return "com.aa.android.push_reg_type";
		}
	}
}
