/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.channel;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The device's channel: here only the subscription lists it is on, kept in memory. */
public class AirshipChannel {
    private final Set<String> subscriptionLists = new LinkedHashSet<>();

    /** The ids of the subscription lists the channel is on. */
    public Set<String> getSubscriptionLists() {
        synchronized (subscriptionLists) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(subscriptionLists));
        }
    }

    public SubscriptionListEditor editSubscriptionLists() { return new SubscriptionListEditor(); }

    /** Collects subscribe/unsubscribe changes and applies them together. */
    public class SubscriptionListEditor {
        private final Map<String, Boolean> pending = new HashMap<>();

        public SubscriptionListEditor mutate(String subscriptionListId, boolean subscribe) {
            pending.put(subscriptionListId, subscribe);
            return this;
        }

        public void apply() {
            synchronized (subscriptionLists) {
                for (Map.Entry<String, Boolean> change : pending.entrySet()) {
                    if (change.getValue()) {
                        subscriptionLists.add(change.getKey());
                    } else {
                        subscriptionLists.remove(change.getKey());
                    }
                }
            }
        }
    }
}
