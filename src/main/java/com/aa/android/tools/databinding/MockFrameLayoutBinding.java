/*
 * Gives typed access to the content frame and swipe-refresh container of the mock_frame_layout
 * resource, and creates instances either by inflating that layout or by binding a view already
 * inflated from it. Each inflate or bind overload without a component argument forwards to its
 * counterpart using DataBindingUtil's default component. Those counterparts pass the layout id to
 * the data binding library, which builds the concrete subclass, and the result is cast to this
 * type. The view fields are final and set once in the constructor, so callers read them directly
 * after creation.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.tools.R;

public abstract class MockFrameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its observable-field
   * tracking; the concrete subclass passes zero.
   */
  protected MockFrameLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout content, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static MockFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MockFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated hierarchy is added to root and root's layout params
    // apply; the cast holds because this layout id maps to a subclass of this type.
    return (MockFrameLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.mock_frame_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MockFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MockFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied and the
    // caller must add the returned root view itself.
    return (MockFrameLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.mock_frame_layout, null, false, component);
  }

  public static MockFrameLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MockFrameLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only if the view was inflated from mock_frame_layout.
    return (MockFrameLayoutBinding)bind(component, view, R.layout.mock_frame_layout);
  }
}
