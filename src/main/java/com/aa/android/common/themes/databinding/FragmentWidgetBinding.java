/*
 * Declares the data binding contract for the fragment_widget layout as an abstract ViewDataBinding
 * with twelve non-null view references, each set once in the constructor, plus two bindable
 * variables, a model and a view model. Both setters are abstract, so a subclass decides how
 * assigning a variable reaches the views, while the getters only return the stored fields. The
 * static inflate methods create the layout through DataBindingUtil and cast the result, and the
 * bind methods wrap a view already inflated from that layout; overloads without a component use
 * the default component.
 */
package com.aa.android.common.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.cardview.model.CardviewModel;
import com.aa.android.cardview.viewModel.CardviewViewModel;
import com.aa.android.common.themes.R;
import com.aa.android.widget.AACardView;
import com.aa.android.widget.AAToolbar;
import com.aa.android.widget.textview.AATextView;

public abstract class FragmentWidgetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final AACardView cardviewContainer;

  @NonNull
  public final FrameLayout cardviewContent;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AATextView header;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView pushDown;

  @NonNull
  public final RelativeLayout secondaryContainer;

  @NonNull
  public final AAToolbar secondaryToolbar;

  @NonNull
  public final View spinnerLayout;

  @NonNull
  public final AAToolbar toolbar;

  @NonNull
  public final View topSeparator;

  /**
   * Backing field for getModel, left for a subclass to write because the setter here is abstract,
   * so it is null until that happens.
   */
  @Bindable
  protected CardviewModel mModel;

  @Bindable
  protected CardviewViewModel mViewModel;

  /**
   * The local field count goes to ViewDataBinding and sets how many observable objects the binding
   * can track; each view argument is stored unchanged in the field of the same name.
   */
  protected FragmentWidgetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView cancel, AACardView cardviewContainer,
      FrameLayout cardviewContent, RelativeLayout container, AATextView header, ImageView logo,
      ImageView pushDown, RelativeLayout secondaryContainer, AAToolbar secondaryToolbar,
      View spinnerLayout, AAToolbar toolbar, View topSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cardviewContainer = cardviewContainer;
    this.cardviewContent = cardviewContent;
    this.container = container;
    this.header = header;
    this.logo = logo;
    this.pushDown = pushDown;
    this.secondaryContainer = secondaryContainer;
    this.secondaryToolbar = secondaryToolbar;
    this.spinnerLayout = spinnerLayout;
    this.toolbar = toolbar;
    this.topSeparator = topSeparator;
  }

  public abstract void setModel(@Nullable CardviewModel model);

  @Nullable
  public CardviewModel getModel() {
    return mModel;
  }

  public abstract void setViewModel(@Nullable CardviewViewModel viewModel);

  @Nullable
  public CardviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered with DataBindingUtil as the default, so any binding
    // adapters it supplies still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentWidgetBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_widget, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the root gets no layout parameters from a
    // container and is not added anywhere; the caller must place getRoot() itself.
    return (FragmentWidgetBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_widget, null, false, component);
  }

  public static FragmentWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWidgetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Goes through ViewDataBinding's static bind with the fragment_widget layout id, so the view
    // passed in must be the root of that layout.
    return (FragmentWidgetBinding)bind(component, view, R.layout.fragment_widget);
  }
}
