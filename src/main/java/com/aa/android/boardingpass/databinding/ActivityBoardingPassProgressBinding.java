/*
 * Collects typed references to the eleven views of the activity_boarding_pass_progress layout: two
 * cards, their icons, an error title and detail, a segment container, a passes layout, and three
 * text views used as buttons. Callers reach these views through the final fields instead of
 * looking them up by id. The non-deprecated bind and inflate forms insert DataBindingUtil's
 * default component and defer to @Deprecated forms. Those forms map or inflate
 * R.layout.activity_boarding_pass_progress through the base class and cast the result. A subclass
 * constructs the instance and supplies every view in the constructor's fixed parameter order.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.boardingpass.R;

public abstract class ActivityBoardingPassProgressBinding extends ViewDataBinding {
	/**
	 * The error fields (detail, icon, title) are views inside errorInformationCard, going by the
	 * layout they are taken from.
	 */
	@NonNull
	public final AppCompatTextView errorDetail;
	@NonNull
	public final AppCompatImageView errorIcon;
	@NonNull
	public final CardView errorInformationCard;
	@NonNull
	public final AppCompatTextView errorTitle;
	@NonNull
	public final AppCompatImageView infoIcon;
	@NonNull
	public final CardView progressInformationCard;
	/**
	 * Typed as a text view even though the name says button, so click handling is set on the text
	 * view itself.
	 */
	@NonNull
	public final AppCompatTextView retryDownloadButton;
	@NonNull
	public final LinearLayout segmentCardParent;
	@NonNull
	public final LinearLayout viewBoardingPassesLayout;
	@NonNull
	public final AppCompatTextView viewPassesButton;
	@NonNull
	public final AppCompatTextView viewPassesButtonSecondary;
	/**
	 * Parameter order is alphabetical by field name, not layout order; a subclass must pass views
	 * in exactly this sequence, because neighbouring parameters share types and a swap would still
	 * compile.
	 */
	protected ActivityBoardingPassProgressBinding(Object _bindingComponent, View _root,
			int _localFieldCount, AppCompatTextView errorDetail, AppCompatImageView errorIcon,
			CardView errorInformationCard, AppCompatTextView errorTitle, AppCompatImageView infoIcon,
			CardView progressInformationCard, AppCompatTextView retryDownloadButton,
			LinearLayout segmentCardParent, LinearLayout viewBoardingPassesLayout,
			AppCompatTextView viewPassesButton, AppCompatTextView viewPassesButtonSecondary) {
		super(_bindingComponent, _root, _localFieldCount);
		// Every assignment is to a final field, so these references cannot change after
		// construction.
		this.errorDetail = errorDetail;
		this.errorIcon = errorIcon;
		this.errorInformationCard = errorInformationCard;
		this.errorTitle = errorTitle;
		this.infoIcon = infoIcon;
		this.progressInformationCard = progressInformationCard;
		this.retryDownloadButton = retryDownloadButton;
		this.segmentCardParent = segmentCardParent;
		this.viewBoardingPassesLayout = viewBoardingPassesLayout;
		this.viewPassesButton = viewPassesButton;
		this.viewPassesButtonSecondary = viewPassesButtonSecondary;
	}
	/**
	 * Wraps a view already inflated from activity_boarding_pass_progress, using the default
	 * component.
	 */
	public static ActivityBoardingPassProgressBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityBoardingPassProgressBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Forwards to the four-argument form with the default component; when attachToRoot is
		// false, root only lends layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityBoardingPassProgressBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityBoardingPassProgressBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (ActivityBoardingPassProgressBinding)bind(component, view, R.layout.activity_boarding_pass_progress);
	}
	@Deprecated
	@NonNull
	public static ActivityBoardingPassProgressBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The layout id is fixed here, so every inflate path yields the same
		// activity_boarding_pass_progress tree.
		return (ActivityBoardingPassProgressBinding)inflateInternal(inflater, R.layout.activity_boarding_pass_progress, root, attachToRoot, component);
	}
	@Deprecated
	@NonNull
	public static ActivityBoardingPassProgressBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Inflates with no parent and no attaching; the caller is responsible for placing the
		// returned root.
		return (ActivityBoardingPassProgressBinding)inflateInternal(inflater, R.layout.activity_boarding_pass_progress, null, false, component);
	}
}
