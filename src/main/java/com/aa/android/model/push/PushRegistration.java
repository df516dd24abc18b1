/*
 * Two enums describe a push-notification registration: its Type, which carries a display name, and
 * its State. Each enum offers a fixed intent-extra key and a lenient fromString lookup that falls
 * back to UNKNOWN.
 */
package com.aa.android.model.push;

public class PushRegistration {

	public enum Type {
		ALL("All"),
		DEVICE_RESERVATION("Device Reservation"),
		DEVICE_ACCOUNT("Device Account"),
		AADVANTAGE("Account"),
		RESERVATION("Reservation"),
		UNKNOWN("Unknown");

		private final String friendlyName;

		Type(String name) {
			this.friendlyName = name;
		}

		public String getFriendlyName() {
			return this.friendlyName;
		}

		public static String getExtraKey() {
			return "com.aa.android.push_reg_type";
		}

		public static Type fromString(String s) {
			for (Type t : Type.values()) {
				// Compares against the constant name, not the friendly name, ignoring case:
				// "device_account" gives DEVICE_ACCOUNT, but "Device Account" gives UNKNOWN. A
				// null s throws.
				if (s.equalsIgnoreCase(t.toString())) {
					return t;
				}
			}
			return UNKNOWN;
		}

	}

	public enum State {
		REGISTERED, UNREGISTERED, FAILED, UNKNOWN;

		public static String getExtraKey() {
			return "com.aa.android.push_reg_state";
		}

		public static State fromString(String s) {
			for (State t : State.values()) {
				if (s.equalsIgnoreCase(t.toString())) {
					return t;
				}
			}
			return UNKNOWN;
		}
	}
}
