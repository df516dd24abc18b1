/*
 * Abstract data-binding class for the bridged web view layout. Each static inflate and bind method
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.activity_bridged_web_view. The
 * generated subclass then fills the two final view fields from the views it mapped.
 */
package com.aa.android.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aa.android.ui.american.databinding.SpinnerLayoutBinding;
import com.aa.android.webview.R;

/**
 * Typed views of R.layout.activity_bridged_web_view: the container of the stacked web views and the
 * included spinner layout; the layout has no variables.
 */
public abstract class ActivityBridgedWebViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final SpinnerLayoutBinding spinnerLayout;

  /**
   * Called by the generated subclass with the views it found; _localFieldCount is the number of
   * observed fields.
   */
  protected ActivityBridgedWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout content,
      SpinnerLayoutBinding spinnerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.spinnerLayout = spinnerLayout;
  }

  @NonNull
  public static ActivityBridgedWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component to the deprecated
    // forms.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBridgedWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBridgedWebViewBinding>inflateInternal(inflater, R.layout.activity_bridged_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBridgedWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBridgedWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityBridgedWebViewBinding>inflateInternal(inflater, R.layout.activity_bridged_web_view, null, false, component);
  }

  public static ActivityBridgedWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBridgedWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout; the cast holds because the layout id
    // decides which binding class is created.
    return (ActivityBridgedWebViewBinding)bind(component, view, R.layout.activity_bridged_web_view);
  }
}
