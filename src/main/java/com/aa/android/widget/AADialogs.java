/*
 * Builds and shows this app's dialogs for one FragmentActivity, held through a weak reference that
 * setActivity replaces. Most instance methods first call isFinishing and do nothing when the
 * activity is gone or finishing. They then configure an AAModalDialogFragment.Builder and show the
 * result under FRAG_TAG. Spinners come in two kinds. ProgressDialogs from getSpinner are tracked
 * in lastSpinner and visibleDialogs, so a repeated message reuses the showing spinner and
 * dismissDialogs can close them all. Static helpers show and dismiss retained fragments by the
 * public tags instead. Errors are routed by type: decommissioned ones get a two-button link
 * dialog, others a plain message dialog.
 */
package com.aa.android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.enums.DatePickerType;
import com.aa.android.ui.general.R;
import com.aa.android.util.AAGuiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Spinner bookkeeping and the activity reference are per-instance state, while the fragment-based
 * helpers are static and take the activity as an argument instead.
 */
public class AADialogs implements DialogProvider {

    /**
     * Button indexes passed as {@code which} to the yes/no dialog's click listener.
     */
    public static final int FIRST_BUTTON = 0;
    public static final int SECOND_BUTTON = 1;

    private static final String TAG = com.aa.android.widget.AADialogs.class.getSimpleName();

    /**
     * Weak so this provider does not keep an activity reachable; get() can return null once the
     * activity is collected, which isFinishing accounts for.
     */
    private WeakReference<FragmentActivity> mActivity;
    /**
     * The latest spinner from getSpinner and its message; getSpinner compares both with a new
     * request to decide whether to reuse the spinner.
     */
    private ProgressDialog lastSpinner;
    private String lastSpinnerMessage = "";
    private EditText passwordInputField;
    private AlertDialog loginDialog;
    /**
     * Filled only by getSpinner, and emptied by each spinner's dismiss listener or by dismissDialogs.
     */
    private ArrayList<Dialog> visibleDialogs = new ArrayList<>();
    /**
     * Used by the builder dialogs and the full-screen fragment; the static helpers use the two
     * public tags, so a lookup by FRAG_TAG_PROGRESS_DIALOG only finds fragments from
     * _showProgressDialog.
     */
    private static final String FRAG_TAG                     = "AADialogs_FragmentTag";
    public static final String FRAG_TAG_MODAL_DIALOG         = "com.aa.android.fragment.modal_dialog";
    public static final String FRAG_TAG_PROGRESS_DIALOG      = "com.aa.android.fragment.progress_dialog";

    /**
     * Each of these convenience show overloads fills in defaults and falls through to the
     * seven-argument show, which adds an OK button when no labels are given.
     */
    @Override
    public void show(String messageTitle, String message) {
        show(MwsIconType.NONE, messageTitle, message, null);
    }

    /**
     * The fragment is retained across configuration changes, and the listener's dialogFragment
     * field is pointed at it before the listener is registered.
     */
    @Override
    public void showFullScreenDialog(@LayoutRes int layout, FullScreenDialogFragment.OnDialogCreatedListener onDialogCreatedListener) {
        FullScreenDialogFragment frag = FullScreenDialogFragment.newInstance(layout);
        frag.setRetainInstance(true);
        if (onDialogCreatedListener != null) {
            onDialogCreatedListener.dialogFragment = frag;
            frag.setOnDialogCreatedListener(onDialogCreatedListener);
        }
        // When the weak reference has been cleared the fragment is built but never shown; this
        // method does not consult isFinishing.
        if (mActivity.get() != null) {
            frag.show(mActivity.get().getSupportFragmentManager(), FRAG_TAG);
        }
    }

    @Override
    public void showDatePicker(AADatePickerDialog.OnDateSetListener listener, DatePickerType pickerType, @Nullable Calendar selectedDate) {
        if (isFinishing()) {
            return;
        }
        // A null date defaults to now, in a Locale.US calendar.
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance(Locale.US);
        }
        // Calendar.MONTH is zero-based and is passed through unchanged; for 5 March the dialog
        // receives year, 2 and 5.
        new AADatePickerDialog(mActivity.get(),
                listener,
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH), pickerType, null, null).show();
    }

    /**
     * No isFinishing check of its own; the Calendar overload it calls does it. Joda's toCalendar
     * keeps the DateTime's time zone.
     */
    @Override
    public void showDatePicker(AADatePickerDialog.OnDateSetListener listener, DatePickerType pickerType, @Nullable DateTime selectedDate) {
        if (selectedDate == null) {
            selectedDate = DateTime.now();
        }
        showDatePicker(listener, pickerType, selectedDate.toCalendar(Locale.US));
    }

    @Override
    public void show(int titleResId, int message) {
        show(titleResId, message, null);
    }

    /**
     * Both strings come from the application context supplied by AALibUtils, not from the
     * activity.
     */
    @Override
    public void show(int titleResId, int message, DialogInterface.OnClickListener listener) {
        Context context = AALibUtils.get().getContext();

        show(context.getString(titleResId), context.getString(message), listener);
    }

    @Override
    public void show(String messageTitle, String message, DialogInterface.OnClickListener listener) {
        show(MwsIconType.NONE, messageTitle, message, listener);
    }

    @Override
    public void show(MwsIconType iconType, String messageTitle, String message, DialogInterface.OnClickListener listener) {
        // The cast picks the View overload; a bare null would also match the boolean-free List and
        // View overloads and not compile.
        show(iconType, messageTitle, message, (View) null, listener);
    }

    @Override
    public void show(MwsIconType iconType, String messageTitle, String message, boolean isCancelable, DialogInterface.OnClickListener listener) {
        show(iconType, messageTitle, message, null, isCancelable, listener);
    }

    @Override
    public void show(MwsIconType iconType, String messageTitle, String message, View customContentView, DialogInterface.OnClickListener listener) {
        show(iconType, messageTitle, message, customContentView, true, listener);
    }

    @Override
    public void show(MwsIconType iconType, String messageTitle, String message, @Nullable View customContentView, boolean isCancelable, DialogInterface.OnClickListener listener) {
        show(iconType, messageTitle, message, customContentView, isCancelable, Collections.<String> emptyList(), listener);
    }

    @Override
    public void show(MwsIconType iconType, String messageTitle, String message, @Nullable View customContentView, boolean isCancelable, List<String> buttonLabels, DialogInterface.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }

        AAModalDialogFragment.Builder builder = new AAModalDialogFragment.Builder(mActivity.get());
        builder.withIcon(iconType)
               .withTitle(messageTitle)
               .withMessage(message)
               .setIsCancelable(isCancelable);
        // A null or empty list yields one button, the platform ok string upper-cased in the
        // default locale, so "Ok" becomes "OK". Otherwise every non-null label becomes a button,
        // all sharing one listener that must tell them apart by which; ["Retry", null, "Cancel"]
        // gives two buttons.
        if (buttonLabels == null || buttonLabels.size() < 1) {
            builder.addButton(AALibUtils.get().getContext().getString(android.R.string.ok).toUpperCase(), listener);
        } else {
            for (String label : buttonLabels) {
                if (label != null) {
                    builder.addButton(label, listener);
                }
            }
        }
        if (customContentView != null) {
            builder = builder.withContent(customContentView);
        }

        builder.show(mActivity.get().getSupportFragmentManager(), FRAG_TAG);
    }

    @Override
    public void show(MwsIconType iconType, String messageTitle, String message, String firstButtonText, String secondButtonText, DialogInterface.OnClickListener listener) {
        // Arrays.asList gives a fixed-size list; a null secondButtonText is skipped by the loop
        // below, leaving a one-button dialog.
        show(iconType, messageTitle, message, Arrays.asList(firstButtonText, secondButtonText), listener);
    }

    /**
     * buttonLabels must be non-null. An empty list adds no buttons here, with no OK fallback, and
     * cancelability is left at the builder's default.
     */
    @Override
    public void show(MwsIconType iconType, String messageTitle, String message, List<String> buttonLabels, DialogInterface.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }

        AAModalDialogFragment.Builder builder = new AAModalDialogFragment.Builder(mActivity.get());
        builder.withIcon(iconType)
                .withTitle(messageTitle)
                .withMessage(message);

        for (String label : buttonLabels) {
            if (label != null) {
                builder.addButton(label, listener);
            }
        }
        builder.show(mActivity.get().getSupportFragmentManager(), FRAG_TAG);
    }

    /**
     * Shows a message dialog and finishes the activity on user dismissal.
     *
     * @param messageTitle The title for the dialog.
     * @param message The message for the dialog. If both title and message are empty the activity
     *                will finish without a dialog.
     */
    @Override
    public void showDialogAndFinish(String messageTitle, String message) {
        if (isFinishing()) {
            return;
        }

        AAModalDialogFragment.Builder builder = new AAModalDialogFragment.Builder(mActivity.get());
        builder.withIcon(MwsIconType.NONE);

        // Set when either text is non-empty; it decides below between showing the dialog and
        // finishing straight away.
        boolean showDialog = false;
        if (!Objects.isNullOrEmpty(messageTitle)) {
            builder.withTitle(messageTitle);
            showDialog = true;
        }

        if (!Objects.isNullOrEmpty(message)) {
            // Every character with code 149 becomes code 183 before display; the URL dialog below
            // applies the same substitution.
            builder.withMessage(message.replace((char)149, (char)183));
            showDialog = true;
        }

        // The only button finishes the activity, so once shown the dialog ends the screen.
        builder.addButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.get().finish();
            }
        });

        if (showDialog) {
            builder.build().setCancelable(false);
            builder.show(mActivity.get().getSupportFragmentManager(), FRAG_TAG);
        } else {
            mActivity.get().finish();
        }
    }

    @Override
    public void show(String messageTitle, String message,
                               final String url, final String okText, final String cancelText) {
        show(messageTitle, message, url, okText, cancelText, null);
    }

    @Override
    public void show(String messageTitle, String message,
                     final String url, final String okText, final String cancelText, DialogInterface.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }

        AAModalDialogFragment.Builder builder = new AAModalDialogFragment.Builder(mActivity.get());
        // The dialog appears only when url is non-empty and the title or message is non-empty; in
        // any other case the method returns without showing anything.
        boolean showDialog = false;
        if (!Objects.isNullOrEmpty(messageTitle)) {
            showDialog = true;
        }

        if (!Objects.isNullOrEmpty(message)) {
            showDialog = true;
            message = message.replace((char)149, (char)183);
        }

        // OK is added before Cancel. With no listener, the default OK opens url and the default
        // Cancel cancels the dialog. With a listener, both buttons share it and it must branch on
        // which. Blank okText or cancelText falls back to the platform strings, which are not
        // upper-cased here. Example: url set, title "Update", okText empty, listener null gives
        // the platform ok string opening url and the platform cancel string closing it.
        if (!Objects.isNullOrEmpty(url) && showDialog) {
            if (Objects.isNullOrEmpty(okText)) {
                builder.addButton(android.R.string.ok, listener == null ? getDefaultOKListener(url) : listener);
            } else {
                builder.addButton(okText, listener == null ? getDefaultOKListener(url) : listener);
            }

            if (Objects.isNullOrEmpty(cancelText)) {
                builder.addButton(android.R.string.cancel, listener == null ? getDefaultCancelListener() : listener);
            } else {
                builder.addButton(cancelText, listener == null ? getDefaultCancelListener() : listener);
            }

            builder.withTitle(messageTitle)
                    .withMessage(message);
            builder.show(mActivity.get().getSupportFragmentManager(), FRAG_TAG);
        }
    }

    /**
     * Opens url with ACTION_VIEW in whatever app the platform resolves for it, started from the
     * current activity.
     */
    private DialogInterface.OnClickListener getDefaultOKListener(final String url) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mActivity.get().startActivity(i);
            }
        };
    }

    private DialogInterface.OnClickListener getDefaultCancelListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel(); // dismisses the dialog when Cancel is clicked
            }
        };
    }

    /**
     * Labels default to R.string.yes and R.string.no, and cancelability stays at the builder's
     * default.
     */
    @Override
    public void showYesNoDialog(String messageTitle, String message, DialogProvider.OnYesNoDialogListener onClick) {
        if (isFinishing()) {
            return;
        }
        DialogFragment dialog = getYesNoDialog(messageTitle, message, onClick);
        dialog.show(mActivity.get().getSupportFragmentManager(), FRAG_TAG);
    }

    /**
     * Same as above, but setCancelable is applied to the fragment before it is shown.
     */
    @Override
    public void showYesNoDialog(String messageTitle, String message, boolean isCancellable, DialogProvider.OnYesNoDialogListener onClick) {
        if (isFinishing()) {
            return;
        }
        DialogFragment dialog = getYesNoDialog(messageTitle, message, onClick);
        dialog.setCancelable(isCancellable);
        dialog.show(mActivity.get().getSupportFragmentManager(), FRAG_TAG);
    }

    /**
     * Either label may be null to leave that button out.
     */
    @Override
    public void showYesNoDialog(String messageTitle, String message, String positiveButton, String negativeButton, boolean isCancellable, DialogProvider.OnYesNoDialogListener onClick) {
        if (isFinishing()) {
            return;
        }

        DialogFragment dialog = getYesNoDialog(messageTitle, message, positiveButton, negativeButton, onClick);
        dialog.setCancelable(isCancellable);
        dialog.show(mActivity.get().getSupportFragmentManager(), FRAG_TAG);
    }

    /**
     * Hands runAfter and this provider to the GUI bridge's relogin; nothing happens if the
     * activity reference is cleared.
     */
    @Override
    public void showLoginDialog(Runnable runAfter) {
        FragmentActivity activity = mActivity.get();
        if (activity != null) {
            AAGuiUtils.get().getGuiBridge().relogin(activity, runAfter, this);
        }
    }

    private DialogFragment getYesNoDialog(String messageTitle, String message, DialogProvider.OnYesNoDialogListener onClick) {
        Context c = AALibUtils.get().getContext();
        return getYesNoDialog(messageTitle, message, c.getString(R.string.yes), c.getString(R.string.no), onClick);
    }

    private DialogFragment getYesNoDialog(String messageTitle, String message, String positiveButton, String negativeButton, final DialogProvider.OnYesNoDialogListener onClick) {
        // One listener serves both buttons: which 0 (FIRST_BUTTON) calls onYesClick, 1
        // (SECOND_BUTTON) calls onNoClick, and any other value does nothing. A null onClick turns
        // every click into a no-op.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onClick == null) {
                    return;
                }
                switch (which) {
                    case FIRST_BUTTON:
                        onClick.onYesClick();
                        break;
                    case SECOND_BUTTON:
                        onClick.onNoClick();
                        break;
                }
            }
        };

        AAModalDialogFragment.Builder builder = new AAModalDialogFragment.Builder(mActivity.get());
        builder.withIcon(MwsIconType.NONE)
                .withTitle(messageTitle)
                .withMessage(message);
        // Positive is added before negative, and labels are upper-cased in the default locale, so
        // "Yes" becomes "YES".
        if (positiveButton != null) {
            builder.addButton(positiveButton.toUpperCase(), listener);
        }
        if (negativeButton != null) {
            builder.addButton(negativeButton.toUpperCase(), listener);
        }

        // Returned unshown so the public overloads can set cancelability before calling show.
        return builder.build();
    }

    /**
     * Resolves the resource and defers to getSpinner(String), so it returns null in the same case.
     */
    @Override
    @Nullable
    public ProgressDialog getSpinner(int messageId) {
        return getSpinner(AALibUtils.get().getContext().getString(messageId));

    }

    @Override
    @Nullable
    public ProgressDialog showSpinner(int messageId) {
        // Fetched before the finishing check. getSpinner may return the spinner already showing
        // for an equal message, and then show() is called on it again.
        ProgressDialog spinner = getSpinner(messageId);

        if (isFinishing()) {
            DebugLog.d(TAG, "Request to show spinner IGNORED since isFinishing");
        } else {
            DebugLog.d(TAG, "Request to show spinner honored. Message is: " + AALibUtils.get().getContext().getString(messageId));
            if (spinner != null)
                spinner.show();
        }

        return spinner;
    }

    /**
     * Closes only the fragment spinner from showProgressDialog; ProgressDialogs from getSpinner
     * are closed by stopSpinner or dismissDialogs.
     */
    @Override
    public void dismissProgressDialog(FragmentActivity activity) {
        _dismissProgressDialog(activity);
    }

    /**
     * Icon, title and message resource ids are all 0, so the dialog takes its texts from the title
     * and message strings. Any exception from building or showing is swallowed and the caller is
     * not told.
     */
    @Override
    public void showModalDialog(FragmentActivity activity, String title, String message, int positive, int neutral, int negative, DialogInterface.OnClickListener listener) {
        try {
            createMessageDialog(activity, 0, 0, title, 0, message,
                    null, positive, neutral, negative, listener).show(activity.getSupportFragmentManager(), FRAG_TAG_MODAL_DIALOG);
        } catch (Exception e) { /* ignore */ }
    }

    /**
     * Texts are passed as resource ids with null strings; exceptions while showing are swallowed.
     */
    @Override
    public void showFormattedModalDialog(FragmentActivity activity, int title, int message, int positive, int neutral, DialogInterface.OnClickListener listener) {
        try {
            createFormattedMessageDialog(title, null, message, null, positive, 0, neutral, listener)
                    .show(activity.getSupportFragmentManager(), FRAG_TAG_MODAL_DIALOG);
        } catch (Exception e) { /* ignore */ }
    }

    @Override
    public void showFormattedModalDialog(FragmentActivity activity, String title, String message, int positive, int neutral, DialogInterface.OnClickListener listener) {
        _showFormattedModalDialog(activity, title, message, positive, neutral, listener);
    }

    @Override
    public void showProgressDialog(FragmentActivity activity, String message) {
        _showProgressDialog(activity, message);
    }

    /**
     * The single upper-cased OK button runs runnableAfterLogin when clicked; with a null runnable
     * the click does nothing more.
     */
    @Override
    public void showPseudoModalDialog(String messageTitle, String message, final Runnable runnableAfterLogin) {
        DebugLog.d(TAG, "Hit showPseudoModalDialog");
        if (isFinishing()) {
            return;
        }

        AAModalDialogFragment.Builder builder = new AAModalDialogFragment.Builder(mActivity.get());
        builder.withTitle(messageTitle)
               .withMessage(message)
               .addButton(
                       AALibUtils.get().getContext().getString(android.R.string.ok).toUpperCase(),
                       new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               if (runnableAfterLogin != null) {
                                   DebugLog.d(TAG, "calling runnable from showPseudoModalDialog when button hit.");
                                   runnableAfterLogin.run();
                               }
                           }
                       });
        builder.show(mActivity.get().getSupportFragmentManager(), FRAG_TAG);
    }

    /**
     * Supports support library modal dialogs.
     * @param activity the activity to show the progress dialog on
     * @param message the message of the progress dialog
     */
    @Deprecated
    public static void _showProgressDialog(FragmentActivity activity, String message) {
        // Any earlier progress fragment under the same tag is dismissed first, so a repeated call
        // replaces the old one instead of stacking a second.
        _dismissProgressDialog(activity);
        createProgressDialog(activity, 0, message).show(activity.getSupportFragmentManager(), FRAG_TAG_PROGRESS_DIALOG);
    }

    /**
     * Retained across configuration changes; the resource id and string are both handed to
     * newInstance, here with id 0.
     */
    private static DialogFragment createProgressDialog(Context context, int message, String messageString) {
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(message, messageString);
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * Supports support library modal dialogs.
     * @param activity the activity the progress dialog is shown on
     */
    @Deprecated
    public static void _dismissProgressDialog(FragmentActivity activity) {
        AADialogs.dismissDialogByTag(activity, FRAG_TAG_PROGRESS_DIALOG);
    }

    /**
     * Helper method to dismiss a dialog.
     * @param activity The activity which dialog is present on.
     * @param tag The tag used to register the dialog with the fragment manager.
     */
    private static void dismissDialogByTag(FragmentActivity activity, String tag) {
        // Whatever is registered under tag must be a DialogFragment for the cast; when nothing is
        // registered the call does nothing.
        DialogFragment frag = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (frag != null) {
            frag.dismiss();
        }
    }

    /**
     * A null dialog counts as not showing.
     */
    private boolean isShowing(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }

    private boolean isShowing(DialogFragment dialog) {
        if (dialog != null && dialog.isVisible()) {
            return true;
        }
        return false;
    }

    /**
     * An unset reference, a collected activity and a finishing activity are treated alike, so
     * callers can stop before dereferencing mActivity.get().
     */
    private boolean isFinishing() {
        Activity activity = (mActivity != null ? mActivity.get() : null);
        return activity == null || activity.isFinishing();
    }

    @Override
    public void dismissDialogs() {
        for (Dialog dialog : visibleDialogs) {
            // Clearing the listener means these dismissals do not run the removal that getSpinner
            // installed; the list is emptied by clear() after the loop instead.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        visibleDialogs.clear();
    }

    /**
     * Shows a formatted modal dialog; failures while showing are ignored.
     */
    @Deprecated
    public static void _showFormattedModalDialog(
            FragmentActivity activity, String title, String message, int positive, int neutral,
            DialogInterface.OnClickListener listener) {
        try {
            // Title and message go in as strings, with their resource ids set to 0.
            createFormattedMessageDialog(0, title, 0, message, positive, 0, neutral, listener)
                    .show(activity.getSupportFragmentManager(), FRAG_TAG_MODAL_DIALOG);
        } catch (Exception e) { /* ignore */ }
    }

    /**
     * Each id slot is stored alongside its string counterpart, so a caller supplies one or the
     * other, for example title 0 with titleString set. Bundle values survive fragment re-creation
     * but the listener does not; setRetainInstance keeps the same instance, and with it the
     * listener, across configuration changes. The dialog is non-cancelable.
     */
    private static DialogFragment createFormattedMessageDialog(int title, @Nullable String titleString, int message, @Nullable String messageString, int positive, int neutral, int negative, DialogInterface.OnClickListener listener) {
        Bundle args = new Bundle();
        args.putInt("messageTitle", title);
        args.putInt("message", message);
        args.putInt("buttonLabelPositive", positive);
        args.putInt("buttonLabelNegative", negative);
        args.putInt("buttonLabelNeutral", neutral);
        args.putString("messageString", messageString);
        args.putString("messageTitleString", titleString);
        FormattedMessageDialog dialog = new FormattedMessageDialog();
        dialog.setArguments(args);
        dialog.setListener(listener);
        dialog.setCancelable(false);
        dialog.setRetainInstance(true);

        return dialog;
    }

    /**
     * Same argument layout as createFormattedMessageDialog plus a titleIconResId key. The custom
     * view, like the listener, lives on the instance rather than in the Bundle, so it is kept only
     * through the retained instance.
     */
    private static DialogFragment createMessageDialog(Context context, int iconResId, int title,  @Nullable String titleString, int message, @Nullable String messageString, @Nullable View resourceView, int positive, int neutral, int negative, DialogInterface.OnClickListener listener) {
        Bundle args = new Bundle();
        args.putInt("messageTitle", title);
        args.putInt("titleIconResId", iconResId);
        args.putInt("message", message);
        args.putInt("buttonLabelPositive", positive);
        args.putInt("buttonLabelNegative", negative);
        args.putInt("buttonLabelNeutral", neutral);
        args.putString("messageString", messageString);
        args.putString("messageTitleString", titleString);
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(args);
        dialog.setListener(listener);
        dialog.setView(resourceView);
        dialog.setCancelable(false);
        dialog.setRetainInstance(true);

        return dialog;
    }

    /**
     * Replaces the reference on each call; spinners made for an earlier activity remain in
     * visibleDialogs and lastSpinner.
     */
    @Override
    public void setActivity(FragmentActivity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Opens the error's url in the Play Store when the first button is clicked.
     */
    private void openStoreLink(AAError aaError, DialogInterface dialogInterface, int which) {
        // Only which 0, the first button, opens the link; any other button does nothing here.
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(aaError.getOptUrl()));
            // setPackage limits the intent to that one package; if it cannot be resolved,
            // startActivity throws ActivityNotFoundException, which is ignored, so the click has
            // no effect.
            intent.setPackage("com.android.vending");
            try {
                mActivity.get().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * Shows the error at index. Clicking OK advances to index + 1 through doNextMulti until index
     * reaches getErrorTitleCount of the title passed in; later steps pass getErrorTitle(). With a
     * count of 3, indexes 0, 1 and 2 are shown and the call for 3 does nothing.
     */
    private void doMultiErrorDialog(final int index, final String messageTitle, final String message) {
        DebugLog.d(TAG,"Hit doMultiErrorDialog for index " + index);
        if(index < AAError.ErrorMessage.getErrorTitleCount(messageTitle)) {
            showPseudoModalDialog(
                    AAError.ErrorMessage.getErrorTitleAtIndex(AALibUtils.get().getContext(), index),
                    AAError.ErrorMessage.getErrorMessageAtIndex(AALibUtils.get().getContext(), index),
                    new Runnable() {
                        @Override
                        public void run() {
                            DebugLog.d(TAG, "calling doNextMulti for index " + index + " from doMultiErrorDialog.");
                            doNextMulti(index, AAError.ErrorMessage.getErrorTitle(), AAError.ErrorMessage.getErrorMessage());
                        }
                    });
        }
    }

    /**
     * Each step starts from a button click, not from the previous call, so the chain does not
     * deepen the call stack.
     */
    private void doNextMulti(int index, String messageTitle, String message) {
        DebugLog.d(TAG, "Hit doNextMulti for index " + index );

        index++;
        DebugLog.d(TAG, "calling doMultiErrorDialog from doNextMulti for index " + index);
        doMultiErrorDialog(index, messageTitle, message);
    }


    /**
     * Renders an AA Dialog for the given error. For a decommissioned app the first button opens
     * the store link.
     * @param e  AAError to render
     */
    @Override
    public void show(AAError e) {
        // For DECOMMISSIONED errors the listener opens the store link from the first button and
        // ignores the second. The dialog still needs a non-empty url plus a title or message, or
        // nothing appears. Other types go to show(e, null), a plain dialog with one OK button.
        if (e.getErrorType().equals(AAError.ErrorType.DECOMMISSIONED)) {
            DialogInterface.OnClickListener storeLinkListener = (dialog, which) -> openStoreLink(e, dialog, which);
            show(e.getTitle(), e.getMessage(), e.getOptUrl(), e.getOptOKText(), e.getOptCancelText(), storeLinkListener);
        } else {
            show(e, null);
        }
    }

    /**
     * Renders an AA Dialog for the given error with the given click listener.
     * @param e  AAError to render
     * @param listener DialogInterface.OnClickListener
     */
    @Override
    public void show(AAError e, DialogInterface.OnClickListener listener) {
        // Here a DECOMMISSIONED error uses the caller's listener, or the default URL and cancel
        // listeners when it is null.
        if (e.getErrorType().equals(AAError.ErrorType.DECOMMISSIONED)) {
            show(e.getTitle(), e.getMessage(), e.getOptUrl(), e.getOptOKText(), e.getOptCancelText(), listener);
        } else {
            show(e.getTitle(), e.getMessage(), listener);
        }
    }

    @Override
    @Nullable
    public ProgressDialog getSpinner(String message) {
        // Two calls with "Loading" while the first spinner is still on screen return the same
        // instance. A different message, or a spinner already dismissed, leads to a new one.
        if (isShowing(lastSpinner) && lastSpinnerMessage.equals(message)) {
            DebugLog.d(TAG, "Request to getSpinner but was duplicate. Returning current one. Message was: " + message);
            return lastSpinner;
        } else if (isFinishing()) {
            DebugLog.d(TAG, "Activity is finishing, we cannot get a ProgressDialog right now.");
            return null;
        } else {
            DebugLog.d(TAG, "Request to getSpinner honored Message is: " + message);
            final ProgressDialog spinner = new ProgressDialog(mActivity.get());
            spinner.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            spinner.setMessage(message);
            // The previous lastSpinner is replaced even if still showing; it stays in
            // visibleDialogs until dismissed.
            lastSpinner = spinner;
            lastSpinnerMessage = message;
            spinner.setCanceledOnTouchOutside(false);
            // The spinner is listed before it is ever shown, so an unshown spinner stays in
            // visibleDialogs until dismissDialogs. The dismiss listener removes it however it gets
            // closed.
            if (!isFinishing()) {
                spinner.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        visibleDialogs.remove(spinner);
                    }
                });
                visibleDialogs.add(spinner);
            }
            return spinner;
        }
    }

    @Override
    public void stopSpinner(ProgressDialog s) {
        // Null or hidden spinners are ignored; dismiss fires the listener from getSpinner, which
        // drops the spinner from visibleDialogs.
        if (isShowing(s)) {
            s.dismiss();
        }
    }

}
