/*
 * Declares the view references and two bindable variables, a fragment and a view model, for the
 * full-screen list modal layout, and offers static ways to inflate it or bind an existing view.
 * Subclasses supply the setters, which store a variable and schedule a rebind; the getters here
 * only return the stored fields. Every inflate overload ends in inflateInternal with the same
 * layout id. The shorter overloads fill in the default binding component, so choosing an overload
 * changes only the parent and attach arguments.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.ui.general.R;
import com.aa.android.widget.fullscreenlist.view.FullScreenListFragment;
import com.aa.android.widget.fullscreenlist.viewmodel.FullScreenListFragmentViewModel;

public abstract class FullScreenListModalLayoutBinding extends ViewDataBinding {
  /**
   * Button one's text, visibility and style come from the view model, and its click goes to the
   * fragment.
   */
  @NonNull
  public final Button fullScreenButtonOne;

  @NonNull
  public final Button fullScreenButtonTwo;

  @NonNull
  public final AppCompatTextView fullScreenHeader;

  @NonNull
  public final ImageView fullScreenIcon;

  /**
   * The list view receives the view model's content list through a binding adapter in the
   * subclass.
   */
  @NonNull
  public final RecyclerView fullScreenList;

  @NonNull
  public final NestedScrollView fullScreenModalContent;

  /**
   * This field is read when a button is clicked, not while views are updated. It stays null until
   * setFragment stores a value.
   */
  @Bindable
  protected FullScreenListFragment mFragment;

  /**
   * This is the source of every text, visibility, style and list value shown. A null model leaves
   * those views fed with null values.
   */
  @Bindable
  protected FullScreenListFragmentViewModel mViewmodel;

  /**
   * The six views arrive already cast from the subclass's mapped array. _localFieldCount sizes the
   * slots for observed fields.
   */
  protected FullScreenListModalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button fullScreenButtonOne, Button fullScreenButtonTwo, AppCompatTextView fullScreenHeader,
      ImageView fullScreenIcon, RecyclerView fullScreenList, NestedScrollView fullScreenModalContent)
       {
    super(_bindingComponent, _root, _localFieldCount);
      this.fullScreenButtonOne = fullScreenButtonOne;
      this.fullScreenButtonTwo = fullScreenButtonTwo;
      this.fullScreenHeader = fullScreenHeader;
      this.fullScreenIcon = fullScreenIcon;
      this.fullScreenList = fullScreenList;
      this.fullScreenModalContent = fullScreenModalContent;
    }

  /**
   * Implementations store the fragment and request a rebind. Null is allowed, and clicks are then
   * ignored.
   */
  public abstract void setFragment(@Nullable FullScreenListFragment Fragment);

  @Nullable
  public FullScreenListFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewmodel(@Nullable FullScreenListFragmentViewModel Viewmodel);

  @Nullable
  public FullScreenListFragmentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FullScreenListModalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FullScreenListModalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the overload that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullScreenListModalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the modal layout and returns its binding. attachToRoot is false
    // because no parent is passed.
    return ViewDataBinding.<FullScreenListModalLayoutBinding>inflateInternal(inflater, R.layout.full_screen_list_modal_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FullScreenListModalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FullScreenListModalLayoutBinding>inflateInternal(inflater, R.layout.full_screen_list_modal_layout, root, attachToRoot, component);
  }

  public static FullScreenListModalLayoutBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullScreenListModalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class for this layout id, and the cast narrows its
    // result.
    return (FullScreenListModalLayoutBinding)bind(component, view, R.layout.full_screen_list_modal_layout);
  }
}
