/*
 * Receives incoming Firebase messages and hands each one to two consumers. The first is the app's
 * handler, chosen by MessageHandlerFactory and given a PushMessage built by BaseMessageHandler.
 * The second is the Airship SDK through processMessageSync. The other callbacks only log before
 * delegating to the superclass.
 */
package com.aa.android.notifications.service;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.notifications.messagehandler.BaseMessageHandler;
import com.aa.android.notifications.messagehandler.MessageHandlerFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.push.fcm.AirshipFirebaseMessagingService;

public class PushListenerService extends FirebaseMessagingService {
	private static final String TAG = PushListenerService.class.getSimpleName();

	 @Override
	 public void onMessageReceived(RemoteMessage remoteMessage) {
		 DebugLog.d(TAG, "onMessageReceived, %s", remoteMessage);

		 super.onMessageReceived(remoteMessage);
		 MessageHandlerFactory.getDefault(this).processMessage(BaseMessageHandler.toPushMessage(remoteMessage));
		 // Airship gets the original RemoteMessage only after the app's handler has returned.
		 AirshipFirebaseMessagingService.processMessageSync(this, remoteMessage);
	 }

	 @Override
	 public void onDeletedMessages() {
		 DebugLog.d(TAG, "onDeletedMessages()");
		 super.onDeletedMessages();
	 }

	 @Override
	 public void onMessageSent(String msgId) {
		 DebugLog.d(TAG, "onMessageSent: %s", msgId);
		 super.onMessageSent(msgId);
	 }

	 @Override
	 public void onSendError(String msgId, Exception exception) {
		 DebugLog.d(TAG, "onSendError: " + msgId, exception);
		 super.onSendError(msgId, exception);
	 }
}
