/*
 * Turns a JSON reply to a flight notification request into a confirmation id plus an AAMessage
 * holding any errors and messages. The private constructor means parse is the only way to build
 * one. getTitleMessage hands the stored message to AAMessage.toSingleTitleAndMessage.
 */
package com.aa.android.flight.model;

import android.util.Pair;

import com.aa.android.model.AAError;
import com.aa.android.model.messages.AAMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightStatusNotificationResponse {

	private static final String FSNONE_OFF = "FSNOneOff";
	private static final String CONFIRMATION_ID = "confirmationId";

	private static final String FIELD_ERRORS = "fieldErrors";
	private static final String INFO_MESSAGES = "infoMessages";
	private static final String MESSAGE_PARAMS = "messageParams";
	private static final String PRESENTATION_ERRORS = "presentationErrors";
	private static final String REASON_FOR_STATUS = "reasonForStatus";
	private static final String ALERT_MESSAGE = "alertMessage";

	private AAMessage mAAMessage;
	private String mConfirmationId;

	private FlightStatusNotificationResponse(String confirmationId, AAMessage aaMessage) {
		mConfirmationId = confirmationId;
		mAAMessage = aaMessage;
	}

	/**
	 * The body must contain an "FSNOneOff" object with a confirmationId value, or getJSONObject or
	 * getString throws JSONException. The six message fields are optional and come through as
	 * empty strings when absent.
	 */
	public static FlightStatusNotificationResponse parse(String body) throws AAError.ErrorMessageException, JSONException {

		JSONObject object = new JSONObject(body);

		object = object.getJSONObject(FSNONE_OFF);

		String confirmationId = object.getString(CONFIRMATION_ID);

		AAMessage message = new AAMessage<>(object.optString(FIELD_ERRORS),
				object.optString(INFO_MESSAGES),
				object.optString(MESSAGE_PARAMS),
				object.optString(PRESENTATION_ERRORS),
				object.optString(REASON_FOR_STATUS),
				object.optString(ALERT_MESSAGE));

		return new FlightStatusNotificationResponse(confirmationId, message);
	}

	public AAMessage getAAMessage() {
		return mAAMessage;
	}

	public String getConfirmationId() {
		return mConfirmationId;
	}

	public Pair<String, String> getTitleMessage() {

		return AAMessage.toSingleTitleAndMessage(mAAMessage);
	}
}
