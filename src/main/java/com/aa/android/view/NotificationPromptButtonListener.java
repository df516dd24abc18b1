/*
 * Routes a click on the notification prompt to the activity's allow handler when selector is 0.
 * Any other selector value goes to the not-now handler. Each handler receives the held activity
 * and the clicked view.
 */
package com.aa.android.view;

import android.view.View;

public final class NotificationPromptButtonListener implements View.OnClickListener {
    public final int selector;

    public final NotificationPromptActivity activity;

    public NotificationPromptButtonListener(NotificationPromptActivity notificationPromptActivity, int selector) {
        this.selector = selector;
        this.activity = notificationPromptActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                NotificationPromptActivity.onAllowButtonClick(this.activity, view);
                return;
            default:
                NotificationPromptActivity.onNotNowButtonClick(this.activity, view);
                return;
        }
    }
}
