/*
 * One LiveData observer class that routes each changed value to a static handler on the flight
 * card activity, chosen by the id given at construction. Ids 0 through 8 each map to their own
 * handler, and any other id falls through to the ineligible deep link handler.
 */
package com.aa.android.flightinfo.view;

import androidx.lifecycle.Observer;

import com.aa.android.changetrip.model.NativeIneligibleDeepLink;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.data2.entity.manage.PopupContent;

public final class FlightcardActivityObserver implements Observer {
    public final int observerId;
    public final AAFlightcardActivity activity;

    public FlightcardActivityObserver(AAFlightcardActivity aAFlightcardActivity, int observerId) {
        this.observerId = observerId;
        this.activity = aAFlightcardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case casts the raw value to the type its handler takes. An observer must therefore
        // observe only data of that type, or the cast throws ClassCastException; for example, ids
        // 1 and 4 through 7 need Boolean values.
        switch (this.observerId) {
            case 0:
                AAFlightcardActivity.onMultiMessageChanged(this.activity, (MultiMessageModel) obj);
                return;
            case 1:
                AAFlightcardActivity.onLoadingChanged(this.activity, (Boolean) obj);
                return;
            case 2:
                AAFlightcardActivity.onBannerMessageChanged(this.activity, (MultiMessageModel) obj);
                return;
            case 3:
                AAFlightcardActivity.onSelectedSegmentChanged(this.activity, (Integer) obj);
                return;
            case 4:
                AAFlightcardActivity.onRefreshChanged(this.activity, (Boolean) obj);
                return;
            case 5:
                AAFlightcardActivity.onErrorChanged(this.activity, (Boolean) obj);
                return;
            case 6:
                AAFlightcardActivity.onEmptyStateChanged(this.activity, (Boolean) obj);
                return;
            case 7:
                AAFlightcardActivity.onDataReloadChanged(this.activity, (Boolean) obj);
                return;
            case 8:
                AAFlightcardActivity.showPopup(this.activity, (PopupContent) obj);
                return;
            default:
                AAFlightcardActivity.showIneligibleDeepLink(this.activity, (NativeIneligibleDeepLink) obj);
                return;
        }
    }
}
