/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.automation;

import com.urbanairship.iam.InAppMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Pairs an in-app message with triggers under a random UUID id; built schedules share the
 * builder's trigger list.
 */
public class Schedule {
    private final String id = UUID.randomUUID().toString();
    private final InAppMessage message;
    private final List<Trigger> triggers;

    private Schedule(InAppMessage message, List<Trigger> triggers) { this.message = message; this.triggers = triggers; }

    public static Builder newBuilder(InAppMessage message) { return new Builder(message); }

    public String getId() { return id; }
    public InAppMessage getData() { return message; }
    public List<Trigger> getTriggers() { return triggers; }

    public static class Builder {
        private final InAppMessage message;
        private final List<Trigger> triggers = new ArrayList<>();

        Builder(InAppMessage message) { this.message = message; }

        public Builder addTrigger(Trigger trigger) { triggers.add(trigger); return this; }
        public Schedule build() { return new Schedule(message, triggers); }
    }
}
