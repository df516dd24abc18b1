/*
 * Reacts to a now-boarding push by passing the message's record locator, flight number and
 * departure airport to the business bridge's setFlightNowBoarding, then hands the message to the
 * base handler and returns that handler's result.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.notifications.model.MessageType;
import com.aa.android.notifications.model.PushMessage;
import com.aa.android.util.BusinessUtils;

public class NowBoardingMessageHandler extends BaseMessageHandler implements MessageHandler {
  public NowBoardingMessageHandler(@NonNull Context context) {
    super(context);
  }

  @Override
  public MessageType getMessageType() {
    return MessageType.NOW_BOARDING;
  }

  @Override
  public boolean processMessage(PushMessage message) {
    // getData() is used three times with no null check, so a message without data throws
    // NullPointerException before anything is recorded.
    String recordLocator = message.getData().getRecordLocator();
    String flightNumber = message.getData().getFlightNumber();
    String departureAirport = message.getData().getDepartureAirport();

    BusinessUtils.get().getBusinessBridge().setFlightNowBoarding(recordLocator, flightNumber, departureAirport);

    return super.processMessage(message);
  }
}
