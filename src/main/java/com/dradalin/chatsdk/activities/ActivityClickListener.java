/*
 * Click listener that passes the click, with the clicked view, to one of six static methods on
 * ASAPPChatActivity, chosen by the action code fixed at construction.
 */
package com.dradalin.chatsdk.activities;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;

    public final ASAPPChatActivity activity;

    public ActivityClickListener(ASAPPChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 4 select p, q, i, j and l. Every other code, whether negative or above 4,
        // falls through to r, so an unexpected code still calls r rather than doing nothing.
        switch (this.action) {
            case 0:
                ASAPPChatActivity.p(this.activity, view);
                return;
            case 1:
                ASAPPChatActivity.q(this.activity, view);
                return;
            case 2:
                ASAPPChatActivity.i(this.activity, view);
                return;
            case 3:
                ASAPPChatActivity.j(this.activity, view);
                return;
            case 4:
                ASAPPChatActivity.l(this.activity, view);
                return;
            default:
                ASAPPChatActivity.r(this.activity, view);
                return;
        }
    }
}
