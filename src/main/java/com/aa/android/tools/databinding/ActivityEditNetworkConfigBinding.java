/*
 * Holds typed references to the two host input fields with their text boxes, the reset and save
 * buttons and the toolbar of the edit network config layout, plus a bindable
 * EditNetworkConfigViewModel. The static factories all resolve to ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_edit_network_config. The subclass from the
 * binding library supplies the views through the constructor, so the fields are final.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.R;
import com.aa.android.tools.viewModel.EditNetworkConfigViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract because the concrete subclass does the view mapping and implements setViewModel.
 */
public abstract class ActivityEditNetworkConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout hostOne;

  @NonNull
  public final TextInputEditText hostOneEditText;

  @NonNull
  public final TextInputLayout hostTwo;

  @NonNull
  public final TextInputEditText hostTwoEditText;

  @NonNull
  public final MaterialButton resetConfig;

  @NonNull
  public final MaterialButton saveConfig;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Null until assigned through the subclass's setViewModel, which setVariable also uses for
   * BR.viewModel.
   */
  @Bindable
  protected EditNetworkConfigViewModel mViewModel;

  /**
   * Arguments are taken in this order by the subclass, so reordering them would mismatch views and
   * fields.
   */
  protected ActivityEditNetworkConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout hostOne, TextInputEditText hostOneEditText,
      TextInputLayout hostTwo, TextInputEditText hostTwoEditText, MaterialButton resetConfig,
      MaterialButton saveConfig, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hostOne = hostOne;
    this.hostOneEditText = hostOneEditText;
    this.hostTwo = hostTwo;
    this.hostTwoEditText = hostTwoEditText;
    this.resetConfig = resetConfig;
    this.saveConfig = saveConfig;
    this.toolbar = toolbar;
  }

  /**
   * Whether assigning a model refreshes the host fields or buttons depends on the subclass's
   * implementation.
   */
  public abstract void setViewModel(@Nullable EditNetworkConfigViewModel viewModel);

  @Nullable
  public EditNetworkConfigViewModel getViewModel() {
    // Returns the last model assigned, or null.
    return mViewModel;
  }

  @NonNull
  public static ActivityEditNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is returned
    // detached.
    return ViewDataBinding.<ActivityEditNetworkConfigBinding>inflateInternal(inflater, R.layout.activity_edit_network_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving attachment to the caller.
    return ViewDataBinding.<ActivityEditNetworkConfigBinding>inflateInternal(inflater, R.layout.activity_edit_network_config, null, false, component);
  }

  public static ActivityEditNetworkConfigBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditNetworkConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding looked up for activity_edit_network_config being an
    // ActivityEditNetworkConfigBinding.
    return (ActivityEditNetworkConfigBinding)bind(component, view, R.layout.activity_edit_network_config);
  }
}
