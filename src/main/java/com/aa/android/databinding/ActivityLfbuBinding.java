/*
 * Base of the data binding for activity_lfbu. It exposes the screen's text views, a RecyclerView,
 * a NestedScrollView and the binding of a footer layout as public fields, and holds a bindable
 * LfbuViewModel. The concrete subclass supplies every field through the constructor and implements
 * setViewModel, while getViewModel reads the shared mViewModel. Factories without a component
 * argument add DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads. Those
 * inflate or bind against R.layout.activity_lfbu through ViewDataBinding.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.lfbu.LfbuViewModel;

public abstract class ActivityLfbuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView activityLfbuBagsDisclaimer;

  @NonNull
  public final AppCompatTextView activityLfbuEliteBagsDisclaimer;

  /**
   * A nested binding rather than a view. The footer's own views are reached through this object.
   */
  @NonNull
  public final ActivityLfbuFooterBinding activityLfbuFooterContainer;

  @NonNull
  public final AppCompatTextView activityLfbuHeader;

  @NonNull
  public final AppCompatTextView activityLfbuTaxesTermsConds;

  @NonNull
  public final AppCompatTextView lfbuActivityAppbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @Bindable
  protected LfbuViewModel mViewModel;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. The other arguments are stored as given,
   * in the order the subclass passes them.
   */
  protected ActivityLfbuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView activityLfbuBagsDisclaimer,
      AppCompatTextView activityLfbuEliteBagsDisclaimer,
      ActivityLfbuFooterBinding activityLfbuFooterContainer, AppCompatTextView activityLfbuHeader,
      AppCompatTextView activityLfbuTaxesTermsConds, AppCompatTextView lfbuActivityAppbar,
      RecyclerView recyclerView, NestedScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLfbuBagsDisclaimer = activityLfbuBagsDisclaimer;
    this.activityLfbuEliteBagsDisclaimer = activityLfbuEliteBagsDisclaimer;
    this.activityLfbuFooterContainer = activityLfbuFooterContainer;
    this.activityLfbuHeader = activityLfbuHeader;
    this.activityLfbuTaxesTermsConds = activityLfbuTaxesTermsConds;
    this.lfbuActivityAppbar = lfbuActivityAppbar;
    this.recyclerView = recyclerView;
    this.scrollContainer = scrollContainer;
  }

  /**
   * Abstract, so the concrete binding decides how the model is stored and bound.
   */
  public abstract void setViewModel(@Nullable LfbuViewModel viewModel);

  @Nullable
  public LfbuViewModel getViewModel() {
    // Returns the field directly, so the result may be null.
    return mViewModel;
  }

  @NonNull
  public static ActivityLfbuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and root and attachToRoot keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLfbuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from activity_lfbu.
   */
  public static ActivityLfbuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLfbuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_lfbu and wraps it in its binding in one step.
    return ViewDataBinding.<ActivityLfbuBinding>inflateInternal(inflater, R.layout.activity_lfbu, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityLfbuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and never attaches.
    return ViewDataBinding.<ActivityLfbuBinding>inflateInternal(inflater, R.layout.activity_lfbu, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityLfbuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for view against the activity_lfbu layout id and casts it to this type.
    return (ActivityLfbuBinding)bind(bindingComponent, view, R.layout.activity_lfbu);
  }
}
