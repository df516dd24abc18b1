/*
 * Sends every click on the new-message indicator to
 * ASAPPNewMessageIndicatorView.forwardIndicatorClick together with the stored indicator view.
 */
package com.dradalin.chatsdk.views.chat;

import android.view.View;

public final class NewMessageIndicatorClickListener implements View.OnClickListener {

    public final int type;
    public final ASAPPNewMessageIndicatorView indicatorView;

    public NewMessageIndicatorClickListener(ASAPPNewMessageIndicatorView indicatorView, int type) {
        this.type = type;
        this.indicatorView = indicatorView;
    }

    @Override
    public final void onClick(View view) {
        // The switch has only a default branch, so the type value never changes the outcome.
        switch (this.type) {
            default:
                ASAPPNewMessageIndicatorView.forwardIndicatorClick(this.indicatorView, view);
                return;
        }
    }
}
