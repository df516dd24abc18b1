/*
 * Connects a BoardingPassActivity's view fields to the views of its layout and wires the Wi-Fi
 * view's click handler. bind looks up each id in source through the finder, which fails when the
 * view is missing, then casts the view to the field's type; the quoted descriptions only label the
 * field in those failure messages. unbind clears the same fields so the activity stops holding its
 * views, and it is meant to follow a bind on the same target.
 */
package com.aa.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;
import com.aa.android.view.widget.textview.MultilineSpannableTextView;

/**
 * The bound on T lets the binder assign the package-private fields of BoardingPassActivity, and of
 * any subclass, directly.
 */
public class BoardingPassActivity$$ViewBinder<T extends BoardingPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming "field 'mScrollView'" when the layout has no such
    // id, so every view listed in bind must exist in source or binding stops at the first missing
    // one.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.mbp_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.mbp_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.boarding_pass_image, "field 'mBarcodeImageView'");
    target.mBarcodeImageView = finder.castView(view, R.id.boarding_pass_image, "field 'mBarcodeImageView'");
    // mAirpass and mTsaPrecheck are declared as plain View, so the found view is assigned without
    // a cast.
    view = finder.findRequiredView(source, R.id.airpass, "field 'mAirpass'");
    target.mAirpass = view;
    view = finder.findRequiredView(source, R.id.tsa_precheck, "field 'mTsaPrecheck'");
    target.mTsaPrecheck = view;
    view = finder.findRequiredView(source, R.id.group_text, "field 'mGroupText'");
    target.mGroupText = finder.castView(view, R.id.group_text, "field 'mGroupText'");
    view = finder.findRequiredView(source, R.id.airport_text, "field 'mAirportText'");
    target.mAirportText = finder.castView(view, R.id.airport_text, "field 'mAirportText'");
    view = finder.findRequiredView(source, R.id.gate_text, "field 'mGateText'");
    target.mGateText = finder.castView(view, R.id.gate_text, "field 'mGateText'");
    view = finder.findRequiredView(source, R.id.flight_number_text, "field 'mFlightNumberText'");
    target.mFlightNumberText = finder.castView(view, R.id.flight_number_text, "field 'mFlightNumberText'");
    view = finder.findRequiredView(source, R.id.terminal_text, "field 'mTerminalText'");
    target.mTerminalText = finder.castView(view, R.id.terminal_text, "field 'mTerminalText'");
    view = finder.findRequiredView(source, R.id.seat_text, "field 'mSeatText'");
    target.mSeatText = finder.castView(view, R.id.seat_text, "field 'mSeatText'");
    view = finder.findRequiredView(source, R.id.status_text, "field 'mFlightStatusText'");
    target.mFlightStatusText = finder.castView(view, R.id.status_text, "field 'mFlightStatusText'");
    view = finder.findRequiredView(source, R.id.passenger_text, "field 'mPassengerText'");
    target.mPassengerText = finder.castView(view, R.id.passenger_text, "field 'mPassengerText'");
    view = finder.findRequiredView(source, R.id.boarding_text, "field 'mBoardingText'");
    target.mBoardingText = finder.castView(view, R.id.boarding_text, "field 'mBoardingText'");
    view = finder.findRequiredView(source, R.id.record_locator_text, "field 'mRecordLocatorText'");
    target.mRecordLocatorText = finder.castView(view, R.id.record_locator_text, "field 'mRecordLocatorText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
    // One lookup serves both the field and the click method, which is why the description names
    // both of them.
    view = finder.findRequiredView(source, R.id.wifi, "field 'mWifiIcon' and method 'onWifiButtonClick'");
    target.mWifiIcon = finder.castView(view, R.id.wifi, "field 'mWifiIcon'");
    // The debouncing listener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls onWifiButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWifiButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drink, "field 'mDrinkIcon'");
    target.mDrinkIcon = finder.castView(view, R.id.drink, "field 'mDrinkIcon'");
    view = finder.findRequiredView(source, R.id.flight_duration, "field 'mDurationIcon'");
    target.mDurationIcon = finder.castView(view, R.id.flight_duration, "field 'mDurationIcon'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the Wi-Fi view and still refers to
   * target.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mContent = null;
    target.mBarcodeImageView = null;
    target.mAirpass = null;
    target.mTsaPrecheck = null;
    target.mGroupText = null;
    target.mAirportText = null;
    target.mGateText = null;
    target.mFlightNumberText = null;
    target.mTerminalText = null;
    target.mSeatText = null;
    target.mFlightStatusText = null;
    target.mPassengerText = null;
    target.mBoardingText = null;
    target.mRecordLocatorText = null;
    target.mDateText = null;
    target.mWifiIcon = null;
    target.mDrinkIcon = null;
    target.mDurationIcon = null;
  }
}
