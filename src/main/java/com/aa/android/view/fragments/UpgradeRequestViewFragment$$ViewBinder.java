/*
 * Binds the four view fields of the upgrade request fragment to views found by resource id in the
 * inflated layout, and clears them again on unbind. Each lookup is required, so a missing id or a
 * view of the wrong type makes binding fail at once rather than leaving a field null.
 */
package com.aa.android.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class UpgradeRequestViewFragment$$ViewBinder<T extends UpgradeRequestViewFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.upgrade_title, "field 'upgrade_title'");
		target.upgrade_title = (TextView) finder.castView(view, R.id.upgrade_title, "field 'upgrade_title'");
		view = finder.findRequiredView(source, R.id.segments_layout, "field 'segments_layout'");
		target.segments_layout = (LinearLayout) finder.castView(view, R.id.segments_layout, "field 'segments_layout'");
		view = finder.findRequiredView(source, R.id.upgrades_disclaimer_view, "field 'upgrades_disclaimer_view'");
		target.upgrades_disclaimer_view = (TextView) finder.castView(view, R.id.upgrades_disclaimer_view, "field 'upgrades_disclaimer_view'");
		// The id here is cont_button while the description string names the field,
		// continue_button, so error messages report the field name.
		view = finder.findRequiredView(source, R.id.cont_button, "field 'continue_button'");
		target.continue_button = (Button) finder.castView(view, R.id.cont_button, "field 'continue_button'");
	}

	@Override
	public void unbind(final T target) {
		// After unbind the fields are null, so any later code that touches them before the next
		// bind will throw.
		target.upgrade_title = null;
		target.segments_layout = null;
		target.upgrades_disclaimer_view = null;
		target.continue_button = null;
	}

}
