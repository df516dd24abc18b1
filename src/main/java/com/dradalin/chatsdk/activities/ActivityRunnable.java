/*
 * Runnable that calls one of two static methods on ASAPPChatActivity with the stored activity.
 */
package com.dradalin.chatsdk.activities;

public final class ActivityRunnable implements Runnable {
    public final int action;

    public final ASAPPChatActivity activity;

    public ActivityRunnable(ASAPPChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only code 0 reaches s; any other value runs n.
        switch (this.action) {
            case 0:
                ASAPPChatActivity.s(this.activity);
                return;
            default:
                ASAPPChatActivity.n(this.activity);
                return;
        }
    }
}
