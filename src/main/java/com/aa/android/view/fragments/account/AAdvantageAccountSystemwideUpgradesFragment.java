/*
 * Shows the systemwide upgrades card: valid upgrade entries are listed in one container and
 * expired ones in a separate card that expands and collapses on tap. refreshUi sums the available
 * count of all entries into mBalance, inflates one row per entry into the matching container and
 * shows the total on the last row. After the first layout a listener measures the expired card's
 * expanded and collapsed heights, and a ValueAnimator built on the first tap moves the card
 * between them. Those heights and the expanded flag go through the saved state bundle so a
 * recreated view can restore them.
 */
package com.aa.android.view.fragments.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.SystemwideData;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DateTimeUtils;

public class AAdvantageAccountSystemwideUpgradesFragment extends AAdvantageAccountMenuCardFragment {

	/**
	 * Height of the expired card with its list hidden, never below 72 dp; measured after the first
	 * layout or restored in onCreate.
	 */
	private int mCollapsedCardHeight;
	/**
	 * Height of the expired card as first laid out with its list visible.
	 */
	private int mExpandedCardHeight;
	/**
	 * Whether the expired list is open; flipped only when an animation ends, and restored in
	 * onCreate.
	 */
	private boolean isHistoryViewExpanded;
	/**
	 * True while an expand or collapse runs, so taps in between are ignored.
	 */
	private boolean isHistoryViewAnimating;
	/**
	 * Created on the first tap and reused: start() expands and reverse() collapses.
	 */
	private ValueAnimator valueAnimator;
	/**
	 * Sum of available upgrades over all entries, recomputed on each refreshUi.
	 */
	private int mBalance;

	private TextView mFirstExpiredUpgradeDate;
	private LinearLayout mExpiredUpgradesContainer;
	private View mExpiredUpgradesCardview;
	private LinearLayout mSystemwideUpgradesContainer;

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		setCardName(getString(R.string.aadvantage_systemwide_upgrades));
		setCardLabel(getString(R.string.balance));
		if (getAAdvantageData() != null){

			// mBalance is 0 until refreshUi has summed the entries.
			setCardDetail(AAUtils.commaString(mBalance));
		}
		super.onViewCreated(view, savedInstanceState);

		// Only a fresh view is measured; on recreation the heights already came from the bundle in
		// onCreate.
		if (savedInstanceState == null) {
			final ViewTreeObserver observer = view.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself on its first call so the measurement runs once;
					// the method has a different name before API 16.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}

					// Calculate the minimum collapsed card height
					final int defaultHeight = (int) (72 * getResources().getDisplayMetrics().density);
					// Measured while the expired list is still visible, so this is the full
					// height. Collapsed is the card minus its list, raised to the 72 dp floor: at
					// density 2 the floor is 144 px, so a 600 px card with a 500 px list collapses
					// to 144 px, while a 200 px list would give 400 px.
					mExpandedCardHeight = mExpiredUpgradesCardview.getHeight();
					final int heightDifference = mExpandedCardHeight - mExpiredUpgradesContainer.getHeight();
					if (heightDifference > defaultHeight) {
						mCollapsedCardHeight = heightDifference;
					} else {
						mCollapsedCardHeight = defaultHeight;
					}
					// The list starts collapsed, and is hidden only after both heights were read
					// with it in place.
					mExpiredUpgradesContainer.setVisibility(View.GONE);
				}
			});
		} else {
			//We need to restore the expanded state of the View.
			if (!isHistoryViewExpanded) {
				mExpiredUpgradesContainer.setVisibility(View.GONE);
			} else {
				// Only the arrow icon is switched to its collapse form here; the list's visibility
				// is left as inflated.
				final TextView textView = (TextView) view.findViewById(R.id.history_textview);
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_grey600_18dp, 0);
			}
		}
	}


	@Override
	public void prepareAnimatingContentAnimation() {
		for (int i = 0; i < mSystemwideUpgradesContainer.getChildCount(); i++) {
			mSystemwideUpgradesContainer.getChildAt(i).setTranslationY(getParentViewHeight());
		}
	}

	@Override
	public void startAnimatingContentAnimation() {
		// Same stagger as the summary card: row i starts i × 100 ms later and moves for 500 ms.
		for (int i = 0; i < mSystemwideUpgradesContainer.getChildCount(); i++) {
			mSystemwideUpgradesContainer.getChildAt(i).animate()
					.translationY(0)
					.setStartDelay(i * 100)
					.setInterpolator(new DecelerateInterpolator(2.0f))
					.setDuration(500)
					.start();
		}
	}

	@Override
	public View onCreateContentRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.aadvantage_account_systemwide_upgrades_summary, container, false);
		mFirstExpiredUpgradeDate = ButterKnife.findById(rootView, R.id.first_expired_date);
		mExpiredUpgradesCardview = ButterKnife.findById(rootView, R.id.expired_systemwide_upgrades_cardview);
		mExpiredUpgradesCardview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignoring taps mid-animation keeps isHistoryViewExpanded in step with the card.
				if (!isHistoryViewAnimating) {
					if (valueAnimator == null) {
						// The two heights are captured when the animator is built; later changes
						// to the fields do not reach it.
						valueAnimator = ValueAnimator.ofInt(mCollapsedCardHeight, mExpandedCardHeight);
						valueAnimator.setDuration(400);
						valueAnimator.setInterpolator(new AccelerateInterpolator());
						valueAnimator.addListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationStart(Animator animation) {
								isHistoryViewAnimating = true;
								// Expand the card, make the content visible.
								if (!isHistoryViewExpanded) {
									mExpiredUpgradesContainer.setVisibility(View.VISIBLE);
								}
							}

							@Override
							public void onAnimationEnd(Animator animation) {
								isHistoryViewAnimating = false;
								// Collapse the card, hide the content.
								if (isHistoryViewExpanded) {
									mExpiredUpgradesContainer.setVisibility(View.GONE);
								}
								isHistoryViewExpanded = !isHistoryViewExpanded;
							}
						});
						valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(final ValueAnimator animation) {
								//Use the value from our updating property from our ValueAnimator,
								// to animate both the height of our CardView and the alpha of
								// the content, based on the total height of the CardView.
								final int animatedValue = (Integer) animation.getAnimatedValue();
								// The fraction is measured against the height range. For
								// example, with collapsed 200, expanded 600 and a current value of
								// 400, the alpha is 200 / 400 = 0.5.
								final float ratio =
										(float) (animatedValue - mCollapsedCardHeight) / (mExpandedCardHeight - mCollapsedCardHeight);
								mExpiredUpgradesContainer.setAlpha(ratio);
								mExpiredUpgradesCardview.getLayoutParams().height = animatedValue;
								mExpiredUpgradesCardview.requestLayout();
							}
						});
					}
					// The arrow icon changes at tap time, not when the animation ends.
					if (isHistoryViewExpanded) {
						valueAnimator.reverse();
						final TextView textView = (TextView) v.findViewById(R.id.history_textview);
						textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_grey600_18dp,
								0);
					} else {
						valueAnimator.start();
						final TextView textView = (TextView) v.findViewById(R.id.history_textview);
						textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_grey600_18dp, 0);
					}
				}
			}
		});

		mExpiredUpgradesContainer = ButterKnife.findById(rootView, R.id.expired_systemwide_upgrades_container);
		mSystemwideUpgradesContainer = ButterKnife.findById(rootView, R.id.aadvantage_systemwide_upgrade_container);

		return rootView;
	}

	@Override
	public void refreshUi(AAdvantageData data) {
		// A 1-based position in the whole list, used for the test tags and the last-entry check.
		int viewCount = 1;
		boolean hasExpiredUpgradesData = false;
		boolean hasValidUpgradesData = false;

		// Without data the expired card is hidden and no rows are added.
		if (data == null) {
			mExpiredUpgradesCardview.setVisibility(View.GONE);
		} else {
			// Reset before summing so each refresh computes the total afresh.
			mBalance = 0;
			if (data.getSystemwideData() != null) {
				for (SystemwideData systemwideData: data.getSystemwideData()) {
					mBalance += systemwideData.getAvailable();
				}
			}

			if (data.getSystemwideData() != null) {
				ViewGroup viewWrapper;
				final int listSize = data.getSystemwideData().size();
				for (SystemwideData systemwideData : data.getSystemwideData()) {
					// Formatted in the local time zone with the pattern MMM d, yyyy.
					final String validDate = DateTimeUtils.formatDateLocalTz(systemwideData.getValidDate(), "MMM d, yyyy");
					// True only for the first expired entry in list order, because
					// hasExpiredUpgradesData is set right after.
					final boolean isFirstExpired = systemwideData.isExpired() && !hasExpiredUpgradesData;
					final int resourceItem;
					final int validDateStringResId;
					final boolean attachToRoot;
					if (systemwideData.isExpired()) {
						hasExpiredUpgradesData = true;
						// Expired entries use the detail layout inside the expired list; the first
						// one also fills the date in the card header.
						viewWrapper = mExpiredUpgradesContainer;
						if (isFirstExpired) {
							mFirstExpiredUpgradeDate.setText(getString(R.string.aadvantage_expired_date, validDate));
							validDateStringResId = R.string.aadvantage_expired_date;
							attachToRoot = true;
							resourceItem = R.layout.aadvantage_systemwide_upgrade_detail_item;
						} else {
							validDateStringResId = R.string.aadvantage_expired_date;
							attachToRoot = true;
							resourceItem = R.layout.aadvantage_systemwide_upgrade_detail_item;
						}
					} else {
						// Valid entries use the data layout, inflated unattached and added to the
						// valid container near the end of this iteration.
						hasValidUpgradesData = true;
						viewWrapper = mSystemwideUpgradesContainer;
						validDateStringResId = R.string.aadvantage_valid_thru_date;
						attachToRoot = false;
						resourceItem = R.layout.aadvantage_systemwide_upgrade_data_item;
					}


					final View inflated = LayoutInflater.from(getActivity())
							.inflate(resourceItem, viewWrapper, attachToRoot);
					// With attachToRoot, inflate returns the container; the new item is its last child.
					final View dataItem = attachToRoot ? viewWrapper.getChildAt(viewWrapper.getChildCount() - 1) : inflated;
					// Tags count across the whole list, so expired and valid entries share one
					// numbering.
					dataItem.setTag(R.id.espresso, "section " + viewCount);
					// The first expired entry's date already appears in the card header, so it
					// gets no date line. Later expired entries get their expired date text, and
					// valid entries get the "valid thru" text.
					if (!isFirstExpired) {
						if(systemwideData.isExpired()){
							((TextView) dataItem.findViewById(R.id.aadvantage_systemwide_upgrade_valid)).setText(getString(validDateStringResId, validDate));
							dataItem.findViewById(R.id.aadvantage_systemwide_upgrade_valid).setVisibility(View.VISIBLE);
						}else{
							((TextView) dataItem.findViewById(R.id.aadvantage_systemwide_upgrade_valid)).setText(getString(validDateStringResId, validDate));
							dataItem.findViewById(R.id.aadvantage_systemwide_upgrade_valid).setVisibility(View.VISIBLE);
						}
					}

					// The four counts are shown as plain integers, without the comma grouping used
					// for totals.
					final TextView earned = ((TextView) dataItem.findViewById(R.id.aadvantage_systemwide_upgrade_earned_value));
					earned.setText((Integer.toString(systemwideData.getEarned())));
					((View)earned.getParent()).setTag(R.id.espresso, "cardview " + viewCount);
					((TextView) dataItem.findViewById(R.id.aadvantage_systemwide_upgrade_used_value)).setText(Integer.toString(systemwideData.getUsed()));
					((TextView) dataItem.findViewById(R.id.aadvantage_systemwide_upgrade_expired_value)).setText(Integer.toString(systemwideData.getExpired()));
					((TextView) dataItem.findViewById(R.id.aadvantage_systemwide_upgrade_balance_value)).setText(Integer.toString(systemwideData.getAvailable()));
					// Only the entry at the last list position shows the total, and only if its
					// layout has the total views; with three entries the third row shows mBalance
					// whether it is expired or valid.
					if (viewCount == listSize) {
						final ViewGroup viewById = ButterKnife.findById(dataItem, R.id.total_available_upgrades_view);
						if(viewById != null) viewById.setVisibility(View.VISIBLE);
						final TextView availableUpgrades = ButterKnife.findById(dataItem, R.id.aadvantage_systemwide_total_available);
						if(availableUpgrades != null) {
							availableUpgrades.setText(AAUtils.commaString(mBalance));
							availableUpgrades.setTag(R.id.espresso, getString(R.string.aadvantage_total_avail));
						}
					}
					// Rows inflated with attachToRoot are already in the container; adding them
					// again would throw IllegalStateException.
					if(!attachToRoot) {
						viewWrapper.addView(dataItem);
					}
					viewCount++;
				}
			}
		}

		// The expired card is hidden when no entry has expired, including for an empty or missing
		// list.
		if (!hasExpiredUpgradesData) {
			mExpiredUpgradesCardview.setVisibility(View.GONE);
		}
		if (hasValidUpgradesData) {
			// Runs only when at least one valid entry was added; otherwise the container keeps all
			// its children.
			mSystemwideUpgradesContainer.removeViewAt(1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restores the measured heights and expanded flag before the view is built, so
		// onViewCreated can skip measuring.
		if (savedInstanceState != null) {
			mCollapsedCardHeight = savedInstanceState.getInt("COLLAPSED_EXPIRED_CARDVIEW_HEIGHT");
			mExpandedCardHeight = savedInstanceState.getInt("EXPANDED_EXPIRED_CARDVIEW_HEIGHT");
			isHistoryViewExpanded = savedInstanceState.getBoolean("HISTORY_VIEW_EXPANDED");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("COLLAPSED_EXPIRED_CARDVIEW_HEIGHT", mCollapsedCardHeight);
		outState.putInt("EXPANDED_EXPIRED_CARDVIEW_HEIGHT", mExpandedCardHeight);
		// The expanded flag is taken from the list's visibility, so a card caught mid-animation is
		// saved by whether its list is showing at that moment.
		outState.putBoolean("HISTORY_VIEW_EXPANDED",
				mExpiredUpgradesContainer.getVisibility() == View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		AAnalytics.trackState(getActivity(), R.string.screen_systemwideUpgrades,null);
	}
}
