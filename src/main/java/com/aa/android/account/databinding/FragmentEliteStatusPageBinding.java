/*
 * Holds typed references to the three EsqImageView fields, the two text views and the divider of
 * the fragment_elite_status_page layout. It declares no bindable variables, so it only gives
 * access to views. inflate creates the layout and bind attaches to an existing one, both through
 * ViewDataBinding and with the default component unless one is passed. A concrete subclass maps
 * the layout's views into these fields through the protected constructor.
 */
package com.aa.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;
import com.aa.android.account.view.widget.EsqImageView;

public abstract class FragmentEliteStatusPageBinding extends ViewDataBinding {
  @NonNull
  public final EsqImageView accountAadvantageDollarsProgress;

  @NonNull
  public final AppCompatTextView accountAadvantageEsqProgressExpiration;

  @NonNull
  public final EsqImageView accountAadvantageMilesProgress;

  @NonNull
  public final EsqImageView accountAadvantageSegmentsProgress;

  @NonNull
  public final AppCompatTextView accountEsqPreviousMonthsQualificationText;

  @NonNull
  public final View previousMonthQualificationDivider;

  /**
   * Each view is stored in the field of the same name, so a subclass must pass the views in
   * exactly this parameter order.
   */
  protected FragmentEliteStatusPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EsqImageView accountAadvantageDollarsProgress,
      AppCompatTextView accountAadvantageEsqProgressExpiration,
      EsqImageView accountAadvantageMilesProgress,
      EsqImageView accountAadvantageSegmentsProgress,
      AppCompatTextView accountEsqPreviousMonthsQualificationText,
      View previousMonthQualificationDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAadvantageDollarsProgress = accountAadvantageDollarsProgress;
    this.accountAadvantageEsqProgressExpiration = accountAadvantageEsqProgressExpiration;
    this.accountAadvantageMilesProgress = accountAadvantageMilesProgress;
    this.accountAadvantageSegmentsProgress = accountAadvantageSegmentsProgress;
    this.accountEsqPreviousMonthsQualificationText = accountEsqPreviousMonthsQualificationText;
    this.previousMonthQualificationDivider = previousMonthQualificationDivider;
  }

  @NonNull
  public static FragmentEliteStatusPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through unchanged, so a
    // non-null root with false only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEliteStatusPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root LinearLayout gets no layout parameters until it is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEliteStatusPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument inflate paths end here, which ties the binding to
    // fragment_elite_status_page.
    return ViewDataBinding.<FragmentEliteStatusPageBinding>inflateInternal(inflater, R.layout.fragment_elite_status_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEliteStatusPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the call above with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentEliteStatusPageBinding>inflateInternal(inflater, R.layout.fragment_elite_status_page, null, false, component);
  }

  public static FragmentEliteStatusPageBinding bind(@NonNull View view) {
    // Expects a view that was inflated from fragment_elite_status_page.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEliteStatusPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the general binder which binding to create, and the result is cast to
    // this type.
    return (FragmentEliteStatusPageBinding)bind(component, view, R.layout.fragment_elite_status_page);
  }
}
