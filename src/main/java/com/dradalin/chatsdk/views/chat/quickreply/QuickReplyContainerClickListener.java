/*
 * Forwards each click to QuickReplyAndNewQuestionContainer.notifyNewQuestionTapped, passing the
 * stored container and the clicked view.
 */
package com.dradalin.chatsdk.views.chat.quickreply;

import android.view.View;

public final class QuickReplyContainerClickListener implements View.OnClickListener {

    public final int type;
    public final QuickReplyAndNewQuestionContainer container;

    public QuickReplyContainerClickListener(QuickReplyAndNewQuestionContainer container, int type) {
        this.type = type;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        // Only a default branch exists, so any type value, including zero or a negative one, takes
        // this same path.
        switch (this.type) {
            default:
                QuickReplyAndNewQuestionContainer.notifyNewQuestionTapped(this.container, view);
                return;
        }
    }
}
