/*
 * Declares the typed view fields of the changeseat_review layout and the static entry points that
 * yield a binding for it. The inflate overloads inflate R.layout.changeseat_review through
 * DataBindingUtil, optionally into a parent, while bind wraps a view that has already been
 * inflated. The overloads without a component fall back to DataBindingUtil's default component.
 * Each field is set once in the constructor and is annotated non-null, so a subclass must pass
 * every view.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AAEditText;
import com.aa.android.widget.textview.AATextView;

@SuppressWarnings("unchecked")
public abstract class ChangeseatReviewBinding extends ViewDataBinding {
  @NonNull
  public final AATextView agreementText;

  @NonNull
  public final AATextView ccNameText;

  @NonNull
  public final AATextView ccNumberText;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final AAEditText emailInput;

  @NonNull
  public final AAButton purchaseButton;

  @NonNull
  public final AATextView reviewText;

  @NonNull
  public final CheckBox termsAgreementCheckbox;

  @NonNull
  public final AATextView termsAndConditions;

  @NonNull
  public final AATextView totalAmountText;

  /**
   * The views arrive in alphabetical order of field name, not in their layout order;
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ChangeseatReviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AATextView agreementText, AATextView ccNameText, AATextView ccNumberText,
      LinearLayout contentHolder, AAEditText emailInput, AAButton purchaseButton,
      AATextView reviewText, CheckBox termsAgreementCheckbox, AATextView termsAndConditions,
      AATextView totalAmountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementText = agreementText;
    this.ccNameText = ccNameText;
    this.ccNumberText = ccNumberText;
    this.contentHolder = contentHolder;
    this.emailInput = emailInput;
    this.purchaseButton = purchaseButton;
    this.reviewText = reviewText;
    this.termsAgreementCheckbox = termsAgreementCheckbox;
    this.termsAndConditions = termsAndConditions;
    this.totalAmountText = totalAmountText;
  }

  @NonNull
  public static ChangeseatReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil picks the binding class for this layout resource; the cast holds as long as
    // that class extends this one.
    return (ChangeseatReviewBinding)DataBindingUtil.inflate(inflater, R.layout.changeseat_review, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeseatReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeseatReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the returned root has no parent and gets no
    // layout params from one.
    return (ChangeseatReviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.changeseat_review, null, false, component);
  }

  public static ChangeseatReviewBinding bind(@NonNull View view) {
    // Uses the default component, then delegates to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChangeseatReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding through the layout id, so the view should come from changeseat_review.
    return (ChangeseatReviewBinding)bind(component, view, R.layout.changeseat_review);
  }
}
