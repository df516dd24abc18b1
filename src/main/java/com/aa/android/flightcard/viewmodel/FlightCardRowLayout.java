/*
 * Names two row layouts, FLIGHT_CARD and HOME_SCREEN, as enum constants.
 */
package com.aa.android.flightcard.viewmodel;

public enum FlightCardRowLayout {
  FLIGHT_CARD,
  HOME_SCREEN
}
