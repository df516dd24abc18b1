/*
 * Gives typed access to the card and its three text views in the cardview_logging layout, and
 * creates instances of this binding. Every inflate overload ends in DataBindingUtil.inflate with
 * that layout id, and both bind overloads end in ViewDataBinding.bind. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). Each result is cast to this
 * abstract type, so a concrete subclass has to supply the view references through the protected
 * constructor.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardviewLoggingBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView loggingCardviewRows;

  @NonNull
  public final TextView loggingCardviewTag;

  @NonNull
  public final TextView loggingCardviewTime;

  /**
   * Subclasses pass views they have already located. _localFieldCount goes to ViewDataBinding as
   * the number of observed fields.
   */
  protected CardviewLoggingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, TextView loggingCardviewRows,
      TextView loggingCardviewTag, TextView loggingCardviewTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.loggingCardviewRows = loggingCardviewRows;
    this.loggingCardviewTag = loggingCardviewTag;
    this.loggingCardviewTime = loggingCardviewTime;
  }

  @NonNull
  public static CardviewLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When root is non-null and attachToRoot is true, the new view is added to root. When
    // attachToRoot is false, root only supplies layout parameters. The cast throws
    // ClassCastException if the binding made for this layout is not a CardviewLoggingBinding.
    return ((CardviewLoggingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.cardview_logging, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static CardviewLoggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy.
    return ((CardviewLoggingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.cardview_logging, null, false, bindingComponent));
  }

  public static CardviewLoggingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CardviewLoggingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that was already inflated from cardview_logging instead of inflating a new one.
    return (CardviewLoggingBinding)bind(bindingComponent, view, com.aa.android.tools.R.layout.cardview_logging);
  }
}
