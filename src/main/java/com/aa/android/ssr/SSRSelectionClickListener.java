/*
 * Maps a click to one of three static handlers on SSRSelectionActivity, passing the stored
 * activity and the clicked view.
 */
package com.aa.android.ssr;

import android.view.View;

public final class SSRSelectionClickListener implements View.OnClickListener {
    public final int action;
    public final SSRSelectionActivity activity;

    public SSRSelectionClickListener(SSRSelectionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls initViewsLambda2 and 1 calls handleMultiDeviceOptionSelectedLambda10; all
        // other codes, such as 2, call handleMultiDeviceOptionSelectedLambda11.
        switch (this.action) {
            case 0:
                SSRSelectionActivity.initViewsLambda2(this.activity, view);
                return;
            case 1:
                SSRSelectionActivity.handleMultiDeviceOptionSelectedLambda10(this.activity, view);
                return;
            default:
                SSRSelectionActivity.handleMultiDeviceOptionSelectedLambda11(this.activity, view);
                return;
        }
    }
}
