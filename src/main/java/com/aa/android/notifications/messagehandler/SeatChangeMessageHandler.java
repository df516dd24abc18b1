/*
 * Handles seat-change pushes: refreshes boarding passes for the message's flight and then runs the
 * base processing, and gives each notification a tag that includes the notification body.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.notifications.model.MessageType;
import com.aa.android.notifications.model.PushMessage;

/**
 * Handles SEAT_CHANGE push messages.
 */
public class SeatChangeMessageHandler extends BaseMessageHandler implements MessageHandler {
  private static final String TAG = SeatChangeMessageHandler.class.getSimpleName();

  public SeatChangeMessageHandler(@NonNull Context context) {
    super(context);
  }

  @Override
  public MessageType getMessageType() {
    return MessageType.SEAT_CHANGE;
  }

  @Override
  public String getNotificationTag() {
    // Appending the body gives seat-change messages with different text different tags, so they do
    // not share one.
    return super.getNotificationTag() + getPayload().getPushMessageNotification().getBody();
  }

  @Override
  public boolean processMessage(PushMessage message) {
    refreshBoardingPasses(message.getData().getFlightNumber());
    return super.processMessage(message);
  }
}
