/*
 * Shared string constants for query parameter names, HTTP header names and header values used by
 * the network APIs. For example, AccountApi uses AADVANTAGE_NUMBER, and CheckInApi uses
 * FIRST_NAME, LAST_NAME, RECORD_LOCATOR and TRAVELER_IDS as @Query keys. The values are sent
 * exactly as written.
 */
package com.aa.android.network.api;

public interface ApiConstants {
	String AUTH_TOKEN = "authToken";
	String CLIENT = "client";
	String AADVANTAGE_NUMBER = "aadvantageNumber";
	String FIRST_NAME = "firstName";
	String LAST_NAME = "lastName";
	String LOGIN_ID = "loginId";
	String PASSWORD = "password";
	String APPLY_NOW_URL = "applyNowUrl";
	String ORG_AIRPORT_CODE = "orgAirportCode";
	String DEPARTURE_MONTH = "departureMonth";
	String DEPARTURE_DAY = "departureDay";
	String CARRIER_CODE = "carrierCode";
	String AIRLINE_CODE = "airlineCode";
	String CLIENT_ID = "clientId";
	/**
	 * HTTP header names compare case-insensitively, so the lower-case spelling of these names does
	 * not change which header is meant.
	 */
	String HTTP_HEADER_XCLIENT = "x-clientid";
	String HTTP_HEADER_X_RESERVATION_CACHE_CONTROL = "x-reservation-cache-control";
	String HTTP_HEADER_CONTENT_TYPE = "content-type";
	String HTTP_HEADER_APPLICATION_JSON = "application/json";
	String HTTP_HEADER_ACCEPT = "accept";
	/**
	 * A value meant for the accept header above: a vendor JSON media type carrying a UTF-8 charset
	 * parameter, rather than the plain application/json value.
	 */
	String HTTP_HEADER_APPLICATION_JSON_VND = "application/vnd.aa.mobile.app+json;charset=utf-8";
	String ANDROID = "ANDROID";
	String LOCALE = "locale";
	String RECORD_LOCATOR = "recordLocator";
	String CABIN_NAME = "cabinName";
	String EARLY = "EARLY";
	String DELAYED = "DELAYED";
	String UNIQUE = "unique";
	String WITH = "WITH";

	/**
	 * Query parameter names are matched as written, so casing differences such as
	 * "OriginAirportCode" versus "destAirportCode" must be kept exactly.
	 */
	String ORIGIN_AIRPORT_CODE = "OriginAirportCode";
	String DESTINATION_AIRPORT_CODE = "destAirportCode";
	String FLIGHT_NUMBER = "flightNumber";
	String FLIGHT_ORIG_DATE = "fltOrgDate";
	String TRANSACTION_ID = "transactionId";
	String ENCRYPTED_INFO = "encryptedInfo";
	String SEAT_NO = "seatNo";
	String SEAT_NO_REQUIRED = "seatNoRequired";
	String TRAVELER_ID = "travelerId";
	String PASSPORT_VERIFICATION_DATA = "passportVerificationData";
	String VERIFY_PASSPORT = "verifyPassport";
	String TRAVELER_IDS = "travelerIds";
	String SEGMENT_IDS = "segmentIds";
	String SDFC_ITEM_ID = "sdfcItemId";
	String SEGMENT_ID = "segmentId";
	String BAG_TAGS = "bagTags";
	String APP_TOKEN = "App-Token";
	String ID_TOKEN = "id_token";
	String REFRESH_TOKEN = "refreshToken";
	String CACHE_CONTROL = "Cache-Control";
	String NUM_FLIGHTS_TO_DISPLAY = "noOfFlightsToDisplay";
	String FLIFO_DATABASE = "flifo_database";
	String PAX_ID = "paxId";
	/**
	 * The explicit static final is redundant in an interface; this field behaves exactly like the
	 * others.
	 */
	static final String AMERICAN_AIRLINE_CODE = "AA";
	String KEEP_ME_LOGGED_IN = "keepMeLoggedIn";
	String DESTINATION_CODE = "destinationCode";
	String ORIGIN_CODE = "originCode";
	String DEPARTURE_TIME = "departuretime";
	String USERNAME = "username";
	String ORIGIN = "origin";
	String DESTINATION = "destination";
	String DEPARTURE_DATE = "departureDate";
	String TIER_LEVEL = "tierLevel";
	String TRAVEL_DATE = "travelDate";
	/**
	 * "no-cache" is the standard Cache-Control directive value, usable with the CACHE_CONTROL
	 * header name above.
	 */
	String IGNORE_CACHE = "no-cache";
	String RESERVATION_SOURCE = "reservationSource";
	String KEY_SET = "keySet";
	String HTTP_HEADER_X_SLICE = "x-slice";
	String SEARCH_TYPE = "searchType";
	String HTTP_HEADER_X_SUPPRESS_MARKET_FILTER = "x-suppress-market-filters";
	String HTTP_HEADER_X_PASSENGER_NAME = "x-passengername";
	String BOARDING_PASS_KEY = "boardingPassKey";
	String DEVICE_TYPE = "deviceType";
	String MOBILE = "MOBILE";

	/**
	 * Name of header
	 */
	String SECURE_API = "applyApiGuardHeaderDecor";

	/**
	 * Name and string of header
	 */
	String SECURE_API_HEADER = SECURE_API + ": true";
}
