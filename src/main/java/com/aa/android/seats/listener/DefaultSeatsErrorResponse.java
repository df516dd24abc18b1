/*
 * Default reactions to seat-service errors for one activity. Each handler dismisses the progress
 * dialog when it is non-null, then shows a dialog through the DialogProvider. Depending on the
 * case, it may also set a result code on the calling activity and finish it. Error results use
 * code 2, the website choice uses 911, and check-in continuation travels as boolean intent extras.
 * The three protected fields are shared with subclasses such as DefaultSeatFulfillmentResponse.
 */
package com.aa.android.seats.listener;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.aa.android.model.AAError;
import com.aa.android.seats.R;
import com.aa.android.seats.util.SeatsErrorResponseListener;
import com.aa.android.widget.DialogProvider;

public class DefaultSeatsErrorResponse implements SeatsErrorResponseListener {

  protected ProgressDialog spinner;
  protected DialogProvider dialogs;
  protected AppCompatActivity callingActivity;

  public DefaultSeatsErrorResponse(AppCompatActivity callingActivity, DialogProvider dialogs,
      ProgressDialog progressDialog) {
    this.callingActivity = callingActivity;
    this.dialogs = dialogs;
    spinner = progressDialog;
  }

  @Override
  public void showErrorAndFinish(AAError error) {
    // The progress dialog may be null, so each handler here checks before dismissing it.
    if (spinner != null) {
      spinner.dismiss();
    }
    // The result code is set before the dialog appears, so it is already in place when the
    // activity finishes.
    callingActivity.setResult(2, new Intent());
    dialogs.showDialogAndFinish(error.getTitle(), error.getMessage());
  }

  @Override
  public void showErrorAndContinueCheckin(AAError error) {
    if (spinner != null) {
      spinner.dismiss();
    }
    dialogs.showPseudoModalDialog(error.getTitle(), error.getMessage(),
        new Runnable() {
          public void run() {
            // Runs only when the dialog provider invokes the Runnable, so setting the result and
            // finishing wait on the dialog.
            final Intent intent = new Intent();
            intent.putExtra("com.aa.android.should_prompt_user_to_continue_checkin", false);
            callingActivity.setResult(2, intent);
            intent.putExtra("com.aa.android.should_continue_checkin", true);
            callingActivity.finish();
          }
        });
  }

  @Override
  public void showErrorAndAskToCheckIn(AAError error) {
    if (spinner != null) {
      spinner.dismiss();
    }

    // One intent serves both answers: it is registered with prompt false now, and each button
    // later adds should_continue_checkin true or false before finishing.
    final Intent intent = new Intent();

    intent.putExtra("com.aa.android.should_prompt_user_to_continue_checkin", false);
    callingActivity.setResult(2, intent);

    dialogs.showYesNoDialog(error.getTitle(), error.getMessage(), false, new DialogProvider.OnYesNoDialogListener() {
      @Override
      public void onYesClick() {

        intent.putExtra("com.aa.android.should_continue_checkin", true);
        callingActivity.finish();
      }

      @Override
      public void onNoClick() {
        intent.putExtra("com.aa.android.should_continue_checkin", false);
        callingActivity.finish();
      }
    });
  }

  @Override
  public void showErrorWithOptionToGoToAAWebsite(final AAError error) {
    if (spinner != null) {
      spinner.dismiss();
    }
    dialogs.showYesNoDialog(
        error.getTitle(),
        error.getMessage(),
        callingActivity.getString(R.string.btn_txt_go_to_aa_com),
        callingActivity.getString(R.string.btn_txt_close),
        false,
        new DialogProvider.OnYesNoDialogListener() {
          @Override
          public void onYesClick() {
            // The positive button is labelled with the go-to-website text and goes to the
            // overridable website path.
            sendUserToAACom();
          }

          @Override
          public void onNoClick() {
            // The close button ends with the plain error result.
            failAndFinish();
          }
        });
  }

  /**
   * The go-to-website choice. By default result 911 asks the caller to open the site; a screen
   * that opens it itself overrides this.
   */
  public void sendUserToAACom() {
    callingActivity.setResult(911);
    callingActivity.finish();
  }

  /**
   * Close: finishes with the usual error code 2.
   */
  public void failAndFinish() {
    callingActivity.setResult(2);
    callingActivity.finish();
  }

  @Override
  public void showErrorAndStayOnScreen(AAError error) {
    if (spinner != null) {
      spinner.dismiss();
    }
    // Only shows the message; no result is set and the activity stays open.
    dialogs.show(error.getTitle(), error.getMessage());
  }
}
