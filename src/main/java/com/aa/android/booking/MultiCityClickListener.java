/*
 * Forwards a click inside one multi-city flight row to a static handler on MultiCityFlightAdapter,
 * passing the adapter, the row's binding holder and the clicked view. The action number fixed at
 * construction picks the handler, so each button in a row gets its own instance.
 */
package com.aa.android.booking;

import android.view.View;

public final class MultiCityClickListener implements View.OnClickListener {
    public final int action;
    public final MultiCityFlightAdapter adapter;
    /**
     * Captured at construction, so the handler always acts on the holder this listener was created
     * with, not on whichever row is clicked later.
     */
    public final MultiCityFlightAdapter.MultiCityBindingHolder holder;

    public MultiCityClickListener(MultiCityFlightAdapter adapter, MultiCityFlightAdapter.MultiCityBindingHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MultiCityFlightAdapter.onFromAirportClick(this.adapter, this.holder, view);
                return;
            case 1:
                MultiCityFlightAdapter.onFromAirportLocationClick(this.adapter, this.holder, view);
                return;
            case 2:
                MultiCityFlightAdapter.onToAirportClick(this.adapter, this.holder, view);
                return;
            case 3:
                MultiCityFlightAdapter.onToAirportLocationClick(this.adapter, this.holder, view);
                return;
            case 4:
                MultiCityFlightAdapter.onDepartDateClick(this.adapter, this.holder, view);
                return;
            case 5:
                MultiCityFlightAdapter.onDeleteFlightClick(this.adapter, this.holder, view);
                return;
            // Actions 0 to 5 map to the cases above; any other value, such as 6, runs the
            // swap-locations handler.
            default:
                MultiCityFlightAdapter.onSwapLocationClick(this.adapter, this.holder, view);
                return;
        }
    }
}
