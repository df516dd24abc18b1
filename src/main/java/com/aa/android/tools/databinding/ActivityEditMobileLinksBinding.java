/*
 * Holds the single parentLayout view of the edit mobile links layout plus a bindable
 * EditMobileLinksViewModel. Every inflate and bind factory resolves to ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_edit_mobile_links. The subclass returned by the
 * binding library supplies the view through the constructor and implements setViewModel.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.R;
import com.aa.android.tools.viewModel.EditMobileLinksViewModel;

public abstract class ActivityEditMobileLinksBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Null until setViewModel is called on the subclass; getViewModel returns this field.
   */
  @Bindable
  protected EditMobileLinksViewModel mViewModel;

  /**
   * parentLayout is resolved before construction, which lets the field be final.
   */
  protected ActivityEditMobileLinksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
  }

  /**
   * The subclass implements this and decides whether assigning a model refreshes any views.
   */
  public abstract void setViewModel(@Nullable EditMobileLinksViewModel viewModel);

  @Nullable
  public EditMobileLinksViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditMobileLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditMobileLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<ActivityEditMobileLinksBinding>inflateInternal(inflater, R.layout.activity_edit_mobile_links, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditMobileLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditMobileLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned binding's root view itself.
    return ViewDataBinding.<ActivityEditMobileLinksBinding>inflateInternal(inflater, R.layout.activity_edit_mobile_links, null, false, component);
  }

  public static ActivityEditMobileLinksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditMobileLinksBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree inflated from activity_edit_mobile_links; the cast relies on the
    // binding looked up for that layout id being this type.
    return (ActivityEditMobileLinksBinding)bind(component, view, R.layout.activity_edit_mobile_links);
  }
}
