/*
 * Routes a view click to one of four static handlers on SSRAddLapInfantActivity, chosen by the
 * action code fixed at construction and called with the stored activity and the clicked view.
 */
package com.aa.android.ssr;

import android.view.View;

public final class SSRAddLapInfantClickListener implements View.OnClickListener {
    public final int action;
    public final SSRAddLapInfantActivity activity;

    public SSRAddLapInfantClickListener(SSRAddLapInfantActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 2 map to initViewsLambda17, 14 and 15; every other value, such as 3 or
        // -1, reaches initViewsLambda16.
        switch (this.action) {
            case 0:
                SSRAddLapInfantActivity.initViewsLambda17(this.activity, view);
                return;
            case 1:
                SSRAddLapInfantActivity.initViewsLambda14(this.activity, view);
                return;
            case 2:
                SSRAddLapInfantActivity.initViewsLambda15(this.activity, view);
                return;
            default:
                SSRAddLapInfantActivity.initViewsLambda16(this.activity, view);
                return;
        }
    }
}
