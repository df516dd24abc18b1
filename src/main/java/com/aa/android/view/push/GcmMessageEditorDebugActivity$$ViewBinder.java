/*
 * Connects each view field of the message editor activity to its view in the inflated layout, and
 * later releases those fields. bind looks up every id on the given source through the ButterKnife
 * finder, casts the view to the field's declared type and assigns it to the target. unbind sets
 * the same twenty fields back to null. The ids and field names here must match the @Bind fields of
 * the activity one for one, so adding, renaming or retyping a field there needs the same change in
 * both methods here.
 */
package com.aa.android.view.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.view.widget.textview.AAEditText;
import com.aa.android.view.widget.textview.AATextView;

/**
 * T is bounded to the activity so that bind and unbind can assign its fields directly. Those
 * fields have package access, so this class must stay in the same package as the activity.
 */
public class GcmMessageEditorDebugActivity$$ViewBinder<T extends GcmMessageEditorDebugActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. It holds each found view only until that
        // view is cast and stored on the target.
        View view;
        view = finder.findRequiredView(source, R.id.progress_overlay, "field 'progress_overlay'");
        target.progress_overlay = finder.castView(view, R.id.progress_overlay, "field 'progress_overlay'");
        view = finder.findRequiredView(source, R.id.progress_overlay_view, "field 'progress_overlay_view'");
        target.progress_overlay_view = finder.castView(view, R.id.progress_overlay_view, "field 'progress_overlay_view'");
        view = finder.findRequiredView(source, R.id.message_icon_view, "field 'message_icon_view'");
        target.message_icon_view = finder.castView(view, R.id.message_icon_view, "field 'message_icon_view'");
        view = finder.findRequiredView(source, R.id.message_title_edit, "field 'message_title_edit'");
        target.message_title_edit = finder.castView(view, R.id.message_title_edit, "field 'message_title_edit'");
        view = finder.findRequiredView(source, R.id.message_body_edit, "field 'message_body_edit'");
        target.message_body_edit = finder.castView(view, R.id.message_body_edit, "field 'message_body_edit'");
        view = finder.findRequiredView(source, R.id.priority_view, "field 'priority_view'");
        target.priority_view = finder.castView(view, R.id.priority_view, "field 'priority_view'");
        view = finder.findRequiredView(source, R.id.category_edit, "field 'category_edit'");
        target.category_edit = finder.castView(view, R.id.category_edit, "field 'category_edit'");
        view = finder.findRequiredView(source, R.id.four_hour_flight_view, "field 'four_hour_flight_view'");
        target.four_hour_flight_view = finder.castView(view, R.id.four_hour_flight_view, "field 'four_hour_flight_view'");
        view = finder.findRequiredView(source, R.id.canceled_flight_view, "field 'canceled_flight_view'");
        target.canceled_flight_view = finder.castView(view, R.id.canceled_flight_view, "field 'canceled_flight_view'");
        view = finder.findRequiredView(source, R.id.time_change_view, "field 'time_change_view'");
        target.time_change_view = finder.castView(view, R.id.time_change_view, "field 'time_change_view'");
        view = finder.findRequiredView(source, R.id.gate_change_view, "field 'gate_change_view'");
        target.gate_change_view = finder.castView(view, R.id.gate_change_view, "field 'gate_change_view'");
        view = finder.findRequiredView(source, R.id.reinstate_flight_view, "field 'reinstate_flight_view'");
        target.reinstate_flight_view = finder.castView(view, R.id.reinstate_flight_view, "field 'reinstate_flight_view'");
        view = finder.findRequiredView(source, R.id.seat_change_view, "field 'seat_change_view'");
        target.seat_change_view = finder.castView(view, R.id.seat_change_view, "field 'seat_change_view'");
        view = finder.findRequiredView(source, R.id.payload_version_edit, "field 'payload_version_edit'");
        target.payload_version_edit = finder.castView(view, R.id.payload_version_edit, "field 'payload_version_edit'");
        view = finder.findRequiredView(source, R.id.registration_id_edit, "field 'registration_id_edit'");
        target.registration_id_edit = finder.castView(view, R.id.registration_id_edit, "field 'registration_id_edit'");
        view = finder.findRequiredView(source, R.id.record_locator_edit, "field 'record_locator_edit'");
        target.record_locator_edit = finder.castView(view, R.id.record_locator_edit, "field 'record_locator_edit'");
        view = finder.findRequiredView(source, R.id.op_carrier_code_edit, "field 'op_carrier_code_edit'");
        target.op_carrier_code_edit = finder.castView(view, R.id.op_carrier_code_edit, "field 'op_carrier_code_edit'");
        view = finder.findRequiredView(source, R.id.flight_num_edit, "field 'flight_num_edit'");
        target.flight_num_edit = finder.castView(view, R.id.flight_num_edit, "field 'flight_num_edit'");
        view = finder.findRequiredView(source, R.id.depart_airport_edit, "field 'depart_airport_edit'");
        target.depart_airport_edit = finder.castView(view, R.id.depart_airport_edit, "field 'depart_airport_edit'");
        view = finder.findRequiredView(source, R.id.sch_depart_time_edit, "field 'sch_depart_time_edit'");
        target.sch_depart_time_edit = finder.castView(view, R.id.sch_depart_time_edit, "field 'sch_depart_time_edit'");
    }

    @Override
    public void unbind(T target) {
        target.progress_overlay = null;
        target.progress_overlay_view = null;
        target.message_icon_view = null;
        target.message_title_edit = null;
        target.message_body_edit = null;
        target.priority_view = null;
        target.category_edit = null;
        target.four_hour_flight_view = null;
        target.canceled_flight_view = null;
        target.time_change_view = null;
        target.gate_change_view = null;
        target.reinstate_flight_view = null;
        target.seat_change_view = null;
        target.payload_version_edit = null;
        target.registration_id_edit = null;
        target.record_locator_edit = null;
        target.op_carrier_code_edit = null;
        target.flight_num_edit = null;
        target.depart_airport_edit = null;
        target.sch_depart_time_edit = null;
    }
}
