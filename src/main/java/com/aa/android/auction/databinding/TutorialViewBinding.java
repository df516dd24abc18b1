/*
 * Typed binding for the tutorial_view layout, exposing its title, description, image and two
 * container groups plus a bindable CoachScreenViewModel. The bind and inflate overloads that take
 * no component fill in DataBindingUtil's default component and defer to the deprecated overloads.
 * Those call ViewDataBinding's bind or inflateInternal with this layout id and cast the result. A
 * subclass implements setViewModel and the view updates; getViewModel only returns the stored
 * field.
 */
package com.aa.android.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.auction.R;
import com.aa.android.ui.american.coaching.CoachScreenViewModel;

public abstract class TutorialViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tutorialDescription;

  @NonNull
  public final ImageView tutorialImg;

  @NonNull
  public final ConstraintLayout tutorialImgGroup;

  @NonNull
  public final ConstraintLayout tutorialTextGroup;

  @NonNull
  public final AppCompatTextView tutorialTitle;

  /**
   * Null until a subclass's setViewModel stores a model; marked bindable so changes can be
   * announced under the viewModel property id.
   */
  @Bindable
  protected CoachScreenViewModel mViewModel;

  /**
   * Subclasses must pass the views in this exact order; the two text views and the two groups
   * share types, so a swap would compile but bind the wrong views.
   */
  protected TutorialViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tutorialDescription, ImageView tutorialImg,
      ConstraintLayout tutorialImgGroup, ConstraintLayout tutorialTextGroup,
      AppCompatTextView tutorialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorialDescription = tutorialDescription;
    this.tutorialImg = tutorialImg;
    this.tutorialImgGroup = tutorialImgGroup;
    this.tutorialTextGroup = tutorialTextGroup;
    this.tutorialTitle = tutorialTitle;
  }

  public abstract void setViewModel(@Nullable CoachScreenViewModel viewModel);

  @Nullable
  public CoachScreenViewModel getViewModel() {
    return mViewModel;
  }

  public static TutorialViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding mapper resolves this layout id to a TutorialViewBinding
    // subclass.
    return (TutorialViewBinding)bind(component, view, R.layout.tutorial_view);
  }

  @Deprecated
  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TutorialViewBinding)inflateInternal(inflater, R.layout.tutorial_view, root, attachToRoot, component);
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller adds the root to a hierarchy itself.
    return (TutorialViewBinding)inflateInternal(inflater, R.layout.tutorial_view, null, false, component);
  }
}
