/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.automation;

public class Trigger {
    public static final int ACTIVE_SESSION = 9;
    private final int type;
    private final double goal;

    Trigger(int type, double goal) { this.type = type; this.goal = goal; }

    public int getType() { return type; }
    public double getGoal() { return goal; }
}
