/*
 * Lets a user pick how many upgrades to buy, shows the rounded subtotal, and hands off to a
 * payment review screen. Inputs come from the fragment arguments. With flight data, the price,
 * purchase limit and minimum (required minus balance) come from that object, and eligible segments
 * are listed with show/hide animations. Without it, a price and limit are read from two extras and
 * the status card is hidden. The add and subtract buttons move a count that is kept in both
 * upgradesToBuy and the displayed text, bounded by minUpgradesToBuy and the limit. onCreate sets
 * the data before onCreateView builds and wires the views, and the count and both expanded flags
 * are carried across recreation in the saved state bundle.
 */
package com.aa.android.view.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.intents.IntentFactory;
import com.aa.android.model.payment.PaymentInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Purchase review fragment. Used for purchasing 500 mile upgrades
 *
 */
public class UpgradePurchaseReviewFragment extends AAFragment {

	/**
	 * Keys for the saved instance state bundle written in onSaveInstanceState and read back in
	 * onCreate.
	 */
	private static final String upgradesToBuyKey = "upgradesToBuy";
	private static final String isTtlUpgradesExpandedKey = "isTtlUpgradesExpanded";
	private static final String isSegmentsExpandedKey = "isSegmentsExpandedKey";
	/**
	 * These are static, so every instance of this fragment shares one price and one limit, and
	 * whichever instance ran onCreate last sets them.
	 */
	private static double upgradeUnitPrice = 0;
	private static int maxUpgradesToBuyLimit = 0;
	@Bind(R.id.add_upgrades_button) Button add_upgrades_button;
	@Bind(R.id.subtract_upgrades_button) Button subtract_upgrades_button;
	@Bind(R.id.total_upgrades_view) TextView total_upgrades_view;
	@Bind(R.id.upgrades_count_toggle) ImageView upgrades_count_toggle;
	@Bind(R.id.balance_required_layout) LinearLayout balance_required_layout;
	@Bind(R.id.subtotal_label) TextView subtotal_label;
	@Bind(R.id.segments_layout) LinearLayout segments_layout;
	@Bind(R.id.next_button) Button next_button;
	/**
	 * getSegmentLayout fills both lists with one or two animators per listed segment, and
	 * toggleSegmentDetail plays a whole list together.
	 */
	private List<ObjectAnimator> segmentViewOnShowAnimators = new ArrayList<ObjectAnimator>();
	private List<ObjectAnimator> segmentViewOnHideAnimators = new ArrayList<ObjectAnimator>();
	private Animation slideInUpAnimation;
	private Animation slideDownOutAnimation;
	private FlightData flightData;
	private SegmentData segmentData;
	/**
	 * Stays 0 when there is no flight data, while the count starts at 1, so the count can then be
	 * stepped down to 0 (see updateUpgrades).
	 */
	private int minUpgradesToBuy = 0;
	private int upgradesToBuy = 1;
	/**
	 * These mirror the expanded state of the balance panel and the segment details, so it can be
	 * saved and replayed in onCreateView.
	 */
	private boolean isTtlUpgradesExpanded = false;
	private boolean isSegmentsExpanded = false;

	@OnClick(R.id.segment_detail_toggle)
	public void onSegmentDetailToggleClick(View view) {
		toggleSegmentDetail();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments is dereferenced directly, so arguments must be set, but either parcelable
		// may be absent.
		flightData = getArguments().getParcelable(FlightData.getExtraKey());
		segmentData = getArguments().getParcelable(SegmentData.getExtraKey());

		if (flightData == null) {
			upgradeUnitPrice = getArguments().getDouble("com.aa.android.upgrade_price");
			maxUpgradesToBuyLimit = getArguments().getInt("com.aa.android.max_purchase_limit");
		}
		else {
			upgradeUnitPrice = flightData.getUpgradeUnitPrice().doubleValue();
			maxUpgradesToBuyLimit = flightData.getUpgradePurchaseLimit();
			// Example: 5 upgrades required and 2 in the balance give a minimum of 3, and the count
			// starts at 3.
			minUpgradesToBuy = flightData.getTotalUpgradesRequired() - flightData.getTotalUpgradesBalance();
			upgradesToBuy = minUpgradesToBuy;
		}

		// Saved values override the ones derived above, so the chosen count survives recreation.
		// The minimum and limit are recomputed from the arguments every time.
		if (savedInstanceState != null) {
			upgradesToBuy = savedInstanceState.getInt(upgradesToBuyKey);
			isTtlUpgradesExpanded = savedInstanceState.getBoolean(isTtlUpgradesExpandedKey);
			isSegmentsExpanded = savedInstanceState.getBoolean(isSegmentsExpandedKey);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(upgradesToBuyKey, upgradesToBuy);
		outState.putBoolean(isTtlUpgradesExpandedKey, isTtlUpgradesExpanded);
		outState.putBoolean(isSegmentsExpandedKey, isSegmentsExpanded);
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_upgrade_purchase_review, container, false);
		// Fills every @Bind field, so it must come before any use of them below.
		ButterKnife.bind(this, view);

		upgrades_count_toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleUpgradesCount();
			}
		});

		// With neither parcelable present, this is a standalone purchase: the count toggle and
		// status card are hidden and a disclaimer replaces the unconfirmed text.
		if (flightData == null && segmentData == null) {
			upgrades_count_toggle.setVisibility(View.GONE);
			view.findViewById(R.id.upgrades_status_card_view).setVisibility(View.GONE);
			((TextView) ButterKnife.findById(view, R.id.upgrade_unconfirmed_view)).setText(getString(R.string.upgrade_24_hour_disclaimer));
		} else {
			TextView upgrades_required_view = (TextView) ButterKnife.findById(view, R.id.upgrades_required_view);
			TextView account_balance_view = (TextView) ButterKnife.findById(view, R.id.account_balance_view);
			upgrades_required_view.setText(String.valueOf(flightData.getTotalUpgradesRequired()));
			account_balance_view.setText(String.valueOf(flightData.getTotalUpgradesBalance()));
			setFlightSegments();
		}

		// Shows either the initial count or the one restored from saved state, with its subtotal.
		total_upgrades_view.setText(String.valueOf(upgradesToBuy));
		setSubtotal(upgradesToBuy, upgradeUnitPrice);

		// set on click listeners for number of upgrades to buy add/subtract buttons
		add_upgrades_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateUpgrades(true);
			}
		});

		subtract_upgrades_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateUpgrades(false);
			}
		});

		// At the minimum, subtracting is blocked up front. Later enabling and disabling of both
		// buttons happens in updateUpgrades.
		if (upgradesToBuy == minUpgradesToBuy) {
			subtract_upgrades_button.setEnabled(false);
		}

		next_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The count is parsed back from the displayed text, which updateUpgrades keeps in
				// step with upgradesToBuy.
				int upgrades_to_buy = Integer.valueOf(total_upgrades_view.getText().toString());
				Intent intent;

				// The standalone path sends a fresh PaymentInfo with the bare count. The other
				// path stores the count on flightData and passes that object along with the chosen
				// segment.
				if (flightData == null && segmentData == null) {
					intent = IntentFactory.getPaymentReview500MileIntent(getActivity(), new PaymentInfo(), upgrades_to_buy, upgradeUnitPrice);
				}
				else {
					AAnalytics.trackState(getActivity(), R.string.screen_500MileReviewAmountAndPayment);
					flightData.setTotalUpgradesToBuy(upgrades_to_buy);
					intent = IntentFactory.getPaymentReview500MileIntent(getActivity(), flightData.getPaymentInfo(), flightData, segmentData, upgradeUnitPrice);
				}

				// Launched through the activity, so the result for request code 800 is delivered
				// to the activity's onActivityResult.
				getActivity().startActivityForResult(intent, 800);
			}
		});

		// Both animations must be loaded before the state replay below, because
		// toggleUpgradesCount starts one of them.
		slideInUpAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
				R.anim.slide_in_up);
		slideDownOutAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
				R.anim.slide_down_out);
		slideDownOutAnimation.setDuration(200);

		// toggleUpgradesCount decides its direction from the panel's visibility, so one call when
		// the saved flag is true shows the panel again and sets the flag back to true.
		if (isTtlUpgradesExpanded)
			toggleUpgradesCount();

		if (isSegmentsExpanded)
			toggleSegmentDetail();

		return view;
	}

	/**
	 * The total is rounded up from the exact product, not from the rounded unit price. Example: 3
	 * upgrades at 29.5 gives ceil(88.5) = 89 as the total and ceil(29.5) = 30 as the unit price,
	 * passed in the order total, count, unit price.
	 */
	private void setSubtotal (int upgradeCount, double unitPrice) {

		subtotal_label.setText(String.format(getString(R.string.upgrade_cost_subtotal_format),
				Double.valueOf(Math.ceil(upgradeCount * unitPrice)).intValue(), upgradeCount,
				Double.valueOf(Math.ceil(unitPrice)).intValue()));
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields after the view is gone, so any later use of them finds null.
		ButterKnife.unbind(this);
	}

	/**
	 * The direction is taken from the layout's current visibility, and the flag is updated only so
	 * it can be saved.
	 */
	private void toggleUpgradesCount() {
		if (balance_required_layout.getVisibility() == View.GONE) {
			balance_required_layout.startAnimation(slideInUpAnimation);
			balance_required_layout.setVisibility(View.VISIBLE);
			isTtlUpgradesExpanded = true;
		}
		else {
			balance_required_layout.startAnimation(slideDownOutAnimation);
			balance_required_layout.setVisibility(View.GONE);
			isTtlUpgradesExpanded = false;
		}
	}

	/**
	 * The direction comes from isSegmentsExpanded, and the visibility changes happen in
	 * AnimationListenerShowHide when each animator ends. With no listed segments, both lists are
	 * empty and the set animates nothing.
	 */
	private void toggleSegmentDetail() {

		AnimatorSet set = new AnimatorSet();

		if (isSegmentsExpanded) {
			set.playTogether((ObjectAnimator[]) segmentViewOnHideAnimators.toArray(new ObjectAnimator[segmentViewOnHideAnimators.size()]));
		}
		else {
			set.playTogether((ObjectAnimator[]) segmentViewOnShowAnimators.toArray(new ObjectAnimator[segmentViewOnShowAnimators.size()]));
		}

		set.setDuration(200);
		set.start();

		isSegmentsExpanded = !isSegmentsExpanded;
	}

	// returns 0 if can't increment otherwise returns the updated upgrades count
	private int canUpdateUpgrades(boolean addUpdate) {
		// Example: with 3 shown, a minimum of 3 and a limit of 10, subtracting gives 2, which is
		// below 3, so the method returns 0. Adding gives 4, which is returned.
		int total = Integer.valueOf(total_upgrades_view.getText().toString());

		if (addUpdate) {
			total++;
		} else {
			total--;
		}

		return (total > maxUpgradesToBuyLimit || total < minUpgradesToBuy) ? 0 : total;
	}

	private void updateUpgrades(boolean addUpdate) {

		// Example with no flight data (minimum 0) and 1 shown: subtracting returns 0, which passes
		// the range check below, so 0 is displayed, next is disabled, add is enabled and subtract
		// is disabled.
		int total = canUpdateUpgrades(addUpdate);

		// A return of 0 disables the next button, whether the step was refused or the count
		// reached 0.
		next_button.setEnabled(total != 0);

		// The count and subtotal change only for an in-range result, so a refused step with a
		// minimum above 0 leaves them as they were.
		if (total >= minUpgradesToBuy && total <= maxUpgradesToBuyLimit) {
			upgradesToBuy = total;
			total_upgrades_view.setText(String.valueOf(total));
			setSubtotal(total, (flightData == null) ? upgradeUnitPrice : upgradeUnitPrice);
		}

		// Add stays available below the limit and turns off exactly at it.
		if (total >= minUpgradesToBuy && total < maxUpgradesToBuyLimit) {
			add_upgrades_button.setEnabled(true);
		} else if (total == maxUpgradesToBuyLimit) {
			add_upgrades_button.setEnabled(false);
		}

		// Subtract stays available above the minimum and turns off exactly at it.
		if (total <= maxUpgradesToBuyLimit && total > minUpgradesToBuy) {
			subtract_upgrades_button.setEnabled(true);
		} else if (total == minUpgradesToBuy) {
			subtract_upgrades_button.setEnabled(false);
		}
	}

	private void setFlightSegments() {

		// Only segments that have upgrade info, can be checked in, and are Requested or Confirmed
		// get a row in segments_layout.
		List<SegmentData> segments = flightData.getSegments();

		for (int i = 0; segments.size() > i; i++) {

			SegmentData segmentData = segments.get(i);
            // only process requested or confirmed segments
			if (segmentData.getUpgradeInfo() != null && segmentData.canCheckIn() &&
              (segmentData.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Requested) ||
                      segmentData.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Confirmed))) {

				//keep track of only segments with confirmed upgrades. If multiple
				// confirmed upgrades are returned, only the LAST one is kept
				if (segmentData.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Confirmed)) {
					// The loop variable shadows the field, hence this. The field is what the next
					// button later passes to the payment intent.
					this.segmentData = segmentData;
				}

				// The divider flag and the index are based on position in the full segment list,
				// not the filtered one. The divider is hidden only when this is the list's last
				// segment.
				segments_layout.addView(getSegmentLayout(
						segments.get(i),
						((i + 1) != segments.size()) ? true : false,
						i));
			}
		}
	}

	private View getSegmentLayout(SegmentData data, boolean showDividerIn, int index) {

		// A segment with operator code "US" shows the operator name as its flight label. It also
		// takes the raw upgrade type as its type text and gets no miles row or animator.
		boolean usAirAllianceSegment = "US".equals(data.getOperatorCode());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated with no parent, so the row's own layout params are applied only when
		// segments_layout adds it.
		View segmentLayout = inflater.inflate(R.layout.flight_upgrade_500_sys_status2, null);

		TextView flight_number_label = (TextView) ButterKnife.findById(segmentLayout, R.id.flight_number_label);
		TextView departing_label = (TextView) ButterKnife.findById(segmentLayout, R.id.departing_label);
		TextView miles = (TextView) ButterKnife.findById(segmentLayout, R.id.miles);
		TextView upgrade_count_label = (TextView) ButterKnife.findById(segmentLayout, R.id.upgrade_count_label);
		TextView upgrade_type_label = (TextView) ButterKnife.findById(segmentLayout, R.id.upgrade_type_label);
		TextView requested_confirmed_label = (TextView) ButterKnife.findById(segmentLayout, R.id.requested_confirmed_label);
		TextView upgrade_message = (TextView) ButterKnife.findById(segmentLayout, R.id.upgrade_message);
		View divider = ButterKnife.findById(segmentLayout, R.id.divider);

		// Each label is tagged under R.id.espresso with the row index and a name, for example
		// "2:milesLabel". With no format specifiers, String.format returns the text unchanged.
		flight_number_label.setTag(R.id.espresso,String.format( index+":flightNumberLabel"));
		departing_label.setTag(R.id.espresso,String.format( index+":departingLabel"));
		miles.setTag(R.id.espresso,String.format( index+":milesLabel"));
		upgrade_count_label.setTag(R.id.espresso,String.format( index+":upgradeCountLabel"));
		upgrade_type_label.setTag(R.id.espresso,String.format( index+":upgradeTypeLabel"));
		requested_confirmed_label.setTag(R.id.espresso, String.format(index+":requestedConfirmedLabel"));
		upgrade_message.setTag(R.id.espresso,String.format( index+":upgradeMessageLabel"));

		//show hide animations
		miles.setVisibility(View.GONE);
		// Both labels start hidden, and the show animator's end listener flips them to visible
		// once the slide ends.
		departing_label.setVisibility(View.GONE);

		AnimationListenerShowHide animationListenerShowHide = new AnimationListenerShowHide(departing_label);
		ObjectAnimator showAnimator = new ObjectAnimator();
		// The show animator slides the label from an offset of 100 to 0. The hide animator slides
		// it from 0 to 25, and its end listener then flips the label to gone.
		showAnimator = ObjectAnimator.ofFloat(departing_label, "translationY", 100, 0);
		showAnimator.addListener(animationListenerShowHide);
		segmentViewOnShowAnimators.add(showAnimator);
		ObjectAnimator hideAnimator = new ObjectAnimator();
		hideAnimator = ObjectAnimator.ofFloat(departing_label, "translationY", 0, 25);
		hideAnimator.addListener(animationListenerShowHide);
		segmentViewOnHideAnimators.add(hideAnimator);
		//flight number
		flight_number_label.setText(usAirAllianceSegment ?
				data.getOperatorName()  :
				getString(R.string.upgrade_review_flight_number_label, data.getFlight(), data.getOandD()));

		if (data.getRawDepartTime() != null) {
			departing_label.setText(getString(R.string.departs) + ": " + DateTimeUtils.getAADateStr(data.getRawDepartTime().getDateTime()));
		}

		// The upgrade type string is looked up once here and drives both the count/type branch and
		// the miles row below.
		SegmentData.UpgradeType upgradeType = SegmentData.UpgradeType.fromString(data.getUpgradeInfo().getUpgradeType());
		if (usAirAllianceSegment || upgradeType.equals(SegmentData.UpgradeType.SystemwideUpgrade) ||
				upgradeType.equals(SegmentData.UpgradeType.MileageAward)) {

			upgrade_count_label.setVisibility(View.GONE);
			upgrade_type_label.setText(data.getUpgradeInfo().getUpgradeType());
		} else {
			if (upgradeType.equals(SegmentData.UpgradeType.FiveHundredMile)) {
				// A required count of 0 hides the count label. A count of 1 uses the singular
				// text, and any other count uses the plural text.
				switch (data.getUpgradeInfo().getUpgradesRequired()) {
					case 0:
						upgrade_count_label.setVisibility(View.GONE);
						upgrade_type_label.setText(getString(R.string.five_hundred_mile_upgrade));
						break;
					case 1:
						upgrade_count_label.setText(String.valueOf(data.getUpgradeInfo().getUpgradesRequired()));
						upgrade_type_label.setText(getString(R.string.upgrade_segment_required));
						break;
					default:
						upgrade_count_label.setText(String.valueOf(data.getUpgradeInfo().getUpgradesRequired()));
						upgrade_type_label.setText(getString(R.string.upgrades_segment_required));
						break;
				}
			}
			miles.setText(String.valueOf(data.getUpgradeInfo().getMiles()) + " miles");
			//show hide animations

			animationListenerShowHide = new AnimationListenerShowHide(miles);
			showAnimator = new ObjectAnimator();
			showAnimator = ObjectAnimator.ofFloat(miles, "translationY", 100, 0);
			showAnimator.addListener(animationListenerShowHide);
			segmentViewOnShowAnimators.add(showAnimator);
			// the miles label is toggled when the departing label's hide animation ends
			hideAnimator.addListener(animationListenerShowHide);
			hideAnimator = new ObjectAnimator();
			hideAnimator = ObjectAnimator.ofFloat(miles, "translationY", 0, 100);
			segmentViewOnHideAnimators.add(hideAnimator);
		}

        // set request status text and color
		String key = data.getUpgradeInfo().getUpgradeStatus().getUpgradeStatusName();

		// Text color depends on the status. Any status other than Requested or Confirmed keeps the
		// layout's default color.
		if (data.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Requested)) {
			requested_confirmed_label.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
		} else if (data.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Confirmed)) {
			requested_confirmed_label.setTextColor(getResources().getColor(R.color.american_dark_blue_grey_transparent));
		}

        requested_confirmed_label.setText(key);

        StringBuilder messagesBuilder = new StringBuilder();

        // This may overwrite the type text set above, depending on whether the upgrade type is
        // empty.
        setUpgradeMessages(data, upgrade_type_label, upgrade_message);

		if (showDividerIn) {
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}

		return segmentLayout;
	}

    /**
     * Messages containing "Complimentary" go first in medium grey, then a newline, then the rest
     * in dark grey. Example: ["A", "Complimentary X", "B"] becomes "Complimentary X" followed by
     * "A\nB".
     */
    private void setUpgradeMessages(SegmentData data, TextView upgradeTypeLabel, TextView upgradeMessageLabel) {
        //organizing upgradeMessages into a list of complimentary and other
        List<String> complimentaryOthersList = new ArrayList<>();
        List<String> otherList = new ArrayList<>();
        for (String upgradeMessage : data.getUpgradeInfo().getUpgradeMessages()) {
            if (upgradeMessage.contains("Complimentary")) {
                complimentaryOthersList.add(upgradeMessage);
            } else {
                otherList.add(upgradeMessage);
            }
        }

        // without an upgrade type the messages go into the type label, otherwise into the message label
        if (data.getUpgradeInfo().getUpgradeType().length() == 0) {
            upgradeMessageLabel.setVisibility(View.GONE);
        } else {
            // The parameter is reassigned so that every write below lands on the message label
            // instead of the type label.
            upgradeTypeLabel = upgradeMessageLabel;
        }

        String otherJoinedStr = StringUtils.join(otherList, "\n");

        // With no complimentary messages, the other messages are set as plain text with no color
        // span.
        if (complimentaryOthersList.isEmpty()) {
            upgradeTypeLabel.setText(otherJoinedStr);
        } else {
            String complimentaryOthersJoinedStr = StringUtils.join(complimentaryOthersList, "\n");
            Spannable span = new SpannableString(complimentaryOthersJoinedStr);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.american_medium_grey)), 0, complimentaryOthersJoinedStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            upgradeTypeLabel.setText(span);

            Spannable defaultColorSpan = new SpannableString(otherJoinedStr);
            defaultColorSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.american_dark_grey_black)), 0, otherJoinedStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // append keeps the span already set, so the two color runs sit side by side in one
            // label.
            upgradeTypeLabel.append("\n");
            upgradeTypeLabel.append(defaultColorSpan);
        }
    }

	/**
	 * One instance is shared by a view's show and hide animators. Each end event flips that view's
	 * visibility, so show and hide must alternate to stay in step.
	 */
	private class AnimationListenerShowHide implements Animator.AnimatorListener {
		private View view;

		public AnimationListenerShowHide(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animator animator) {

		}

		@Override
		public void onAnimationEnd(Animator animator) {
			// The listener toggles visibility rather than setting a fixed value. Because a
			// cancelled animator also reports its end, a cancel still flips the view.
			boolean gone = view.getVisibility() == View.GONE;
			if (gone) {
				view.setVisibility(View.VISIBLE);
			}
			else {
				view.setVisibility(View.GONE);
			}
		}

		@Override
		public void onAnimationCancel(Animator animator) {
		}

		@Override
		public void onAnimationRepeat(Animator animator) {
		}
	}
}
