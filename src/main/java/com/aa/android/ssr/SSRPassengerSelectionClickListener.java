/*
 * Dispatches a click to SSRPassengerSelectionActivity: action 0 runs onCreateLambda1, and every
 * other value, such as 1, runs onCreateLambda2, each with the stored activity and the clicked
 * view.
 */
package com.aa.android.ssr;

import android.view.View;

public final class SSRPassengerSelectionClickListener implements View.OnClickListener {
    public final int action;
    public final SSRPassengerSelectionActivity activity;

    public SSRPassengerSelectionClickListener(SSRPassengerSelectionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SSRPassengerSelectionActivity.onCreateLambda1(this.activity, view);
                return;
            default:
                SSRPassengerSelectionActivity.onCreateLambda2(this.activity, view);
                return;
        }
    }
}
