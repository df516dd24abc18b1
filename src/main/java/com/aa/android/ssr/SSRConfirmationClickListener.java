/*
 * Forwards a click to SSRConfirmationActivity: action 0 calls initViewsLambda2 and every other
 * action value calls initViewsLambda3, each given the stored activity and the clicked view.
 */
package com.aa.android.ssr;

import android.view.View;

public final class SSRConfirmationClickListener implements View.OnClickListener {
    public final int action;
    public final SSRConfirmationActivity activity;

    public SSRConfirmationClickListener(SSRConfirmationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SSRConfirmationActivity.initViewsLambda2(this.activity, view);
                return;
            default:
                SSRConfirmationActivity.initViewsLambda3(this.activity, view);
                return;
        }
    }
}
