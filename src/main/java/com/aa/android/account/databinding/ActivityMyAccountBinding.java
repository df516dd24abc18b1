/*
 * Declares the data-binding class for the my-account layout, exposing each view with an id in that
 * layout as a final field set once by the constructor, plus the bindable AccountModel. The inflate
 * overloads all end in DataBindingUtil.inflate with activity_my_account, and the shorter forms
 * supply no parent, attachToRoot false or the default binding component. bind wraps an existing
 * view tree from the same layout. A subclass supplies setAccount and decides how the model reaches
 * the views.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;
import com.aa.android.account.model.AccountModel;
import com.aa.android.widget.AACardView;
import com.aa.android.widget.CitiAdBannerView;
import com.aa.android.widget.textview.AATextView;

public abstract class ActivityMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final AATextView accountLabel;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final AATextView buyButton;

  @NonNull
  public final AACardView cardView;

  @NonNull
  public final CitiAdBannerView citiAdBannerView;

  @NonNull
  public final AACardView citiCardContainer;

  @NonNull
  public final AATextView citiCardText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout eliteStatusQulificationContainer;

  @NonNull
  public final AATextView expiryTxt;

  @NonNull
  public final AATextView header500MileUpgrades;

  @NonNull
  public final AATextView howToQualifyLinkTextview;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AATextView miles;

  @NonNull
  public final AATextView milesExpiryTxt;

  @NonNull
  public final AATextView milesLabel;

  @NonNull
  public final AATextView name;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Held as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View toBlur;

  /**
   * Written only through the subclass's setAccount, so getAccount returns null until an account is
   * set.
   */
  @Bindable
  protected AccountModel mAccount;

  /**
   * The views arrive by position in the same order as the fields, and many share the type
   * AATextView, so swapping two arguments would still compile but bind the wrong view.
   * _localFieldCount passes unchanged to ViewDataBinding as the number of objects the subclass
   * observes.
   */
  protected ActivityMyAccountBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AATextView accountLabel, LinearLayout accountLayout, AATextView buyButton, AACardView cardView,
      CitiAdBannerView citiAdBannerView, AACardView citiCardContainer, AATextView citiCardText,
      ImageView closeButton, FrameLayout eliteStatusQulificationContainer, AATextView expiryTxt,
      AATextView header500MileUpgrades, AATextView howToQualifyLinkTextview, RelativeLayout mainLayout,
      AATextView miles, AATextView milesExpiryTxt, AATextView milesLabel, AATextView name,
      NestedScrollView scrollView, View toBlur) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLabel = accountLabel;
    this.accountLayout = accountLayout;
    this.buyButton = buyButton;
    this.cardView = cardView;
    this.citiAdBannerView = citiAdBannerView;
    this.citiCardContainer = citiCardContainer;
    this.citiCardText = citiCardText;
    this.closeButton = closeButton;
    this.eliteStatusQulificationContainer = eliteStatusQulificationContainer;
    this.expiryTxt = expiryTxt;
    this.header500MileUpgrades = header500MileUpgrades;
    this.howToQualifyLinkTextview = howToQualifyLinkTextview;
    this.mainLayout = mainLayout;
    this.miles = miles;
    this.milesExpiryTxt = milesExpiryTxt;
    this.milesLabel = milesLabel;
    this.name = name;
    this.scrollView = scrollView;
    this.toBlur = toBlur;
  }

  public abstract void setAccount(@Nullable AccountModel account);

  @Nullable
  public AccountModel getAccount() {
    return mAccount;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the four-argument form with no parent, attachToRoot false and the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root, but the returned binding still
    // wraps the inflated layout rather than root.
    return (ActivityMyAccountBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_account, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflating with no parent means the root element's layout parameters are not resolved against
    // any container.
    return (ActivityMyAccountBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_account, null, false, bindingComponent);
  }

  public static ActivityMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from activity_my_account.
    return (ActivityMyAccountBinding)bind(bindingComponent, view, R.layout.activity_my_account);
  }
}
