/*
 * Sends a debug push message through the FCM send API and reports the outcome on the default
 * EventBus. onHandleWork accepts only the send_notifications_debug action with a PushMessage
 * extra. sendNotification addresses the message to the token from FCMHelper, marks its data as
 * debug and prefixes the title once. It then posts a PushDebugEvent of type PUSH_MESSAGE_SENT that
 * carries a success flag and a text.
 */
package com.aa.android.notifications.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.aa.android.notifications.FCMHelper;
import com.aa.android.notifications.api.FCMApi;
import com.aa.android.notifications.api.model.FCMSendResponse;
import com.aa.android.notifications.model.PushMessage;
import com.aa.android.notifications.model.eventbus.Events;

import de.greenrobot.event.EventBus;

public class FCMAppServerDebug extends JobIntentService {
	private static final String TAG = "FCMAppServerDebug";
	/**
	 * Because of the contains check in sendNotification, the prefix is added only once: "Gate
	 * change" becomes "[DEBUG] Gate change" and stays that way if the same message is sent again.
	 */
	private static final String message_title_prefix = "[DEBUG] ";

	@Override
	protected void onHandleWork(@NonNull Intent intent) {
		if (intent == null || intent.getAction() == null) {
			return;
		}

		switch (intent.getAction()) {
			case "com.aa.android.action.send_notifications_debug":
				if (intent.hasExtra(PushMessage.getExtraKey())) {

					sendNotification((PushMessage) intent.getParcelableExtra(PushMessage.getExtraKey()));

				}
				break;
			default:
				break;

		}

	}

	private void sendNotification (@NonNull PushMessage pushMessage) {

		//get the push token
		String token = FCMHelper.getPushRegistrationToken();

		// With no registration token yet, nothing is sent and no event is posted, so listeners get
		// no result at all.
		if (token != null) {
			pushMessage.setDeviceToken(token);
			pushMessage.getData().setDebug(true);

			if (pushMessage.getPushMessageNotification().getTitle() != null
					&& !pushMessage.getPushMessageNotification().getTitle().contains(message_title_prefix)) {
				pushMessage.getPushMessageNotification().setTitle(message_title_prefix
						+ pushMessage.getPushMessageNotification().getTitle());
			}

			FCMApi fcmApi = new FCMApi(this);
			FCMSendResponse response = fcmApi.sendDownstreamMessage(pushMessage);
			// Success means the response reports exactly one successful message, while a null
			// response or any other count is posted as a failure.
			if (response != null && response.getSuccess() == 1) {
				EventBus.getDefault().post(new Events.PushDebugEvent(Events.PushDebugEvent.EventType.PUSH_MESSAGE_SENT, true, "Message sent successfully."));
			}
			else {
				EventBus.getDefault().post(new Events.PushDebugEvent(Events.PushDebugEvent.EventType.PUSH_MESSAGE_SENT, false, "Message send attempt was unsuccessful ."));
			}
		}

	}

}
