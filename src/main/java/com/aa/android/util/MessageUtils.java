package com.aa.android.util;

import android.content.SharedPreferences;

import com.aa.android.model.messages.MobileMessage;

import java.util.HashSet;
import java.util.Set;

/**
 * State of the server's mobile messages: the link of the current URL or promotion message, and
 * per message key how often it was received, which limits how often it is shown (msgOccurence).
 */
public class MessageUtils {
    private static final String PREF_RECEIVED_COUNT = "MOBILE_MESSAGE_RECEIVED_COUNT_";
    private static MessageUtils sInstance;

    private String mMessageUrl;
    private boolean mPromoActive;

    public static synchronized MessageUtils get() {
        if (sInstance == null) {
            sInstance = new MessageUtils();
        }
        return sInstance;
    }

    public String getMessageUrl() {
        return mMessageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        mMessageUrl = messageUrl;
    }

    public boolean isPromoActive() {
        return mPromoActive;
    }

    public void setPromoActive(boolean promoActive) {
        mPromoActive = promoActive;
    }

    /**
     * Keys of the messages received fewer times than their msgOccurence, i.e. the ones to show.
     */
    public static Set<Integer> getFilteredKeys(SharedPreferences prefs, MobileMessage[] messages) {
        Set<Integer> keys = new HashSet<>();
        if (messages == null) {
            return keys;
        }
        for (MobileMessage message : messages) {
            int received = prefs.getInt(PREF_RECEIVED_COUNT + message.getMsgKey(), 0);
            if (received < message.getMsgOccurence()) {
                keys.add(message.getMsgKey());
            }
        }
        return keys;
    }

    /**
     * Counts one more receipt of the message.
     */
    public static void updateMessagePrefs(MobileMessage message, SharedPreferences prefs) {
        String key = PREF_RECEIVED_COUNT + message.getMsgKey();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
