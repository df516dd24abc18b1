/*
 * Abstract binding for the auction_banner_offer layout. Its final fields hold that layout's views,
 * and two bindable variables, the hosting activity and the offer view model, supply its
 * expressions. The inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * and bind wraps a view that has already been inflated. The setters are abstract and left to a
 * subclass, while the getters simply return the stored fields.
 */
package com.aa.android.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.auction.R;
import com.aa.android.auction.view.AuctionBannerOfferActivity;
import com.aa.android.auction.viewmodel.AuctionOfferViewModel;
import com.aa.android.widget.StatusBanner;

public abstract class AuctionBannerOfferBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView acceptButton;

  @NonNull
  public final ConstraintLayout auctionDetailsGroup;

  @NonNull
  public final AppCompatTextView multiValButtonBotLeft;

  @NonNull
  public final AppCompatTextView multiValButtonBotRight;

  @NonNull
  public final ConstraintLayout multiValButtonGroup;

  @NonNull
  public final AppCompatTextView multiValButtonTopLeft;

  @NonNull
  public final AppCompatTextView multiValButtonTopRight;

  @NonNull
  public final AppCompatTextView offerDetails;

  @NonNull
  public final ConstraintLayout offerIconGroup;

  @NonNull
  public final AppCompatTextView offerTitle;

  @NonNull
  public final AppCompatTextView rejectButton;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final StatusBanner singleValStatus;

  @NonNull
  public final AppCompatTextView termsAndConditions;

  @NonNull
  public final AppCompatTextView tutorial;

  /**
   * The setter is abstract, so the subclass decides how a new value is stored here and how it
   * triggers rebinding; getActivityView returns whatever was last stored.
   */
  @Bindable
  protected AuctionBannerOfferActivity mActivityView;

  @Bindable
  protected AuctionOfferViewModel mViewModel;

  /**
   * _localFieldCount goes straight to the ViewDataBinding constructor, and each view argument is
   * stored in the field of the same name without any null check.
   */
  protected AuctionBannerOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView acceptButton, ConstraintLayout auctionDetailsGroup,
      AppCompatTextView multiValButtonBotLeft, AppCompatTextView multiValButtonBotRight,
      ConstraintLayout multiValButtonGroup, AppCompatTextView multiValButtonTopLeft,
      AppCompatTextView multiValButtonTopRight, AppCompatTextView offerDetails,
      ConstraintLayout offerIconGroup, AppCompatTextView offerTitle, AppCompatTextView rejectButton,
      ConstraintLayout relativeLayout, StatusBanner singleValStatus,
      AppCompatTextView termsAndConditions, AppCompatTextView tutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.auctionDetailsGroup = auctionDetailsGroup;
    this.multiValButtonBotLeft = multiValButtonBotLeft;
    this.multiValButtonBotRight = multiValButtonBotRight;
    this.multiValButtonGroup = multiValButtonGroup;
    this.multiValButtonTopLeft = multiValButtonTopLeft;
    this.multiValButtonTopRight = multiValButtonTopRight;
    this.offerDetails = offerDetails;
    this.offerIconGroup = offerIconGroup;
    this.offerTitle = offerTitle;
    this.rejectButton = rejectButton;
    this.relativeLayout = relativeLayout;
    this.singleValStatus = singleValStatus;
    this.termsAndConditions = termsAndConditions;
    this.tutorial = tutorial;
  }

  public abstract void setActivityView(@Nullable AuctionBannerOfferActivity activityView);

  @Nullable
  public AuctionBannerOfferActivity getActivityView() {
    return mActivityView;
  }

  public abstract void setViewModel(@Nullable AuctionOfferViewModel viewModel);

  @Nullable
  public AuctionOfferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AuctionBannerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component; root and attachToRoot
    // mean the same as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuctionBannerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with R.layout.auction_banner_offer, and the result is typed by
    // the explicit type argument.
    return ViewDataBinding.<AuctionBannerOfferBinding>inflateInternal(inflater, R.layout.auction_banner_offer, root, attachToRoot, component);
  }

  @NonNull
  public static AuctionBannerOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is inflated with a null root and attachToRoot false, so it is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuctionBannerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, matching the one-argument inflate above.
    return ViewDataBinding.<AuctionBannerOfferBinding>inflateInternal(inflater, R.layout.auction_banner_offer, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component, instead of inflating a new
   * one.
   */
  public static AuctionBannerOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuctionBannerOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding by layout id through the mappers. For this layout,
    // a root with no tag throws RuntimeException, and a tag other than
    // "layout/auction_banner_offer_0" throws IllegalArgumentException before the cast is reached.
    return (AuctionBannerOfferBinding)bind(component, view, R.layout.auction_banner_offer);
  }
}
