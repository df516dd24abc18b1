/*
 * Check-in states for flights and travelers; UNKNOWN covers unrecognised status text.
 */
package com.aa.android.webservices.reservation;

public enum CheckInStatus {
	UNKNOWN,
	ELIGIBLE,
	INELIGIBLE,
	CHECKED_IN;
}
