/*
 * Declares the binding type for the layout_traveller_question layout, a yes/no question row with a
 * hyperlink, two radio buttons and two border views. Subclasses supply the views through the
 * protected constructor. The static inflate and bind overloads all resolve through ViewDataBinding
 * with the layout_traveller_question id. Overloads without a component parameter fill in
 * DataBindingUtil.getDefaultComponent(). LayoutTravellerQuestionBindingImpl passes the layout root
 * as parentLayout, so that field is both a named view and the binding's root.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * A view binding class for the layout_traveller_question.xml layout file.
 */
public abstract class LayoutTravellerQuestionBinding extends ViewDataBinding {
  /**
   * The "Learn more" hyperlink.
   */
  @NonNull
  public final AppCompatTextView learnMoreHyperLink;

  /**
   * The "No" radio button.
   */
  @NonNull
  public final RadioButton optionNo;

  /**
   * The "Yes" radio button.
   */
  @NonNull
  public final RadioButton optionYes;

  /**
   * The parent layout containing the question, "Learn more" hyperlink, and radio buttons.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * The question itself.
   */
  @NonNull
  public final AppCompatTextView questionText;

  /**
   * A border between the question and the hyperlink.
   */
  @NonNull
  public final View questionTextBorder;

  /**
   * A border next to the radio buttons.
   */
  @NonNull
  public final View radioButtonBorder;

  /**
   * Parameter order is alphabetical by field name, not the order of the views in the layout.
   * Subclasses must pass each view in the matching position, or a field will hold the wrong view.
   */
  protected LayoutTravellerQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView learnMoreHyperLink, RadioButton optionNo,
      RadioButton optionYes, ConstraintLayout parentLayout, AppCompatTextView questionText,
      View questionTextBorder, View radioButtonBorder) {
    // _localFieldCount is the number of observed fields; the subclass passes 0 because the layout
    // observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMoreHyperLink = learnMoreHyperLink;
    this.optionNo = optionNo;
    this.optionYes = optionYes;
    this.parentLayout = parentLayout;
    this.questionText = questionText;
    this.questionTextBorder = questionTextBorder;
    this.radioButtonBorder = radioButtonBorder;
  }

  @NonNull
  public static LayoutTravellerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTravellerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot unchanged to inflateInternal with this layout's id.
    return ViewDataBinding.<LayoutTravellerQuestionBinding>inflateInternal(inflater, R.layout.layout_traveller_question, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTravellerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component to the detached inflate overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTravellerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is not in any hierarchy yet.
    return ViewDataBinding.<LayoutTravellerQuestionBinding>inflateInternal(inflater, R.layout.layout_traveller_question, null, false, component);
  }

  public static LayoutTravellerQuestionBinding bind(@NonNull View view) {
    // Uses the default component for the bind overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTravellerQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of layout_traveller_question.
    return (LayoutTravellerQuestionBinding)bind(component, view, R.layout.layout_traveller_question);
  }
}
