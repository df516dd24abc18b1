/*
 * Declares the data-binding class for the multi_message_view layout, exposing ten of its views and
 * a bindable MultiMessageViewModel. Every inflate and bind overload hands this layout id to
 * ViewDataBinding. Unless a component is passed, they use DataBindingUtil's default component, and
 * the shared result is cast to this type. Reading the model is concrete here, while storing it and
 * refreshing the views is left to a subclass through the abstract setViewModel.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;
import com.aa.android.widget.multimessage.viewmodel.MultiMessageViewModel;

@SuppressWarnings("deprecation")
public abstract class MultiMessageViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView infocopy2Test;

  @NonNull
  public final AppCompatTextView informativeCopy;

  @NonNull
  public final LinearLayout productResultContent;

  @NonNull
  public final ScrollView productResultDetailContentParent;

  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group productResultDetailGroup;

  @NonNull
  public final View productResultHorizontalBar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Group totalPaidGroup;

  @NonNull
  public final View totalPaidHorizontalBar;

  /**
   * Holds the model last passed to setViewModel; it stays null until one is set, and getViewModel
   * then returns null.
   */
  @Bindable
  protected MultiMessageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the base class
   * sizes its listener slots from it.
   */
  protected MultiMessageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView infocopy2Test, AppCompatTextView informativeCopy,
      LinearLayout productResultContent, ScrollView productResultDetailContentParent,
      Group productResultDetailGroup, View productResultHorizontalBar, AppCompatTextView title,
      Group totalPaidGroup, View totalPaidHorizontalBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.infocopy2Test = infocopy2Test;
    this.informativeCopy = informativeCopy;
    this.productResultContent = productResultContent;
    this.productResultDetailContentParent = productResultDetailContentParent;
    this.productResultDetailGroup = productResultDetailGroup;
    this.productResultHorizontalBar = productResultHorizontalBar;
    this.title = title;
    this.totalPaidGroup = totalPaidGroup;
    this.totalPaidHorizontalBar = totalPaidHorizontalBar;
  }

  public abstract void setViewModel(@Nullable MultiMessageViewModel viewModel);

  @Nullable
  public MultiMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MultiMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must place getRoot() in a hierarchy.
    return ViewDataBinding.<MultiMessageViewBinding>inflateInternal(inflater, R.layout.multi_message_view, null, false, component);
  }

  @NonNull
  public static MultiMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the view is added to root. With a null root,
    // attachToRoot has no effect.
    return ViewDataBinding.<MultiMessageViewBinding>inflateInternal(inflater, R.layout.multi_message_view, root, attachToRoot, component);
  }

  public static MultiMessageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiMessageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id, so view must be the root of a
    // multi_message_view inflation for the cast to hold.
    return (MultiMessageViewBinding)bind(component, view, R.layout.multi_message_view);
  }
}
