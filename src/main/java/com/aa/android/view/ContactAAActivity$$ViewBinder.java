/*
 * Wires ContactAAActivity's views and click handlers to the inflated layout for ButterKnife. bind
 * looks up each required view by id from the source, stores the three phone TextViews and two
 * plain views into the activity's fields, and attaches debouncing click listeners that forward to
 * the activity's three dial handlers. unbind clears only the five field references; the click
 * listeners stay on their views. bind must run after the layout is set, because every lookup is
 * required and fails when an id is absent.
 */
package com.aa.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class ContactAAActivity$$ViewBinder<T extends com.aa.android.view.ContactAAActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	@SuppressWarnings("ConstantConditions")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the target member, so a missing or wrongly typed view is
		// reported against that field or method.
		view = finder.findRequiredView(source, R.id.flight_bookings_phone, "field 'mFlightBookingsPhoneTextView'");
		target.mFlightBookingsPhoneTextView = finder.castView(view, R.id.flight_bookings_phone, "field 'mFlightBookingsPhoneTextView'");
		view = finder.findRequiredView(source, R.id.contact_aadvantage_desk_phone, "field 'mContactAadvantageDeskPhoneTextView'");
		target.mContactAadvantageDeskPhoneTextView = finder.castView(view, R.id.contact_aadvantage_desk_phone, "field 'mContactAadvantageDeskPhoneTextView'");
		view = finder.findRequiredView(source, R.id.contact_mobile_app_issue_phone, "field 'mContactMobileAppIssuePhoneTextView'");
		target.mContactMobileAppIssuePhoneTextView = finder.castView(view, R.id.contact_mobile_app_issue_phone, "field 'mContactMobileAppIssuePhoneTextView'");
		// These two fields are typed View, so the found view is stored directly without castView.
		view = finder.findRequiredView(source, R.id.contact_more_numbers_layout, "field 'mContactMoreNumbersLayout'");
		target.mContactMoreNumbersLayout = view;
		view = finder.findRequiredView(source, R.id.contact_twitter_feedback, "field 'mTwitterFeedbackButton'");
		target.mTwitterFeedbackButton = view;
		// The three click targets are the row layouts, not the phone TextViews inside them. Each
		// listener captures target and calls its handler with no arguments.
		view = finder.findRequiredView(source, R.id.context_flight_bookings_layout, "method 'onFlightBookingsClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onFlightBookingsClick();
			}
		});
		view = finder.findRequiredView(source, R.id.contact_aadvantage_desk_layout, "method 'onContactAAdvantageClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onContactAAdvantageClick();
			}
		});
		view = finder.findRequiredView(source, R.id.contact_mobile_app_issue_layout, "method 'onContactMobileAppClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onContactMobileAppClick();
			}
		});
	}

	@Override public void unbind(T target) {
		target.mFlightBookingsPhoneTextView = null;
		target.mContactAadvantageDeskPhoneTextView = null;
		target.mContactMobileAppIssuePhoneTextView = null;
		target.mContactMoreNumbersLayout = null;
		target.mTwitterFeedbackButton = null;
	}
}
