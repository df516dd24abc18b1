package com.aa.android.widget;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.model.AAError;
import com.aa.android.model.enums.DatePickerType;

import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Provides access to modal dialogs.
 */
public interface DialogProvider {

    /**
     * Interface definition for a callback to be invoked when a yes/no dialog is clicked.
     */
    interface OnYesNoDialogListener {
        /**
         * The user clicked yes in the yes/no dialog.
         */
        void onYesClick();

        /**
         * The user clicked no in the yes/no dialog.
         */
        void onNoClick();
    }

    /**
     * Retrieve a spinner to denote progress.
     *
     * @return a spinner/progress dialog
     */
    ProgressDialog showSpinner(int message);

    /**
     * Displays and returns a spinner image.
     *
     * @param message to display
     * @return the spinner.
     */
    ProgressDialog getSpinner(int message);

    /**
     * Displays and returns a spinner image.
     *
     * @param message to display
     * @return the spinner.
     */
    ProgressDialog getSpinner(String message);

    /**
     * Stop spinner.
     *
     * @param dialog the dialog to stop
     */
    void stopSpinner(ProgressDialog dialog);

    /**
     * Set the context to show a dialog with.
     *
     * @param activity the activity to show dialogs on
     */
    void setActivity(FragmentActivity activity);

    /**
     * Show the give title and message in a dialog and finish on dismiss.
     *
     * @param title   the title of the dialog
     * @param message the message of the dialog
     */
    void showDialogAndFinish(String title, String message);

    /**
     * Show the given title and message in a dialog.
     *
     * @param titleId the id of the title to show
     * @param textId  the id of the text message to show
     */
    void show(int titleId, int textId);

    /**
     * Show the given title and message in a dialog.
     *
     * @param title   the title text of the dialog
     * @param message the message content of the dialog
     */
    void show(String title, String message);

    /**
     * Show the give title, message, and yes/no options in a dialog.
     *
     * @param title             the title text of the dialog
     * @param message           the message content of the dialog
     * @param positiveListener  yes button
     */
    void show(String title, String message, DialogInterface.OnClickListener positiveListener);

    /**
     * Show the give title, message, positive, negative and neutral option buttons.
     *
     * @param title             the title text of the dialog
     * @param message           the message content of the dialog
     * @param yesOption         yesOption button text
     * @param noOption          noOption button text
     * @param neutralOption     neutralOption button text
     */
    void show(String title, String message, String yesOption, String noOption,
              String neutralOption);

    /**
     * Show the give title, message, and yes/no options in a dialog.
     *
     * @param title   the title text of the dialog
     * @param message the message content of the dialog
     * @param yesId   button text id, if this and noId are null,
     *                the yes and no buttons will say "Yes" (or equivalent) and "No" (or equivalent)
     * @param noId    button text id
     * @param positiveListener yesOption button or null if you just want a single button
     */
    void show(String title, String message, String yesId, String noId,
              String neutralId, DialogInterface.OnClickListener positiveListener);

    /**
     * Displays a FullScreen Dialog
     *
     * @param layoutRes resource id for the resource to be shown as fragment
     *                   in the dialog.
     */
    void showFullScreenDialog(@LayoutRes int layoutRes,
                              FullScreenDialogFragment.OnDialogCreatedListener onDialogCreatedListener);

    /**
     * Specifically for showing app-controlled AlertDialogs from MWS, identical to {@link #show(int, int)}
     * except the title and text fields are Strings instead of string resources
     *
     * @param title   the title text of the alert dialog
     * @param message the message content of the alert dialog
     */
    void showPseudoModalDialog(String title, String message, Runnable onDismiss);


    /**
     * This fires off a transient AlertDialog.
     *
     * @param activity                The activity that is calling this
     * @param title                   The title for the alert dialog.
     * @param message                 The message for the alert dialog.
     * @param buttonTextIdPositive    The string resource id for the positive button text.
     * @param buttonTextIdNegative    The string resource id for the word "cancel" text.
     * @param positiveOnClickListener The OnclickListener for the positive button.
     */
    void showModalDialog(final FragmentActivity activity, final String title,
                         final String message, final int buttonTextIdPositive,
                         final int buttonTextIdNegative, int neutralBtnTextId,
                         DialogInterface.OnClickListener positiveOnClickListener);

    /**
     * Shows a formatted dialog with the given title, body and button texts.
     *
     * @param activity Context to display the Dialog
     * @param title    Title string resource
     * @param body     Body string resource
     * @param listener DialogInterface.OnClickListener. The return values are identical to the dialog.onClick method.
     *                 {@link android.content.DialogInterface.OnClickListener}
     */
    void showFormattedModalDialog(FragmentActivity activity, int title, int body, int positiveId,
                                  int negativeId, DialogInterface.OnClickListener listener);

    /**
     * Shows a formatted dialog with the given title, body and button texts.
     *
     * @param activity Context to display the Dialog
     * @param title    Title string
     * @param body     Body string
     * @param listener DialogInterface.OnClickListener. The return values are identical to the dialog.onClick method.
     *                 {@link android.content.DialogInterface.OnClickListener}
     */
    void showFormattedModalDialog(FragmentActivity activity, String title, String body, int positiveId,
                                  int negativeId, DialogInterface.OnClickListener listener);

    /**
     * The broadest MwsIconType overload, with an icon, a title, a body, a custom view,
     * shouldOverlay and a list of action texts. shouldOverlay is documented on showYesNoDialog as
     * the cancelable option. Clicks reach one DialogInterface.OnClickListener, so callers tell
     * buttons apart by its which argument.
     */
    void show(MwsIconType iconId, String title, String body, View view, boolean shouldOverlay, List<String> actionStrings, DialogInterface.OnClickListener listener);

    /**
     * The final on callback binds neither implementations nor callers. It is not part of the
     * method's contract.
     */
    void showLoginDialog(final Runnable callback);

    /**
     * Two-option form taking firstOption and secondOption as separate strings rather than a list.
     */
    void show(MwsIconType iconId, String title, String body, String firstOption, String
            secondOption, DialogInterface.OnClickListener listener);

    /**
     * Same as the view overload but without a custom view. The number of action texts sets how
     * many choices the listener may report.
     */
    void show(MwsIconType iconId, String title, String body, List<String> actionStrings,
              DialogInterface.OnClickListener listener);

    /**
     * The view overload without shouldOverlay. Implementations choose the overlay behaviour
     * themselves.
     */
    void show(MwsIconType iconId, String title, String body, View view, DialogInterface.OnClickListener listener);

    /**
     * The view overload with shouldOverlay but no action texts.
     */
    void show(MwsIconType iconId, String title, String body, View view, boolean shouldOverlay, DialogInterface.OnClickListener listener);

    /**
     * Takes int title and body like show(int titleId, int textId), whose docs treat them as string
     * resource ids. Unlike that method, it adds a click listener.
     */
    void show(int title, int body, DialogInterface.OnClickListener listener);

    /**
     * Icon, title and body only. The overlay behaviour is left to the implementation.
     */
    void show(MwsIconType iconId, String title, String body, DialogInterface.OnClickListener listener);

    /**
     * The final on listener has no effect on implementations, as with showLoginDialog.
     */
    void show(MwsIconType iconId, String title, String body, boolean shouldOverlay, final DialogInterface.OnClickListener listener);

    /**
     * Show ATMS alert errors in modal dialogue
     *
     * @param error Error to show in modal message
     */
    void show(AAError error);

    /**
     * Show ATMS alert error in modal dialogue, with custom Buttons
     *
     * @param error                Error to show in modal message
     * @param alertErrorActionHost ClickListener for potential buttons that are shown, if set the alert
     *                             will include the button with the specified caption
     */
    void show(AAError error, DialogInterface.OnClickListener alertErrorActionHost);

    /**
     * Shows a date picker dialog with the provided date set listener.
     *
     * @param listener DateSetListener to call when the user sets the date.
     * @param type     The type of date picker being shown. See {@link DatePickerType}.
     * @param date     DateTime that the dialog will be started with.
     */
    void showDatePicker(AADatePickerDialog.OnDateSetListener listener,
                        DatePickerType type, @Nullable DateTime date);

    /**
     * Shows a date picker dialog with the provided date set listener.
     *
     * @param listener DateSetListener to call when the user sets the date.
     * @param type     The type of date picker being shown. See {@link DatePickerType}.
     * @param date     Calendar that the dialog will be started with.
     */
    void showDatePicker(AADatePickerDialog.OnDateSetListener listener,
                        DatePickerType type, @Nullable Calendar date);

    /**
     * Shows the progress dialog with the specified body text
     */
    void showProgressDialog(FragmentActivity activity, String body);

    /**
     * Pairs with showProgressDialog. Both take the activity explicitly instead of using the one
     * given to setActivity.
     */
    void dismissProgressDialog(FragmentActivity activity);

    /**
     * Show dialogues that results in the passed in actions: Yes and No
     * This API supports optional parameters for yes/no text and a cancelable parameter
     * All other methods default to "Yes" and "No" buttons and are not cancelable
     *
     * @param title            The title for the dialog
     * @param body             The body text for the dialog
     * @param firstOptionText  The text for the "Yes" button
     * @param secondOptionText The text for the "No" button
     * @param shouldOverlay    The cancelable option
     * @param listener         The listener object for the yes or no option
     */
    void showYesNoDialog(String title, String body, String firstOptionText, String secondOptionText, boolean shouldOverlay, OnYesNoDialogListener listener);

    /**
     * Show dialogues that results in the passed in actions: Yes and No
     * This API defaults to "Yes" and "No" buttons
     *
     * @param title         The title for the dialog
     * @param body          The body text for the dialog
     * @param shouldOverlay The cancelable option
     * @param listener      The listener object for the yes or no option
     */
    void showYesNoDialog(String title, String body, boolean shouldOverlay, OnYesNoDialogListener listener);

    /**
     * Show dialogues that results in the passed in actions: Yes and No
     * This API defaults to "Yes" and "No" buttons and not cancelable
     *
     * @param title    The title for the dialog
     * @param body     The body text for the dialog
     * @param listener The listener object for the yes or no option
     */
    void showYesNoDialog(String title, String body, OnYesNoDialogListener listener);

    /**
     * Takes no arguments, so an implementation has to keep track of the dialogs it has shown in
     * order to dismiss them.
     */
    void dismissDialogs();
}
