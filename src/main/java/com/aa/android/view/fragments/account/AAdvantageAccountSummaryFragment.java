/*
 * Shows the account summary card: the header carries total award miles and, when there is one,
 * their expiry date, while a fixed list of row holders fills the body. In onViewCreated each
 * holder binds to its layout inside animatingContentView, refreshUi then passes AAdvantageData
 * through every holder's update, and onDestroyView unbinds them again. Each holder reads its label
 * text through getAppString and hides its whole row when that text is missing. The body rows slide
 * in from below: prepareAnimatingContentAnimation pushes them down and
 * startAnimatingContentAnimation brings them back.
 */
package com.aa.android.view.fragments.account;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;

import java.util.Locale;

public class AAdvantageAccountSummaryFragment extends AAdvantageAccountMenuCardFragment {

	/**
	 * Container of the summary rows, set in onCreateContentRootView; it is the search root for
	 * every holder and the set of views the slide-in animates.
	 */
	private LinearLayout animatingContentView;

	/**
	 * Each entry pairs a layout id with a label key for getAppString; the same key becomes the
	 * label's espresso tag, and LayoutViewHolder rows add "_value" and "_description" tags for
	 * their other children.
	 */
	private final ViewHolder[] views = new ViewHolder[]{
			new SimpleViewHolder(R.id.aadvantageMileageRetentionPolicyLabel, "aadvantageMileageRetentionPolicyLabel",
					MobileLink.AA_MILEAGE_RETENTION, R.string.action_viewAadvantageMileRetention),
			new SimpleViewHolder(R.id.footnote, "awardMilesFootNote"),
			new LayoutViewHolder(R.id.awardMilesLayout, "totalAwardMilesLabel") {
				@Override
				protected void updateChild(@NonNull final AAdvantageData data) {
					setCommaValue(data.getTotalAwardMileage());
					final String milesExpirationDate = data.getMilesExpirationDate();
					final boolean milesWillExpire = !Objects.isNullOrEmpty(data.getMilesExpirationDate());
					// The description shows only when an expiry date exists, reading the label, a
					// space, then the date as given; with a null or empty date it is hidden so no
					// stale text remains.
					setDescriptionVisibility(milesWillExpire ? View.VISIBLE : View.GONE);
					if(milesWillExpire){
						setDescription("%s %s", getAppString("awardMilesSetToExpireLabel"),
								milesExpirationDate);
					}
				}
			},
			new LayoutViewHolder(R.id.eqmFor500MileUpgradeLayout, "milesNeededToEarn500MileUpgradesLabel") {
				@Override
				protected void updateChild(@NonNull final AAdvantageData data) {
					final boolean upgradeQualify = data.isUpgradeQualify();
					// update has just made the row visible; this hides it again when the member
					// does not qualify, and the value is then left untouched.
					setVisibility(upgradeQualify ? View.VISIBLE : View.GONE);
					if (upgradeQualify) {
						setCommaValue(data.getMilesTowardUpgrade());
					}
				}
			},
			new LayoutViewHolder(R.id.millionMilerBalanceLayout, "millionMilerBalanceLabel") {
				@Override
				protected void updateChild(@NonNull final AAdvantageData data) {
					setCommaValue(data.getMillionMilerMileage());
				}
			},

	};

	@Override
	public void prepareAnimatingContentAnimation() {
		// Moves every row down by the parent view's height so it starts off-screen below.
		for (int i = 0; i < animatingContentView.getChildCount(); i++) {
			animatingContentView.getChildAt(i).setTranslationY(getParentViewHeight());
		}
	}

	@Override
	public void startAnimatingContentAnimation() {
		for (int i = 0; i < animatingContentView.getChildCount(); i++) {
			// Rows return one after another: row i starts i × 100 ms later and takes 500 ms, so
			// with three rows the last starts at 200 ms and ends at 700 ms.
			animatingContentView.getChildAt(i).animate()
					.translationY(0)
					.setStartDelay(i * 100)
					.setInterpolator(new DecelerateInterpolator(2.0f))
					.setDuration(500)
					.start();
		}
	}

	@Override
	public View onCreateContentRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.aadvantage_account_summary, container, false);
		// Must be set here, because onViewCreated binds the holders to children of this view.
		animatingContentView = ButterKnife.findById(rootView, R.id.animating_content_view);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		setCardName(getString(R.string.aadvantage_current_account_summary));
		setCardLabel(getAppString("totalAwardMilesLabel"));
		final AAdvantageData advantageData = getAAdvantageData();
		// Without account data only the card name and label are set here.
		if (advantageData != null) {
			setCardDetail(AAUtils.commaString(advantageData.getTotalAwardMileage()));

			final String milesExpirationDate = advantageData.getMilesExpirationDate();
			final boolean milesWillExpire = !Objects.isNullOrEmpty(milesExpirationDate);
			if(milesWillExpire){
				setCardDetailSecondary(String.format(Locale.US, "%s %s",
						getAppString("awardMilesSetToExpireLabel"), milesExpirationDate));
			}
		}

		// Until a holder is initialised its update does nothing, and init throws
		// IllegalStateException if the layout lacks the holder's id.
		for (ViewHolder view1 : views) {
			view1.init( animatingContentView);
		}


		super.onViewCreated(view, savedInstanceState);
	}



	@Override
	public void onResume() {
		super.onResume();
		AAnalytics.trackState(getActivity(), R.string.screen_accountSummary,null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops each holder's view references and marks it uninitialised, so later updates are
		// ignored until onViewCreated binds it again.
		for (ViewHolder view : views) {
			view.onDestroyView();
		}
	}

	@Override
	public void refreshUi(AAdvantageData data) {
		// Skipped when there is no view, since holders are bound only while one exists.
		if (getView() != null) {
			for (ViewHolder view : views) {
				view.update(data);
			}
		}
	}

	/**
	 * Base holder: init finds the row by layoutId and lets the subclass return the label TextView;
	 * update sets the label from labelKey and hands data-specific work to updateChild.
	 */
	private abstract class ViewHolder {

		@IdRes
		final int layoutId;

		final String labelKey;

		private View parent;

		private TextView label;

		/**
		 * True only between init and onDestroyView; update checks it so calls outside that window
		 * do nothing.
		 */
		private boolean init;

		private ViewHolder(@IdRes final int layoutRef, final String labelKey) {
			this.layoutId = layoutRef;
			this.labelKey = labelKey;
		}

		protected final void init(@NonNull final View parentView) {
			final View view = parentView.findViewById(layoutId);
			if(view == null){
				throw new IllegalStateException("cant find view with id: " + layoutId);
			}
			init = true;
			this.parent = view;
			this.label = initWithParent(view);
			// Tags the label with the raw key so tests can find the row.
			label.setTag(R.id.espresso, labelKey);
		}

		protected final void setVisibility(final int visibility) {
			parent.setVisibility(visibility);
		}

		protected final void update(final AAdvantageData data) {
			if(init){
				final String value = getAppString(labelKey);
				// A missing or empty label string hides the whole row and skips updateChild, so
				// the row's values are not touched.
				if(Objects.isNullOrEmpty(value)){
					parent.setVisibility(View.GONE);
				}else{
					parent.setVisibility(View.VISIBLE);
					label.setText(value);
					// With null data the label still shows, but the values keep whatever they held
					// before.
					if(data != null) {
						updateChild(data);
					}
				}
			}
		}

		protected void onDestroyView() {
			init = false;
			parent = null;
			label = null;
		}

		abstract protected void updateChild(@NonNull final AAdvantageData data);

		abstract protected TextView initWithParent(@NonNull final View parent);
	}

	/**
	 * Row with separate label, value and description children, found inside the layout by shared
	 * ids.
	 */
	private abstract class LayoutViewHolder extends ViewHolder {

		private TextView value;

		private TextView description;

		private LayoutViewHolder(@IdRes final int layoutRef, final String labelKey) {
			super(layoutRef, labelKey);
		}

		protected void setCommaValue(final int commaString) {
			setValue(AAUtils.commaString(commaString));
		}

		protected void setValue(final CharSequence milesTowardUpgradeValue) {
			value.setText(milesTowardUpgradeValue);
		}

		protected void setDescription(final String descriptionFormat, Object...formatArgs) {
			// Locale.US keeps the formatted text independent of the device locale.
			setDescription(String.format(Locale.US, descriptionFormat, formatArgs));
		}

		protected void setDescription(final CharSequence description) {
			this.description.setText(description);
		}

		protected void setDescriptionVisibility(final int visibility) {
			description.setVisibility(visibility);
		}

		@Override
		protected TextView initWithParent(@NonNull final View parent) {
			this.value = ButterKnife.findById(parent, R.id.value);
			value.setTag(R.id.espresso, labelKey + "_value");
			this.description = ButterKnife.findById(parent, R.id.description);
			description.setTag(R.id.espresso, labelKey + "_description");
			return ButterKnife.findById(parent, R.id.label);
		}

		@Override
		protected void onDestroyView() {
			super.onDestroyView();
			this.value = null;
			this.description = null;
		}
	}

	/**
	 * Row whose layout is itself the label TextView; it has no data-driven content and may open a
	 * MobileLink when tapped.
	 */
	private final class SimpleViewHolder extends ViewHolder {

		@Nullable
		private final MobileLink clickLink;

		@StringRes
		private final int clickAction;

		private SimpleViewHolder(@IdRes final int layoutRef, final String labelKey) {
			super(layoutRef, labelKey);
			clickLink = null;
			// Zero and null mark a row without a click action; initWithParent checks only
			// clickLink.
			clickAction = 0;
		}

		private SimpleViewHolder(@IdRes final int layoutRef, final String labelKey, @NonNull final MobileLink clickLink, @StringRes final int clickAction) {
			super(layoutRef, labelKey);
			this.clickLink = clickLink;
			this.clickAction = clickAction;
		}

		@Override
		protected void updateChild(@NonNull final AAdvantageData data) {

		}

		@Override
		protected TextView initWithParent(@NonNull final View parent) {
			if (clickLink != null) {
				parent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// Records the analytics action before opening the link.
						AAnalytics.trackAction(getActivity(), clickAction);
						startMobileLinkActivity(clickLink);
					}
				});
			}
			// The row view has to be a TextView, or this cast throws ClassCastException.
			return (TextView) parent;
		}
	}
}
