/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.messagecenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** In-memory inbox: holds what was added, hides deleted messages, tells listeners on change. */
public class Inbox {
    public interface FetchMessagesCallback {
        void onFinished(boolean success);
    }

    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final List<InboxListener> listeners = new CopyOnWriteArrayList<>();
    private final User user = new User();

    public User getUser() { return user; }

    public List<Message> getMessages() {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) if (!m.isDeleted()) out.add(m);
        return out;
    }

    public Message getMessage(String messageId) {
        for (Message m : messages) {
            if (!m.isDeleted() && m.getMessageId() != null && m.getMessageId().equals(messageId)) return m;
        }
        return null;
    }

    public void addMessage(Message message) {
        messages.add(message);
        notifyUpdated();
    }

    public void notifyUpdated() {
        for (InboxListener l : listeners) l.onInboxUpdated();
    }

    public void addListener(InboxListener listener) { listeners.add(listener); }
    public void removeListener(InboxListener listener) { listeners.remove(listener); }

    /** There is no server behind the stand-in: the fetch finishes at once, successfully, with the messages held. */
    public void fetchMessages(FetchMessagesCallback callback) {
        if (callback != null) callback.onFinished(true);
    }
}
