/*
 * Acts as a TextWatcher that rechecks a payment form after every edit and enables the submit
 * button only when all fields pass. The tag of each watched view must be an IsValid, which
 * supplies validity, messages and value. The map pairs each field with a label view, and both
 * colors are restored on each full check. When a currentView is given, it is checked first and, if
 * it fails, the button is disabled without checking the rest. Otherwise isValid walks the other
 * views and also requires the helper's payment use to be set.
 */
package com.aa.android.shopping.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aa.android.purchases.R;
import com.aa.android.shopping.PurchaseHelper;
import com.aa.android.util.IsValid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * IsValid structure for add forms of payment
 */
public final class PaymentFormValidator implements TextWatcher, IsValid {

  private static final String TAG = PaymentFormValidator.class.getName();
  private Map<View, View> viewsToWatchWithLabel;
  private List<View> invalidViews;
  PurchaseHelper purchaseHelper;

  boolean viewsIsValid = false;
  final List<String> messages = new ArrayList<String>();
  /**
   * Holds the value of the last view that passed, whichever view that was. It is not reset when a
   * later view fails.
   */
  String currentValue = null;
  boolean currentViewIsValid = false;
  /**
   * While set, isValid returns false and disables the submitter without examining any view.
   */
  boolean invalidateOverride = false;

  View currentView;
  final Button submitter;

  public PaymentFormValidator(PurchaseHelper purchaseHelper, View currentView, Button submitter, Map<View, View> viewsToWatchWithLabel){
    this.purchaseHelper = purchaseHelper;
    this.currentView = currentView;
    this.invalidViews = new ArrayList<>();
    this.submitter = submitter;
    this.viewsToWatchWithLabel = viewsToWatchWithLabel;
  }

  /**
   * Without a current view, every edit runs a full isValid pass over all watched views.
   */
  public PaymentFormValidator(PurchaseHelper purchaseHelper, Button submitter, Map<View, View> viewsToWatchWithLabel){
    this.purchaseHelper = purchaseHelper;
    this.invalidViews = new ArrayList<>();
    this.submitter = submitter;
    this.viewsToWatchWithLabel = viewsToWatchWithLabel;
  }


  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    processValidity();
  }

  private void processValidity(){
    if (currentView != null){
      currentViewIsValid = isItValidSetValue(currentView);
    }

    if (currentViewIsValid || currentView == null) {
      viewsIsValid = isValid();
    }
    else{
      // currentViewIsValid is false on this branch, so the submitter is always disabled here.
      viewsIsValid = currentViewIsValid;
      if (submitter != null) {
        submitter.setEnabled(viewsIsValid);
      }
    }
  }

  private boolean isItValidSetValue(View view){
    if (view != null) {
      // The cast is unchecked. A tag that is not an IsValid throws ClassCastException, and a null
      // tag throws NullPointerException on the next line.
      IsValid tag = (IsValid) view.getTag();
      boolean b = tag.isValid();
      // Messages are appended whether or not the view passes, and nothing here clears them. They
      // accumulate across edits until the next isValid call.
      messages.addAll(tag.getMessages());
      if (b) {
        currentValue = tag.getValue();
        return true;
      }
    }
    return false;
  }

  public void setRegex(String regex){

  }

  @Override
  public boolean isValid(){

    messages.clear();
    invalidViews.clear();

    Boolean b = true;

    if (invalidateOverride){
      b = false;
    }
    else {

      for (View view : viewsToWatchWithLabel.keySet()) {

        // Change color of all TextViews and labels back to normal
        if (view instanceof TextView){
          // Restores the color saved under the original_color tag key. Views without that tag keep
          // whatever color they have.
          if (view.getTag(R.string.original_color) != null) {
            ((TextView) view).setTextColor((int) view.getTag(R.string.original_color));
          }

          View labelView = viewsToWatchWithLabel.get(view);
          if ((labelView instanceof TextView) && labelView.getTag(R.string.original_color) !=null){
            ((TextView) labelView).setTextColor((int) labelView.getTag(R.string.original_color));
          }
        }

        // Views sharing currentView's id are skipped, because processValidity checks currentView
        // before calling isValid.
        if (((currentView != null) && (currentView.getId() != view.getId())) || (currentView == null)) {
          if (!isItValidSetValue(view)){
            b = false;
            invalidViews.add(view);
          }
        }
      }

      // Even when every field is valid, the form fails until the helper's payment info has a
      // payment use. getPaymentInfo must not return null here.
      if (purchaseHelper.getPaymentInfo().getPaymentUse() == null) {
        b = false;
      }
    }

    if (submitter != null) {
      submitter.setEnabled(b);
    }
    viewsIsValid = b;
    return b;
  }

  @Override
  public String getValue() {
    return currentValue;
  }

  @Override
  public void invalidateOverride(boolean invalidate) {

    invalidateOverride = invalidate;

  }

  @Override
  public List<String> getMessages() {
    // Returns the live list, so a later validation pass changes what the caller holds.
    return messages;
  }

  public List<View> getInvalidViews(){
    return invalidViews;
  }
}
