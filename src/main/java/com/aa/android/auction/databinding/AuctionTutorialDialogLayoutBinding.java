/*
 * Typed binding for the auction_tutorial_dialog_layout, exposing a title, three descriptions with
 * three status icons, an image, their container groups and a bindable
 * AuctionTutorialDialogViewModel. The bind and inflate overloads that take no component fill in
 * DataBindingUtil's default component and defer to the deprecated overloads. Those call
 * ViewDataBinding with this layout id and cast the result. Storing the view model and pushing its
 * values into the views are left to the subclass; getViewModel only returns the last model stored
 * in the field.
 */
package com.aa.android.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.auction.R;
import com.aa.android.auction.viewmodel.AuctionTutorialDialogViewModel;

public abstract class AuctionTutorialDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon1;

  @NonNull
  public final ImageView statusIcon2;

  @NonNull
  public final ImageView statusIcon3;

  @NonNull
  public final LinearLayout tutorialContent;

  @NonNull
  public final AppCompatTextView tutorialDescription;

  @NonNull
  public final AppCompatTextView tutorialDescription2;

  @NonNull
  public final AppCompatTextView tutorialDescription3;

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
  protected AuctionTutorialDialogViewModel mViewModel;

  /**
   * Subclasses must pass the views in exactly this parameter order; swapping two views of the same
   * type would compile but bind the wrong ones.
   */
  protected AuctionTutorialDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView statusIcon1, ImageView statusIcon2, ImageView statusIcon3,
      LinearLayout tutorialContent, AppCompatTextView tutorialDescription,
      AppCompatTextView tutorialDescription2, AppCompatTextView tutorialDescription3,
      ImageView tutorialImg, ConstraintLayout tutorialImgGroup,
      ConstraintLayout tutorialTextGroup, AppCompatTextView tutorialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon1 = statusIcon1;
    this.statusIcon2 = statusIcon2;
    this.statusIcon3 = statusIcon3;
    this.tutorialContent = tutorialContent;
    this.tutorialDescription = tutorialDescription;
    this.tutorialDescription2 = tutorialDescription2;
    this.tutorialDescription3 = tutorialDescription3;
    this.tutorialImg = tutorialImg;
    this.tutorialImgGroup = tutorialImgGroup;
    this.tutorialTextGroup = tutorialTextGroup;
    this.tutorialTitle = tutorialTitle;
  }

  /**
   * Implementations must store the model in mViewModel, because getViewModel reads only that
   * field.
   */
  public abstract void setViewModel(@Nullable AuctionTutorialDialogViewModel viewModel);

  @Nullable
  public AuctionTutorialDialogViewModel getViewModel() {
    return mViewModel;
  }

  public static AuctionTutorialDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuctionTutorialDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuctionTutorialDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the binding mapper resolves this layout id to a subclass of this
    // type.
    return (AuctionTutorialDialogLayoutBinding)bind(component, view, R.layout.auction_tutorial_dialog_layout);
  }

  @Deprecated
  @NonNull
  public static AuctionTutorialDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AuctionTutorialDialogLayoutBinding)inflateInternal(inflater, R.layout.auction_tutorial_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AuctionTutorialDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuctionTutorialDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params apply and the caller
    // must add the root itself.
    return (AuctionTutorialDialogLayoutBinding)inflateInternal(inflater, R.layout.auction_tutorial_dialog_layout, null, false, component);
  }
}
