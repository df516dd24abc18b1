/*
 * Typed data binding for the stored value layout, exposing thirteen of its views as final fields
 * along with a bindable StoredValueViewModel. The constructor only stores views that were already
 * resolved before it runs. setViewModel is left abstract for the implementing class, while
 * getViewModel returns whatever mViewModel currently holds. The static bind and inflate overloads
 * use either the default DataBindingComponent or one passed in, and every one goes through
 * ViewDataBinding with the activity_stored_value layout id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.R;
import com.aa.android.storedvalue.viewmodel.StoredValueViewModel;

public abstract class ActivityStoredValueBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonSectionParent;

  @NonNull
  public final LinearLayout calloutSectionParent;

  @NonNull
  public final CardView cardViewSection;

  @NonNull
  public final LinearLayout cardViewSectionParent;

  @NonNull
  public final ImageView cityPairArrow;

  @NonNull
  public final LinearLayout contentParentLayout;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView destinationAirportCode;

  @NonNull
  public final ConstraintLayout flightInformationGroup;

  @NonNull
  public final TextView footerMessage;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView originAirportCode;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Protected so an implementing class can assign it; it holds null until something assigns it,
   * and getViewModel then returns null.
   */
  @Bindable
  protected StoredValueViewModel mViewModel;

  /**
   * Each view arrives already found; the superclass constructor runs first, then the fields are
   * assigned once and stay fixed for the binding's life.
   */
  protected ActivityStoredValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonSectionParent, LinearLayout calloutSectionParent,
      CardView cardViewSection, LinearLayout cardViewSectionParent, ImageView cityPairArrow,
      LinearLayout contentParentLayout, TextView departureDate, TextView destinationAirportCode,
      ConstraintLayout flightInformationGroup, TextView footerMessage, TextView footerTitle,
      TextView originAirportCode, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSectionParent = buttonSectionParent;
    this.calloutSectionParent = calloutSectionParent;
    this.cardViewSection = cardViewSection;
    this.cardViewSectionParent = cardViewSectionParent;
    this.cityPairArrow = cityPairArrow;
    this.contentParentLayout = contentParentLayout;
    this.departureDate = departureDate;
    this.destinationAirportCode = destinationAirportCode;
    this.flightInformationGroup = flightInformationGroup;
    this.footerMessage = footerMessage;
    this.footerTitle = footerTitle;
    this.originAirportCode = originAirportCode;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Abstract: the implementation decides how a new model is stored and which views refresh, while
   * getViewModel only reads the field.
   */
  public abstract void setViewModel(@Nullable StoredValueViewModel viewModel);

  @Nullable
  public StoredValueViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and delegates to the deprecated overload, so both bind paths share
   * one implementation.
   */
  public static ActivityStoredValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStoredValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoredValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view; the result is then
    // cast to this type.
    return (ActivityStoredValueBinding)bind(component, view, R.layout.activity_stored_value);
  }

  @Deprecated
  @NonNull
  public static ActivityStoredValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so the inflater both attaches the tree and
    // supplies layout params from root.
    return (ActivityStoredValueBinding)inflateInternal(inflater, R.layout.activity_stored_value, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoredValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoredValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned root is detached and gets no layout params
    // from a parent.
    return (ActivityStoredValueBinding)inflateInternal(inflater, R.layout.activity_stored_value, null, false, component);
  }
}
