/*
 * Serves as the abstract data-binding base for the home_aadvantage layout. It holds final
 * references to a card, its inner RelativeLayout, a caret image, a color strip, three text views
 * for mileage, name and status, and an alignment LinearLayout, plus two bindable variables. A
 * concrete subclass implements the setters; the getters here return the protected fields. The
 * static inflate and bind overloads supply the default DataBindingComponent when none is given.
 * They pass R.layout.home_aadvantage to ViewDataBinding, which creates the concrete binding for
 * the view.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.home.viewmodel.HomeInteractor;
import com.aa.android.home.viewmodel.HomeViewModel;

public abstract class HomeAadvantageBinding extends ViewDataBinding {
  @NonNull
  public final CardView aadvantageCard;

  @NonNull
  public final RelativeLayout aadvantageCardChild;

  @NonNull
  public final ImageView aadvantageCaret;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View aadvantageColorStrip;

  @NonNull
  public final AppCompatTextView aadvantageMileage;

  @NonNull
  public final AppCompatTextView aadvantageName;

  @NonNull
  public final AppCompatTextView aadvantageStatus;

  @NonNull
  public final LinearLayout layoutAlignmentHelper;

  /**
   * Starts null and is written only through the subclass setter, which also schedules a rebind.
   */
  @Bindable
  protected HomeInteractor mHomeInteractor;

  /**
   * Same rule as mHomeInteractor: written only via setViewModel.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Only stores views already cast by the subclass from its binding slots; _localFieldCount tells
   * the base class how many observed fields to track.
   */
  protected HomeAadvantageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView aadvantageCard, RelativeLayout aadvantageCardChild, ImageView aadvantageCaret,
      View aadvantageColorStrip, AppCompatTextView aadvantageMileage,
      AppCompatTextView aadvantageName, AppCompatTextView aadvantageStatus,
      LinearLayout layoutAlignmentHelper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aadvantageCard = aadvantageCard;
    this.aadvantageCardChild = aadvantageCardChild;
    this.aadvantageCaret = aadvantageCaret;
    this.aadvantageColorStrip = aadvantageColorStrip;
    this.aadvantageMileage = aadvantageMileage;
    this.aadvantageName = aadvantageName;
    this.aadvantageStatus = aadvantageStatus;
    this.layoutAlignmentHelper = layoutAlignmentHelper;
  }

  /**
   * Abstract so the implementation can mark its dirty state and request a rebind when the value is
   * stored.
   */
  public abstract void setHomeInteractor(@Nullable HomeInteractor homeInteractor);

  @Nullable
  public HomeInteractor getHomeInteractor() {
    return mHomeInteractor;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeAadvantageBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeAadvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeAadvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.home_aadvantage and creates the matching binding for the
    // inflated root using the given component.
    return ViewDataBinding.<HomeAadvantageBinding>inflateInternal(inflater, R.layout.home_aadvantage, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static HomeAadvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached; the caller adds the root to a parent if needed.
    return ViewDataBinding.<HomeAadvantageBinding>inflateInternal(inflater, R.layout.home_aadvantage, null, false, component);
  }

  public static HomeAadvantageBinding bind(@NonNull View view) {
    // Binds an already inflated home_aadvantage view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAadvantageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to create; the cast narrows the base method's
    // ViewDataBinding result to this type.
    return (HomeAadvantageBinding)bind(component, view, R.layout.home_aadvantage);
  }
}
