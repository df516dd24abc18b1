/*
 * Abstract base of the binding for R.layout.cardview_lfbu_ineligible_segment. It exposes no views,
 * only the LfbuSegmentInfo variable. The constructor just forwards to ViewDataBinding, and
 * setSegment is left to CardviewLfbuIneligibleSegmentBindingImpl. The static inflate and bind
 * overloads create or find instances for this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Card of a segment that cannot be upgraded (R.layout.cardview_lfbu_ineligible_segment), with the segment it shows.
 */
public abstract class CardviewLfbuIneligibleSegmentBinding extends ViewDataBinding {
  @Bindable
  protected com.aa.android.lfbu.LfbuSegmentInfo mSegment;

  protected CardviewLfbuIneligibleSegmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // There are no views with ids, so the root is the only view the base class receives.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSegment(@Nullable com.aa.android.lfbu.LfbuSegmentInfo segment);

  @Nullable
  public com.aa.android.lfbu.LfbuSegmentInfo getSegment() {
    return mSegment;
  }

  @NonNull
  public static CardviewLfbuIneligibleSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewLfbuIneligibleSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the card is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<CardviewLfbuIneligibleSegmentBinding>inflateInternal(inflater, R.layout.cardview_lfbu_ineligible_segment, root, attachToRoot, component);
  }

  @NonNull
  public static CardviewLfbuIneligibleSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewLfbuIneligibleSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the card is inflated without parent layout parameters.
    return ViewDataBinding.<CardviewLfbuIneligibleSegmentBinding>inflateInternal(inflater, R.layout.cardview_lfbu_ineligible_segment, null, false, component);
  }

  public static CardviewLfbuIneligibleSegmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardviewLfbuIneligibleSegmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (CardviewLfbuIneligibleSegmentBinding)bind(component, view, R.layout.cardview_lfbu_ineligible_segment);
  }
}
