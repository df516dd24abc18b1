/*
 * Declares the typed view holder for the benefits_segment_header_item layout. Each public final
 * field references one view of the inflated tree, handed in once through the constructor, and
 * mBenefitsSegmentModel holds the bound model. The static inflate and bind overloads end in
 * DataBindingUtil calls for that layout, which return the concrete subclass. The shorter overloads
 * only fill in the default DataBindingComponent. The subclass must implement
 * setBenefitsSegmentModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.instantupsell.model.BenefitsSegmentHeaderModel;
import com.aa.android.widget.textview.AATextView;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class BenefitsSegmentHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final AATextView cabinText;

  @NonNull
  public final RelativeLayout cabinTextUnavailable;

  @NonNull
  public final LinearLayout cityPairContainer;

  @NonNull
  public final ImageView cityToArrow;

  @NonNull
  public final AutoMinimizeTextView destCity;

  @NonNull
  public final AATextView ordCity;

  @Bindable
  protected BenefitsSegmentHeaderModel mBenefitsSegmentModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * The view arguments are stored unchanged and never reassigned, so they stay tied to this one
   * inflated tree.
   */
  protected BenefitsSegmentHeaderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AATextView cabinText, RelativeLayout cabinTextUnavailable, LinearLayout cityPairContainer,
      ImageView cityToArrow, AutoMinimizeTextView destCity, AATextView ordCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cabinText = cabinText;
    this.cabinTextUnavailable = cabinTextUnavailable;
    this.cityPairContainer = cityPairContainer;
    this.cityToArrow = cityToArrow;
    this.destCity = destCity;
    this.ordCity = ordCity;
  }

  public abstract void setBenefitsSegmentModel(@Nullable BenefitsSegmentHeaderModel benefitsSegmentModel);

  @Nullable
  public BenefitsSegmentHeaderModel getBenefitsSegmentModel() {
    return mBenefitsSegmentModel;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated view is added to root. With
   * attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static BenefitsSegmentHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BenefitsSegmentHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (BenefitsSegmentHeaderItemBinding) DataBindingUtil.inflate(inflater, R.layout.benefits_segment_header_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout params from a
   * container. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static BenefitsSegmentHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BenefitsSegmentHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (BenefitsSegmentHeaderItemBinding) DataBindingUtil.inflate(inflater, R.layout.benefits_segment_header_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from benefits_segment_header_item instead of inflating a new
   * one. The cast assumes that layout maps to this binding type.
   */
  public static BenefitsSegmentHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BenefitsSegmentHeaderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (BenefitsSegmentHeaderItemBinding)bind(component, view, R.layout.benefits_segment_header_item);
  }
}
