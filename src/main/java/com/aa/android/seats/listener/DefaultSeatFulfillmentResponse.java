/*
 * Turns the result of a seat purchase into a multi-message dialog. onSuccess dismisses the
 * inherited spinner and gives showDialogOnSuccess a callback that returns the confirmations to the
 * calling activity with result code 1 and finishes it. showDialogOnSuccess builds either an error
 * model, which drops the callback, or a success model that wraps a single "Seats" product message.
 * getMessageTextForSuccessDialog chooses the text: the presentation error, a fallback string, or
 * the buildMessage output, which depends on whether any confirmation has a positive total.
 */
package com.aa.android.seats.listener;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.seats.R;
import com.aa.android.seats.util.PurchaseUtils;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.widget.DialogProvider;
import com.aa.android.widget.multimessage.ProductMessageProvider;
import com.aa.android.widget.multimessage.model.MessageStatus;
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DefaultSeatFulfillmentResponse extends DefaultSeatsErrorResponse
    implements PurchaseUtils.SeatFulfillmentResponseListener {

  public DefaultSeatFulfillmentResponse(AppCompatActivity callingActivity, DialogProvider dialogProvider, ProgressDialog progressDialog) {
    super(callingActivity, dialogProvider, progressDialog);
  }

  @Override
  public void onSuccess(SeatConfirmations confirmations) {
    spinner.dismiss();
    // The callback runs only from the dialog's button, so the activity is finished after the user
    // acts on the message.
    showDialogOnSuccess(confirmations, () -> {
        final Intent intent = new Intent();
        intent.putExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations", confirmations);
        // Result code 1, with the confirmations stored under the extra key, lets the caller read
        // back what was confirmed.
        callingActivity.setResult(1, intent);
        callingActivity.finish();
        return kotlin.Unit.INSTANCE;
    });
  }

  protected void showDialogOnSuccess(SeatConfirmations confirmations, Function0<Unit> function) {
    List<ProductMessageProvider> productMessageProviders = new ArrayList<>();
      // The count stays 0 when the object or its list is null; for example, two confirmations give
      // 2 for the product provider.
      int numberOfConfirmations = 0;
      if(confirmations != null && confirmations.getConfirmations() != null)
          numberOfConfirmations = confirmations.getConfirmations().size();

      productMessageProviders.add(
              new ProductMessageProvider("Seats", getMessageTextForSuccessDialog(confirmations), new MessageStatus.SuccessMessage(), numberOfConfirmations));

      MultiMessageModel model;
      // Only null or a presentation error selects the error model. A non-null object with a null
      // list takes the success branch, yet its text is still msg_no_72 because hasErrors returns
      // true.
      if (
              confirmations == null ||
                      confirmations.getPresentationError() != null) {
          model =
                  MultiMessageModel.createErrorMessageModel(AALibUtils.get().getString(R.string.msg_858_title), getMessageTextForSuccessDialog(confirmations));
          // With the callback nulled, the error dialog's button carries no action, so the activity
          // is neither given result 1 nor finished here.
          function = null;
      } else {
          model = MultiMessageModel.createSuccessMessageModel(AALibUtils.get().getString(R.string.you_re_set_message), "", null, 0.0, productMessageProviders);
      }

      // Both models get the same kind of single button, so on success that button runs the
      // callback passed in from onSuccess.
      model.setCallToActionButtonAction(new MultiMessageButtonAction.SingleActionButton(function));
      MultiMessageDialog.createAndShowDialog(
              callingActivity.getSupportFragmentManager().beginTransaction(),
              model,
              "seat-confirmation-dialog"
      );
  }

  private String getMessageTextForSuccessDialog(SeatConfirmations confirmations) {
    if (hasErrors(confirmations)) {
        if (confirmations != null && confirmations.getPresentationError() != null)
            return confirmations.getPresentationError().getMessage();
        else
            return AALibUtils.get().getString(R.string.msg_no_72);
    } else {
        // Reached only when hasErrors is false, so both the object and its list are non-null here.
        return buildMessage(confirmations.getConfirmations() != null ? confirmations.getConfirmations() : new ArrayList<>());
    }
  }

  private boolean hasErrors(SeatConfirmations confirmations) {
      // True for a missing object, a presentation error or a missing list; an empty list does not
      // count as an error.
      return confirmations == null || confirmations.getPresentationError() != null || confirmations.getConfirmations() == null;
  }

  private String buildMessage(@NonNull List<SeatConfirmations.SeatConfirmation> confirmations) {
    // Stops at the first confirmation with a positive total: totals of 0 and 25 give msg_no_277,
    // while all-zero totals, missing amounts or an empty list give msg_no_276.
    for (SeatConfirmations.SeatConfirmation confirmation : confirmations) {
      MoneyWrapper wrappedAmount = confirmation.getTotalAmount();
      if (wrappedAmount != null && wrappedAmount.isPositiveAmount()) {
          return AALibUtils.get().getString(R.string.msg_no_277);
      }
    }
    return AALibUtils.get().getString(R.string.msg_no_276);
  }

  @Override
  public abstract void onSeatsUnavailable(SeatConfirmations confirmations);
}
