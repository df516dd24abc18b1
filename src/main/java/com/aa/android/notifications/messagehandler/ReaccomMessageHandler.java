/*
 * Binds the REACCOM message type to the base handler, whose processing it keeps unchanged because
 * only getMessageType is overridden.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.notifications.model.MessageType;

public class ReaccomMessageHandler extends BaseMessageHandler implements MessageHandler {
  /**
   * Protected, so only this package or a subclass can create it.
   */
  protected ReaccomMessageHandler(@NonNull Context context) {
    super(context);
  }

  @Override
  public MessageType getMessageType() {
    return MessageType.REACCOM;
  }
}
