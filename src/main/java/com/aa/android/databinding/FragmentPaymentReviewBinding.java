/*
 * Holds typed references to every view of the payment review layout, plus the purchase view model
 * bound to it. The static bind and inflate methods build an instance for
 * R.layout.fragment_payment_review in one of two ways: from a root view that already exists, or by
 * inflating the layout through a LayoutInflater. Each overload that takes no component argument
 * passes DataBindingUtil.getDefaultComponent() to the overload that does. The constructor stores
 * each view in a final field, so these references are set once and never change for the life of
 * the binding. The view model sits in a protected field that getPaymentReviewViewModel reads,
 * while the abstract setPaymentReviewViewModel leaves writing it to a subclass.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.store.ui.viewmodel.PurchaseViewModel;
import com.aa.android.widget.AAEditTextClearable;
import com.aa.android.widget.RadioRelativeLayout;

/**
 * Being abstract, this type is obtained only through the static factories or a subclass. Their
 * casts succeed only when the data binding library returns a subclass of this type for the given
 * layout id.
 */
public abstract class FragmentPaymentReviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addCreditCard;

  @NonNull
  public final FrameLayout addCreditCardParent;

  @NonNull
  public final ImageView appliedCouponBanner;

  @NonNull
  public final CardView appliedCouponChooseCard;

  @NonNull
  public final AppCompatTextView appliedCouponCountText;

  @NonNull
  public final AppCompatTextView bagsFeeLink;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView chooseCouponLink;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CardView confirmPaymentCard;

  @NonNull
  public final AppCompatTextView costHeader;

  @NonNull
  public final CardView costSummaryCard;

  @NonNull
  public final ImageView couponBanner;

  @NonNull
  public final CardView couponChooseCard;

  @NonNull
  public final AppCompatTextView couponCountText;

  @NonNull
  public final AppCompatTextView detailedFareRules;

  @NonNull
  public final AppCompatTextView editCoupons;

  @NonNull
  public final CardView emailReceiptCard;

  @NonNull
  public final CardView fareRulesCard;

  /**
   * Declared as plain View, like refundDivider, seatsAppliedHorizontalLine and verticalDivider, so
   * only View methods are available on it without a cast.
   */
  @NonNull
  public final View fareRulesDivider;

  @NonNull
  public final AppCompatTextView fareRulesHeaderText;

  @NonNull
  public final AppCompatTextView fareRulesOptionalServiceFees;

  @NonNull
  public final AppCompatTextView fareRulesRegulationText;

  @NonNull
  public final AppCompatTextView fareRulesTermsText;

  @NonNull
  public final RadioButton googleCardRadioButton;

  /**
   * This field is a nested binding, not a view. Reach the views inside it through the fields of
   * GooglepayButtonBinding, not by casting.
   */
  @NonNull
  public final GooglepayButtonBinding googlePayButton;

  @NonNull
  public final AppCompatImageView googlePayMark;

  /**
   * Declared with the custom RadioRelativeLayout type rather than a platform layout, so callers
   * can use that class's own methods directly.
   */
  @NonNull
  public final RadioRelativeLayout googleRadioLayout;

  @NonNull
  public final AppCompatTextView kartAllpax;

  @NonNull
  public final LinearLayout paymentReview;

  @NonNull
  public final ScrollView paymentScrollview;

  @NonNull
  public final LinearLayout paymentStoredCardsLoading;

  @NonNull
  public final AppCompatTextView paymentTermsPolicyHeaderText;

  @NonNull
  public final LinearLayout paymentsLinearLayout;

  /**
   * Uses the custom AAEditTextClearable widget, so the entered address is read through that
   * widget's API.
   */
  @NonNull
  public final AAEditTextClearable preferredEmail;

  @NonNull
  public final AppCompatTextView preferredEmailLabel;

  /**
   * This RecyclerView and storedPaymentsRecyclerView get no adapter from this class; whatever code
   * owns the binding must attach one.
   */
  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final LinearLayout purchaseAmountContainer;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final LinearLayout purchaseButtonContainer;

  @NonNull
  public final AppCompatTextView purchaseEdit;

  @NonNull
  public final View refundDivider;

  @NonNull
  public final FrameLayout refundLayout;

  @NonNull
  public final AppCompatTextView refundTotal;

  @NonNull
  public final AppCompatTextView removeAllCoupons;

  @NonNull
  public final AppCompatTextView reservationFaqLink;

  @NonNull
  public final AppCompatTextView seatCouponAppliedLabel;

  @NonNull
  public final AppCompatTextView seatCouponAppliedTotal;

  @NonNull
  public final View seatsAppliedHorizontalLine;

  @NonNull
  public final RecyclerView storedPaymentsRecyclerView;

  @NonNull
  public final AppCompatTextView subtotalTotal;

  @NonNull
  public final AppCompatTextView tapConfirmText;

  @NonNull
  public final AppCompatTextView taxLink;

  @NonNull
  public final AppCompatTextView taxMessage;

  @NonNull
  public final LinearLayout termsAndPolicyLayout;

  @NonNull
  public final AppCompatTextView termsText;

  @NonNull
  public final FrameLayout totalLayout;

  @NonNull
  public final FrameLayout totalSeatsAppliedLayout;

  @NonNull
  public final AppCompatTextView totalTotal;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final RelativeLayout wrappedText;

  @NonNull
  public final RelativeLayout wrappedTextAlt;

  @Bindable
  protected PurchaseViewModel mPaymentReviewViewModel;

  /**
   * Parameters are positional and many share a type; there are dozens of AppCompatTextView
   * arguments, for example. Swapping two of them still compiles but silently wires the wrong view
   * to a field, so any call must follow this exact order.
   */
  protected FragmentPaymentReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addCreditCard, FrameLayout addCreditCardParent,
      ImageView appliedCouponBanner, CardView appliedCouponChooseCard,
      AppCompatTextView appliedCouponCountText, AppCompatTextView bagsFeeLink,
      AppCompatTextView cancelButton, AppCompatTextView chooseCouponLink, Button confirmButton,
      CardView confirmPaymentCard, AppCompatTextView costHeader, CardView costSummaryCard,
      ImageView couponBanner, CardView couponChooseCard, AppCompatTextView couponCountText,
      AppCompatTextView detailedFareRules, AppCompatTextView editCoupons,
      CardView emailReceiptCard, CardView fareRulesCard, View fareRulesDivider,
      AppCompatTextView fareRulesHeaderText, AppCompatTextView fareRulesOptionalServiceFees,
      AppCompatTextView fareRulesRegulationText, AppCompatTextView fareRulesTermsText,
      RadioButton googleCardRadioButton, GooglepayButtonBinding googlePayButton,
      AppCompatImageView googlePayMark, RadioRelativeLayout googleRadioLayout,
      AppCompatTextView kartAllpax, LinearLayout paymentReview, ScrollView paymentScrollview,
      LinearLayout paymentStoredCardsLoading, AppCompatTextView paymentTermsPolicyHeaderText,
      LinearLayout paymentsLinearLayout, AAEditTextClearable preferredEmail,
      AppCompatTextView preferredEmailLabel, RecyclerView productRecyclerView,
      LinearLayout purchaseAmountContainer, Button purchaseButton,
      LinearLayout purchaseButtonContainer, AppCompatTextView purchaseEdit, View refundDivider,
      FrameLayout refundLayout, AppCompatTextView refundTotal, AppCompatTextView removeAllCoupons,
      AppCompatTextView reservationFaqLink, AppCompatTextView seatCouponAppliedLabel,
      AppCompatTextView seatCouponAppliedTotal, View seatsAppliedHorizontalLine,
      RecyclerView storedPaymentsRecyclerView, AppCompatTextView subtotalTotal,
      AppCompatTextView tapConfirmText, AppCompatTextView taxLink, AppCompatTextView taxMessage,
      LinearLayout termsAndPolicyLayout, AppCompatTextView termsText, FrameLayout totalLayout,
      FrameLayout totalSeatsAppliedLayout, AppCompatTextView totalTotal, View verticalDivider,
      RelativeLayout wrappedText, RelativeLayout wrappedTextAlt) {
    // The super call has to come first, as Java requires. It hands ViewDataBinding the binding
    // component, the root view and the count of locally observed fields before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCreditCard = addCreditCard;
    this.addCreditCardParent = addCreditCardParent;
    this.appliedCouponBanner = appliedCouponBanner;
    this.appliedCouponChooseCard = appliedCouponChooseCard;
    this.appliedCouponCountText = appliedCouponCountText;
    this.bagsFeeLink = bagsFeeLink;
    this.cancelButton = cancelButton;
    this.chooseCouponLink = chooseCouponLink;
    this.confirmButton = confirmButton;
    this.confirmPaymentCard = confirmPaymentCard;
    this.costHeader = costHeader;
    this.costSummaryCard = costSummaryCard;
    this.couponBanner = couponBanner;
    this.couponChooseCard = couponChooseCard;
    this.couponCountText = couponCountText;
    this.detailedFareRules = detailedFareRules;
    this.editCoupons = editCoupons;
    this.emailReceiptCard = emailReceiptCard;
    this.fareRulesCard = fareRulesCard;
    this.fareRulesDivider = fareRulesDivider;
    this.fareRulesHeaderText = fareRulesHeaderText;
    this.fareRulesOptionalServiceFees = fareRulesOptionalServiceFees;
    this.fareRulesRegulationText = fareRulesRegulationText;
    this.fareRulesTermsText = fareRulesTermsText;
    this.googleCardRadioButton = googleCardRadioButton;
    this.googlePayButton = googlePayButton;
    this.googlePayMark = googlePayMark;
    this.googleRadioLayout = googleRadioLayout;
    this.kartAllpax = kartAllpax;
    this.paymentReview = paymentReview;
    this.paymentScrollview = paymentScrollview;
    this.paymentStoredCardsLoading = paymentStoredCardsLoading;
    this.paymentTermsPolicyHeaderText = paymentTermsPolicyHeaderText;
    this.paymentsLinearLayout = paymentsLinearLayout;
    this.preferredEmail = preferredEmail;
    this.preferredEmailLabel = preferredEmailLabel;
    this.productRecyclerView = productRecyclerView;
    this.purchaseAmountContainer = purchaseAmountContainer;
    this.purchaseButton = purchaseButton;
    this.purchaseButtonContainer = purchaseButtonContainer;
    this.purchaseEdit = purchaseEdit;
    this.refundDivider = refundDivider;
    this.refundLayout = refundLayout;
    this.refundTotal = refundTotal;
    this.removeAllCoupons = removeAllCoupons;
    this.reservationFaqLink = reservationFaqLink;
    this.seatCouponAppliedLabel = seatCouponAppliedLabel;
    this.seatCouponAppliedTotal = seatCouponAppliedTotal;
    this.seatsAppliedHorizontalLine = seatsAppliedHorizontalLine;
    this.storedPaymentsRecyclerView = storedPaymentsRecyclerView;
    this.subtotalTotal = subtotalTotal;
    this.tapConfirmText = tapConfirmText;
    this.taxLink = taxLink;
    this.taxMessage = taxMessage;
    this.termsAndPolicyLayout = termsAndPolicyLayout;
    this.termsText = termsText;
    this.totalLayout = totalLayout;
    this.totalSeatsAppliedLayout = totalSeatsAppliedLayout;
    this.totalTotal = totalTotal;
    this.verticalDivider = verticalDivider;
    this.wrappedText = wrappedText;
    this.wrappedTextAlt = wrappedTextAlt;
  }

  /**
   * Returns null before any call to the setter, and also after the setter has been given null.
   */
  @Nullable
  public PurchaseViewModel getPaymentReviewViewModel() {
    return mPaymentReviewViewModel;
  }

  /**
   * Left abstract so the subclass can store the value in mPaymentReviewViewModel and trigger
   * whatever rebinding it needs. Null is accepted, as the annotation shows.
   */
  public abstract void setPaymentReviewViewModel(
      @Nullable PurchaseViewModel paymentReviewViewModel);

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPaymentReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can resolve the binding type for an existing view. The
    // cast to this class means the view must be the root of fragment_payment_review for the call
    // to succeed.
    return (FragmentPaymentReviewBinding)bind(component, view, R.layout.fragment_payment_review);
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPaymentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_payment_review with root and attachToRoot and returns the
    // binding for it. When root is non-null, its layout parameters apply to the inflated root. The
    // view is added to root only when attachToRoot is true.
    return (FragmentPaymentReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_review, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPaymentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the inflated view has no parent, and layout
    // parameters from a parent are not applied to it. The caller must add the view to a hierarchy
    // itself.
    return (FragmentPaymentReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_review, null, false, component);
  }

  /**
   * Delegates to the two-argument bind using the default component. That component stays null
   * unless DataBindingUtil.setDefaultComponent has been called elsewhere.
   */
  public static FragmentPaymentReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached inflate overload, so the returned binding's root has no parent and
    // no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged along with the default component. For example,
    // passing a container with false keeps the container's layout parameters but leaves adding the
    // view to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
