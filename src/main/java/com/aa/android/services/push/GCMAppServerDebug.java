/*
 * Debug intent service that sends a push message to this device through the GCM server API.
 * requestSendNotification puts the message in an intent with a fixed action. onHandleIntent runs
 * on the service's worker thread, checks the action and the extra, and passes the message to
 * sendNotification. sendNotification stamps the device token, marks the message as debug, prefixes
 * the title, sends the message and posts a sent event.
 */
package com.aa.android.services.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.aa.android.eventbus.Events;
import com.aa.android.network.api.push.GcmApi;
import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.push.gcm.GcmHelper;

import de.greenrobot.event.EventBus;

public class GCMAppServerDebug extends IntentService {
    private final static String message_title_prefix = "[DEBUG] ";
    private final static String TAG = GCMAppServerDebug.class.getSimpleName();



    public GCMAppServerDebug() {
        super(TAG);
    }


    public static void requestSendNotification(Context context, GcmMessage message) {
        Intent intent = new Intent(context, GCMAppServerDebug.class);
        intent.setAction("com.aa.android.action.send_notifications_debug");
        intent.putExtra(GcmMessage.getExtraKey(), message);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent != null){
            // A null action becomes the empty string, because switching on a null String throws;
            // it then falls through to default.
            switch (intent.getAction() == null? "" : intent.getAction()) {
                case "com.aa.android.action.send_notifications_debug":
                    if(intent.hasExtra(GcmMessage.getExtraKey())){
                        sendNotification((GcmMessage)intent.getParcelableExtra(GcmMessage.getExtraKey()));
                    }
                    break;
                default: break;
            }
        }

    }

    private void sendNotification(GcmMessage message) {
        String deviceToken = GcmHelper.getGCMRegistrationToken(this);
        // With no registration token, nothing is sent and no event is posted.
        if (deviceToken != null) {
            message.setDeviceToken(deviceToken);
            message.getData().setDebug(true);
            // The contains check stops the prefix from being added twice: a resent message titled
            // "[DEBUG] Gate change" keeps that title unchanged. A null title is left as it is.
            if (message.getMessage().getTitle()!=null && !message.getMessage().getTitle().contains(message_title_prefix)) {
                message.getMessage().setTitle(message_title_prefix + message.getMessage().getTitle());
            }
            new GcmApi(this).sendDownstreamMessage(message);
            EventBus.getDefault().post(new Events.PushDebugEvent(Events.PushDebugEvent.EventType.GCM_MESSAGE_SENT, true,""));
        }

    }
}
