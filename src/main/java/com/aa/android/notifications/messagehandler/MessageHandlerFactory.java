/*
 * Routes a push to the first handler whose canHandleType accepts its type and runs it there.
 * getDefault builds fourteen type handlers and wraps them in one CompositeMessageHandler, so a
 * default factory's list holds just that composite and all matching goes through it.
 * processMessageWithIntent runs processMessage and then reads the chosen handler's intent.
 */
package com.aa.android.notifications.messagehandler;

import android.content.Context;
import android.content.Intent;

import com.aa.android.notifications.chat.AsappChatNewMessageMessageHandler;
import com.aa.android.notifications.chat.AsappChatThankYouMessageHandler;
import com.aa.android.notifications.chat.AsappChatTriggerMessageHandler;
import com.aa.android.notifications.model.MessageType;
import com.aa.android.notifications.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageHandlerFactory {

    private final List<MessageHandler> handlers;

    public MessageHandlerFactory(List<MessageHandler> handlers) {
        this.handlers = handlers;
    }

    public static MessageHandlerFactory getDefault(Context context) {
        List<MessageHandler> handlers = new ArrayList<>();
        // Each handler gets the same context; this list is handed to the composite, not used by
        // the factory directly.
        handlers.add(new CanceledFlightMessageHandler(context));
        handlers.add(new DepartTimeChangeMessageHandler(context));
        handlers.add(new FourHourFlightMessageHandler(context));
        handlers.add(new GateChangeMessageHandler(context));
        handlers.add(new BagsMesssageHandler(context));
        handlers.add(new ReinstatedFlightMessageHandler(context));
        handlers.add(new SeatChangeMessageHandler(context));
        handlers.add(new ReaccomMessageHandler(context));
        handlers.add(new NowBoardingMessageHandler(context));
        handlers.add(new ConnectionMessageHandler(context));
        handlers.add(new DeniedBoardingMessageHandler(context));
        handlers.add(new AsappChatTriggerMessageHandler(context));
	    handlers.add(new AsappChatNewMessageMessageHandler(context));
	    handlers.add(new AsappChatThankYouMessageHandler(context));

        List<MessageHandler> handlers2 = new ArrayList<>();
        // The factory's own list has a single entry, the composite.
        handlers2.add(new CompositeMessageHandler(context, handlers));

        return new MessageHandlerFactory(handlers2);
    }

    private MessageHandler getMessageHandler(MessageType messageType) {
        // First match wins, so list order sets priority; null means no handler accepts the type.
        for (MessageHandler handler : this.handlers) {
            if (handler.canHandleType(messageType)) {
                return handler;
            }
        }
        return null;
    }

    public MessageHandler processMessage(PushMessage message) {
        // Only a null message is screened; message.getData must be non-null for the lookup below.
        if (message == null) {
            return null;
        }

        MessageHandler handler = getMessageHandler(message.getData().getMessageType());
        if (handler != null) {
            // The boolean result is discarded, so the handler is returned whether or not it
            // handled the message.
            handler.processMessage(message);
        }
        return handler;
    }

    public Intent processMessageWithIntent(PushMessage message) {
        MessageHandler handler = processMessage(message);
        if (handler != null) {
            // Null comes back both for a null message and for a type no handler accepts.
            return handler.getIntent();
        }
        return null;
    }
}
