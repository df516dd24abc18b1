/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.messagecenter;

import android.os.Bundle;

public class Message {
    private final String messageId;
    private final String title;
    private final String messageBodyUrl;
    private final long sentDateMS;
    private final Bundle extras;
    private boolean read;
    private boolean deleted;

    public Message(String messageId, String title, String messageBodyUrl, long sentDateMS, Bundle extras) {
        this.messageId = messageId;
        this.title = title;
        this.messageBodyUrl = messageBodyUrl;
        this.sentDateMS = sentDateMS;
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getMessageId() { return messageId; }
    public String getTitle() { return title; }
    public String getMessageBodyUrl() { return messageBodyUrl; }
    public long getSentDateMS() { return sentDateMS; }
    public Bundle getExtras() { return extras; }
    public boolean isRead() { return read; }
    public boolean isDeleted() { return deleted; }

    /**
     * Only flags are set here; the Airship SDK routes read and delete through the inbox, which
     * tells its listeners.
     */
    public void markRead() { read = true; }
    public void delete() { deleted = true; }
}
