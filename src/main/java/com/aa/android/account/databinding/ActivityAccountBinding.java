/*
 * Holds typed references to the views of the activity_account layout, along with four bindable
 * variables: an account interactor and view model and an ad interactor and view model. A subclass
 * supplies the setters and the binding logic, while this class stores the views passed to its
 * constructor and offers static inflate and bind entry points. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those call
 * ViewDataBinding with R.layout.activity_account, either to inflate a new view tree or to bind an
 * existing one.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;
import com.aa.android.account.viewModel.AccountInteractor;
import com.aa.android.account.viewModel.AccountViewModel;
import com.aa.android.notifications.airship.view.InAppNotificationView;
import com.aa.android.ui.american.citiad.viewmodel.CitiAdInteractor;
import com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel;
import com.aa.android.ui.american.databinding.CitiAdViewBinding;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView accountLabel;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final AppCompatTextView buyButton;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * This is a nested binding for an included layout, not a plain view; the included views are
   * reached through its own fields.
   */
  @NonNull
  public final CitiAdViewBinding citiAdView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout eliteStatusQulificationContainer;

  @NonNull
  public final ConstraintLayout eqdBanner;

  @NonNull
  public final View eqdBannerDivider;

  @NonNull
  public final ImageView eqdBannerIcon;

  @NonNull
  public final TextView eqdBannerLink;

  @NonNull
  public final TextView eqdBannerMessage;

  @NonNull
  public final AppCompatTextView expiryTxt;

  @NonNull
  public final AppCompatTextView header500MileUpgrades;

  @NonNull
  public final AppCompatTextView howToQualifyLinkTextview;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatTextView miles;

  @NonNull
  public final AppCompatTextView milesExpiryTxt;

  @NonNull
  public final AppCompatTextView milesLabel;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final InAppNotificationView pinnedBanner;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The four protected variable fields are written only by subclass setters; the getters here read
   * them and return null until a setter has stored a value.
   */
  @Bindable
  protected CitiAdInteractor mCitiAdInteractor;

  @Bindable
  protected CitiAdViewModel mCitiAdViewModel;

  @Bindable
  protected AccountInteractor mInteractor;

  @Bindable
  protected AccountViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with it;
   * every other argument is stored in the public view field of the same name.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView accountLabel, LinearLayout accountLayout, AppCompatTextView buyButton,
      MaterialCardView cardView, CitiAdViewBinding citiAdView, ImageView closeButton, View divider,
      FrameLayout eliteStatusQulificationContainer, ConstraintLayout eqdBanner, View eqdBannerDivider,
      ImageView eqdBannerIcon, TextView eqdBannerLink, TextView eqdBannerMessage,
      AppCompatTextView expiryTxt, AppCompatTextView header500MileUpgrades,
      AppCompatTextView howToQualifyLinkTextview, ConstraintLayout mainLayout,
      AppCompatTextView miles, AppCompatTextView milesExpiryTxt, AppCompatTextView milesLabel,
      AppCompatTextView name, InAppNotificationView pinnedBanner, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLabel = accountLabel;
    this.accountLayout = accountLayout;
    this.buyButton = buyButton;
    this.cardView = cardView;
    this.citiAdView = citiAdView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.eliteStatusQulificationContainer = eliteStatusQulificationContainer;
    this.eqdBanner = eqdBanner;
    this.eqdBannerDivider = eqdBannerDivider;
    this.eqdBannerIcon = eqdBannerIcon;
    this.eqdBannerLink = eqdBannerLink;
    this.eqdBannerMessage = eqdBannerMessage;
    this.expiryTxt = expiryTxt;
    this.header500MileUpgrades = header500MileUpgrades;
    this.howToQualifyLinkTextview = howToQualifyLinkTextview;
    this.mainLayout = mainLayout;
    this.miles = miles;
    this.milesExpiryTxt = milesExpiryTxt;
    this.milesLabel = milesLabel;
    this.name = name;
    this.pinnedBanner = pinnedBanner;
    this.scrollView = scrollView;
  }

  /**
   * Abstract, so each concrete binding decides how a new value is stored and applied to the views.
   */
  public abstract void setCitiAdInteractor(@Nullable CitiAdInteractor citiAdInteractor);

  @Nullable
  public CitiAdInteractor getCitiAdInteractor() {
    return mCitiAdInteractor;
  }

  public abstract void setCitiAdViewModel(@Nullable CitiAdViewModel citiAdViewModel);

  @Nullable
  public CitiAdViewModel getCitiAdViewModel() {
    return mCitiAdViewModel;
  }

  public abstract void setInteractor(@Nullable AccountInteractor interactor);

  @Nullable
  public AccountInteractor getInteractor() {
    return mInteractor;
  }

  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters; with
    // true, the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument inflate paths end in this call, which ties the binding to
    // activity_account.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the call above with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  public static ActivityAccountBinding bind(@NonNull View view) {
    // Expects a view that was inflated from activity_account.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the general binder which binding to create, and the result is cast to
    // this type.
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
