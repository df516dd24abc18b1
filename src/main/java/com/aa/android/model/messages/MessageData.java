/*
 * Turns a JSON response into a MessageData holding the mobile messages and info text found under
 * its "messages" object. parse first hands that object to AAError.throwErrorIfPresent, then builds
 * MobileMessage objects through parseMessage. As a side effect, it records the text of the first
 * URL or PROMO message in the shared MessageUtils instance. parse fills only the messages and
 * infoMessage; the other fields are set only through their setters.
 */
package com.aa.android.model.messages;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.model.AAError;
import com.aa.android.model.enums.MessageType;
import com.aa.android.util.MessageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageData {

    private MobileMessage[] messages;
    private String infoMessage;
    private String fieldError;
    private String messageParams;
    private String presentationErrors;

    /**
     * org.json throws JSONException here when the response, its "messages" object or its
     * "mobileMsgs" array is missing or malformed.
     */
    public static MessageData parse(String response) throws AAError.ErrorMessageException, JSONException {
        Context context = AALibUtils.get().getContext();
        JSONObject jsonObject = new JSONObject(response);
        jsonObject = jsonObject.getJSONObject("messages");
        AAError.throwErrorIfPresent(context, jsonObject);
        JSONArray messages = jsonObject.getJSONArray("mobileMsgs");
        MobileMessage[] msgArray = parseMessage(messages);
        MessageData messageData = new MessageData();
        messageData.setMessages(msgArray);
        // Stops at the first URL or PROMO message in array order, so later ones are ignored; PROMO
        // also marks the promo active, while URL leaves that flag untouched.
        if (msgArray != null) {
            for (MobileMessage msg : msgArray) {
                if (msg.getMsgType().equals(MessageType.URL)) {
                    MessageUtils.get().setMessageUrl(msg.getMessage());
                    break;
                } else if (msg.getMsgType().equals(MessageType.PROMO)) {
                    MessageUtils.get().setMessageUrl(msg.getMessage());
                    MessageUtils.get().setPromoActive(true);
                    break;
                }
            }
        }
        // optString gives "" for a missing key, so infoMessage stays null unless non-empty text is
        // present.
        String infoMessage = jsonObject.optString("infoMessages");
        if (!Objects.isNullOrEmpty(infoMessage)) {
            messageData.setInfoMessage(infoMessage);
        }
        return messageData;
    }

    /**
     * The result keeps the input's order and length, with one MobileMessage per JSON element.
     */
    private static MobileMessage[] parseMessage(JSONArray messageArray)
            throws JSONException {
        if (messageArray == null) {
            return null;
        }
        MobileMessage[] messages = new MobileMessage[messageArray.length()];

        for (int count = 0; count < messageArray.length(); count++) {
            MobileMessage message = new MobileMessage();
            JSONObject jMessage = messageArray.getJSONObject(count);

            // isNull is true both for a missing key and for JSON null, so absent optional numbers
            // are left unset instead of throwing.
            if (!jMessage.isNull("msgOccurrence")) {
                message.setMsgOccurence(jMessage.getInt("msgOccurrence"));
            }
            if (!jMessage.isNull("msgPriority")) {
                message.setMsgPrioity(jMessage.getInt("msgPriority"));
            }
            if (!jMessage.isNull("msgKey")) {
                message.setMsgKey(jMessage.getInt("msgKey"));
            }

            // getString throws JSONException when msgType is absent, which fails the whole parse.
            String msgType = jMessage.getString("msgType");
            if (msgType != null) {
                message.setMsgType(msgType);

                // Dialog text is read only for these four types, compared as the type reads back
                // after setMsgType.
                if (message.getMsgType() == MessageType.URL ||
                        message.getMsgType() == MessageType.PROMO ||
                        message.getMsgType() == MessageType.TEXT ||
                        message.getMsgType() == MessageType.MAINT) {
                    if (!jMessage.isNull("msgDialog")) {
                        String msgDialog = jMessage.getString("msgDialog");
                        message.setMsgDialog(msgDialog);
                    }
                }
            }

            if (!jMessage.isNull("message")) {
                message.setMessage(jMessage.getString("message"));
            }

            messages[count] = message;
        }
        return messages;
    }

    public MobileMessage[] getMessages() {
        return messages;
    }

    public void setMessages(MobileMessage[] messages) {
        this.messages = messages;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    public String getFieldError() {
        return fieldError;
    }

    public void setFieldError(String fieldError) {
        this.fieldError = fieldError;
    }

    public String getMessageParams() {
        return messageParams;
    }

    public void setMessageParams(String messageParams) {
        this.messageParams = messageParams;
    }

    public String getPresentationErrors() {
        return presentationErrors;
    }

    public void setPresentationErrors(String presentationErrors) {
        this.presentationErrors = presentationErrors;
    }
}
