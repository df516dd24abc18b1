/*
 * Binds a list row's two required TextViews, found by the aircraft_code and aircraft_name ids, to
 * the matching ViewHolder fields, casting each found view to the field's type. Unbind nulls both
 * fields, so the holder no longer refers to the row's views.
 */
package com.aa.android.view.aircraft;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class AircraftSelectionActivity$ViewHolder$$ViewBinder<T extends AircraftSelectionActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.aircraft_code, "field 'aircraftCode'");
        target.aircraftCode = finder.castView(view, R.id.aircraft_code, "field 'aircraftCode'");
        view = finder.findRequiredView(source, R.id.aircraft_name, "field 'aircraftName'");
        target.aircraftName = finder.castView(view, R.id.aircraft_name, "field 'aircraftName'");
    }

    @Override public void unbind(T target) {
        target.aircraftCode = null;
        target.aircraftName = null;
    }
}
