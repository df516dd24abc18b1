/*
 * Dispatches clicks on the enrollment screen. Selector 0 calls the birth-date handler and any
 * other value calls the submit handler, each with the held activity and the clicked view.
 */
package com.aa.android.view;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int selector;

    public final EnrollmentActivity activity;

    public ViewClickListener(EnrollmentActivity enrollmentActivity, int selector) {
        this.selector = selector;
        this.activity = enrollmentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                EnrollmentActivity.onBirthDateClick(this.activity, view);
                return;
            default:
                EnrollmentActivity.onSubmitClick(this.activity, view);
                return;
        }
    }
}
