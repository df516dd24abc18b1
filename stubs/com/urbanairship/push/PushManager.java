/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.push;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PushManager {
    private final Set<String> tags = new LinkedHashSet<>();
    private boolean optedIn;

    public boolean areNotificationsOptedIn() { return optedIn; }

    /** The device's channel, as the SDK registers one when it takes off: here an id made on this device. */
    private final String channelId = java.util.UUID.randomUUID().toString();

    public String getChannelId() { return channelId; }

    public void setUserNotificationsEnabled(boolean enabled) { optedIn = enabled; }

    public Set<String> getTags() { return Collections.unmodifiableSet(tags); }

    public TagEditor editTags() { return new TagEditor(); }

    /** Collects adds and removes and applies them together. */
    public class TagEditor {
        private final Set<String> add = new LinkedHashSet<>();
        private final Set<String> remove = new LinkedHashSet<>();

        public TagEditor addTag(String tag) { add.add(tag); remove.remove(tag); return this; }
        public TagEditor removeTag(String tag) { remove.add(tag); add.remove(tag); return this; }
        public void apply() {
            synchronized (tags) { tags.addAll(add); tags.removeAll(remove); }
        }
    }
}
