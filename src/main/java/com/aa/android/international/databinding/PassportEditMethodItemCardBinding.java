/*
 * Declares the data-binding holder for the passport_edit_method_item_card layout, with seven view
 * fields covering a card, two images, three text views and a ConstraintLayout. The static inflate
 * and bind overloads send their work through ViewDataBinding, which picks the concrete binding for
 * the layout id. The overloads that take no component fill it in from
 * DataBindingUtil.getDefaultComponent.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;

public abstract class PassportEditMethodItemCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView caret;

  @NonNull
  public final CardView editMethodCardView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final AppCompatTextView methodBody;

  @NonNull
  public final AppCompatTextView methodTitle;

  @NonNull
  public final ConstraintLayout recommendedMethod;

  @NonNull
  public final AppCompatTextView recommendedText;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the view
   * references arrive already resolved from the subclass.
   */
  protected PassportEditMethodItemCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView caret, CardView editMethodCardView, ImageView iconImageView,
      AppCompatTextView methodBody, AppCompatTextView methodTitle,
      ConstraintLayout recommendedMethod, AppCompatTextView recommendedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caret = caret;
    this.editMethodCardView = editMethodCardView;
    this.iconImageView = iconImageView;
    this.methodBody = methodBody;
    this.methodTitle = methodTitle;
    this.recommendedMethod = recommendedMethod;
    this.recommendedText = recommendedText;
  }

  @NonNull
  public static PassportEditMethodItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent and no attachment, so the root's layout
    // params are not taken from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassportEditMethodItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassportEditMethodItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding data binding creates for
    // it, attaching to parent only when attachToParent is true.
    return ViewDataBinding.<PassportEditMethodItemCardBinding>inflateInternal(inflater, R.layout.passport_edit_method_item_card, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PassportEditMethodItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with parent fixed to null and attachToParent to false.
    return ViewDataBinding.<PassportEditMethodItemCardBinding>inflateInternal(inflater, R.layout.passport_edit_method_item_card, null, false, component);
  }

  public static PassportEditMethodItemCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassportEditMethodItemCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected ViewDataBinding.bind looks up the binding for this layout id over an existing
    // view, and the result is cast to this type.
    return (PassportEditMethodItemCardBinding)bind(component, view, R.layout.passport_edit_method_item_card);
  }
}
