/*
 * Handles a reinstated-flight push by refreshing boarding passes for the message's flight number
 * through the base handler, then running the base processing and returning its result.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.notifications.model.MessageType;
import com.aa.android.notifications.model.PushMessage;

/**
 * Handles REINSTATED_FLIGHT push messages.
 */
public class ReinstatedFlightMessageHandler extends BaseMessageHandler implements MessageHandler {

  public ReinstatedFlightMessageHandler(@NonNull Context context) {
    super(context);
  }

  @Override
  public MessageType getMessageType() {
    return MessageType.REINSTATED_FLIGHT;
  }

  @Override
  public boolean processMessage(PushMessage message) {
    // The refresh runs before the base processing, so it happens even when that processing returns
    // false.
    refreshBoardingPasses(message.getData().getFlightNumber());

    return super.processMessage(message);
  }
}
