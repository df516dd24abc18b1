/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.automation;

public class Triggers {
    public static ActiveSessionTriggerBuilder newActiveSessionTriggerBuilder() { return new ActiveSessionTriggerBuilder(); }

    public static class ActiveSessionTriggerBuilder {
        private double goal = 1;

        public ActiveSessionTriggerBuilder setGoal(double goal) { this.goal = goal; return this; }
        public Trigger build() { return new Trigger(Trigger.ACTIVE_SESSION, goal); }
    }
}
