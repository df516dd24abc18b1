/*
 * Adapts the view model's decommission callback to AmericanActivity, forwarding each received
 * decommission and forced flag to the activity's decommission dialog.
 */
package com.aa.android.ui.american.view;

import com.aa.android.ui.american.decommission.viewmodel.DecommissionViewModel;
import com.aa.data2.decommission.entity.DecommissionV2;

public final class DecommissionDialogCallback implements DecommissionViewModel.DecommissionDataCallback {

    public final int kind;

    public final AmericanActivity activity;

    public DecommissionDialogCallback(AmericanActivity activity, int kind) {
    	this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDecommissionDataReceived(DecommissionV2 decommission, boolean forced) {
		// Goes through the static helper because the dialog method is private.
		AmericanActivity.showDecommission(activity, decommission, forced);
    }
}
