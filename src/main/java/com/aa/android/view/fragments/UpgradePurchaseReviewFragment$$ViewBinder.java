/*
 * Binds eight view fields of the review fragment to views that it looks up by resource id in the
 * given source. It also attaches a debounced click on the segment detail toggle that calls the
 * fragment's onSegmentDetailToggleClick. unbind clears those same eight fields. bind has to run
 * before the fragment reads any of these fields, and unbind is meant to run once the fragment's
 * view is torn down.
 */
package com.aa.android.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

/**
 * ButterKnife View Binder for {@link UpgradePurchaseReviewFragment}.
 */
public class UpgradePurchaseReviewFragment$$ViewBinder<T extends UpgradePurchaseReviewFragment>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
		// findRequiredView fails with the quoted description when the id is missing from source,
		// and castView then checks the view's type. A layout that drops or retypes one of these
		// views therefore fails at bind time rather than later.
		target.total_upgrades_view = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.total_upgrades_view, "field 'total_upgrades_view'"),
				R.id.total_upgrades_view, "field 'total_upgrades_view'");
		target.add_upgrades_button = (Button) finder.castView((View) finder.findRequiredView(source,
				R.id.add_upgrades_button, "field 'add_upgrades_button'"),
				R.id.add_upgrades_button, "field 'add_upgrades_button'");
		target.subtract_upgrades_button = (Button) finder.castView((View) finder.findRequiredView(source,
				R.id.subtract_upgrades_button, "field 'subtract_upgrades_button'"),
				R.id.subtract_upgrades_button, "field 'subtract_upgrades_button'");
		target.upgrades_count_toggle = (ImageView) finder.castView((View) finder.findRequiredView(source,
				R.id.upgrades_count_toggle, "field 'upgrades_count_toggle'"),
				R.id.upgrades_count_toggle, "field 'upgrades_count_toggle'");
		target.balance_required_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
				R.id.balance_required_layout, "field 'balance_required_layout'"),
				R.id.balance_required_layout, "field 'balance_required_layout'");
		target.subtotal_label = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.subtotal_label, "field 'subtotal_label'"),
				R.id.subtotal_label, "field 'subtotal_label'");
		target.segments_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
				R.id.segments_layout, "field 'segments_layout'"),
				R.id.segments_layout, "field 'segments_layout'");
		target.next_button = (Button) finder.castView((View) finder.findRequiredView(source,
				R.id.next_button, "field 'next_button'"),
				R.id.next_button, "field 'next_button'");
		((View) finder.findRequiredView(source, R.id.segment_detail_toggle,
				"method 'onSegmentDetailToggleClick'")).setOnClickListener(new DebouncingOnClickListener() {
			// The debouncing wrapper ignores taps that arrive in quick succession, so a burst of
			// taps reaches the fragment's handler once.
			@Override
			public void doClick(final View view) {
				// target is final so the anonymous listener can call back into the fragment that
				// was bound.
				target.onSegmentDetailToggleClick(view);
			}
		});
	}

	@Override
	public void unbind(final T target) {
		// Only the fields are released. The click listener set on the segment detail toggle stays
		// attached to that view.
		target.total_upgrades_view = null;
		target.add_upgrades_button = null;
		target.subtract_upgrades_button = null;
		target.upgrades_count_toggle = null;
		target.balance_required_layout = null;
		target.subtotal_label = null;
		target.segments_layout = null;
		target.next_button = null;
	}
}
