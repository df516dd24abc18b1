/*
 * Shows a ProgressDialog from a retained DialogFragment. The title, message, indeterminate and
 * cancelable settings travel in the arguments bundle set by newInstance or setArguments. onCreate
 * copies them into fields, and onSaveInstanceState writes them back so a recreated fragment
 * restores them; onCreateDialog builds the dialog from those fields. setTitle and setMessage
 * update both the fields and any live dialog, and setCancelShowing lets a caller suppress the next
 * show.
 */
package com.aa.android.view.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.aa.android.util.DebugLog;

public class ProgressDialogFragment extends DialogFragment {

    private static final String TAG = ProgressDialogFragment.class.getSimpleName();

    private static final String ARGS_TITLE = "title";
    private static final String ARGS_MESSAGE = "message";
    private static final String ARGS_INDETERMINATE = "indeterminate";
    private static final String ARGS_CANCELABLE = "cancelable";

    private String mTitle;
    private String mMessage;
    private boolean mIndeterminate;
    private boolean mCancelable;
    private boolean mCancelShowing;

    public static ProgressDialogFragment newInstance(String title, String message) {
        // Defaults to an indeterminate, cancelable dialog.
        return newInstance(title, message, true);
    }

    public static ProgressDialogFragment newInstance(String title, String message, boolean indeterminate) {
        return newInstance(title, message, indeterminate, true);
    }

    public static ProgressDialogFragment newInstance(String title, String message, boolean indeterminate, boolean cancelable) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setArguments(title, message, indeterminate, cancelable);
        return progressDialogFragment;
    }

    public void setArguments(String title, String message) {
        // Unlike the two-argument newInstance, this defaults to not cancelable.
        setArguments(title, message, true, false);
    }

    /**
     * The values are only read in onCreate, so arguments set after that never reach the fields.
     */
    public void setArguments(String title, String message, boolean indeterminate, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, title);
        args.putString(ARGS_MESSAGE, message);
        args.putBoolean(ARGS_INDETERMINATE, indeterminate);
        args.putBoolean(ARGS_CANCELABLE, cancelable);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so the fields survive without being
        // read again.
        setRetainInstance(true);

        Bundle args = getArguments();
        // Saved state wins over the arguments, so a title or message changed through the setters
        // before a save is restored instead of the original.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(ARGS_TITLE);
            mMessage = savedInstanceState.getString(ARGS_MESSAGE);
            mIndeterminate = savedInstanceState.getBoolean(ARGS_INDETERMINATE);
            mCancelable = savedInstanceState.getBoolean(ARGS_CANCELABLE);
        } else if (args != null) {
            mTitle = args.getString(ARGS_TITLE);
            mMessage = args.getString(ARGS_MESSAGE);
            mIndeterminate = args.getBoolean(ARGS_INDETERMINATE);
            mCancelable = args.getBoolean(ARGS_CANCELABLE);
        }

        DebugLog.d(TAG, "onCreate: title=%s, message=%s", mTitle, mMessage);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateDialog: title=%s, message=%s", mTitle, mMessage);

        ProgressDialog dialog = new ProgressDialog(getActivity());
        // A null title or message leaves the ProgressDialog's own default in place.
        if (mTitle != null) {
            dialog.setTitle(mTitle);
        }
        if (mMessage != null) {
            dialog.setMessage(mMessage);
        }
        dialog.setIndeterminate(mIndeterminate);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the flag restored in onCreate; the two-argument setArguments leaves it false.
        setCancelable(mCancelable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARGS_TITLE, mTitle);
        outState.putString(ARGS_MESSAGE, mMessage);
        outState.putBoolean(ARGS_INDETERMINATE, mIndeterminate);
        outState.putBoolean(ARGS_CANCELABLE, mCancelable);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips when already added or when a cancel was requested. The flag is reset on every
        // call, so setCancelShowing(true) suppresses exactly one show: that show does nothing, and
        // the next one displays the dialog.
        if (!isAdded() && !mCancelShowing) {
            super.show(manager, tag);
        }
        mCancelShowing = false;
    }

    public void setTitle(String title) {
        mTitle = title;
        // Without a dialog only the field changes, and onCreateDialog and the saved state pick it
        // up later.
        if (getDialog() != null) {
            getDialog().setTitle(title);
        }
    }

    public void setMessage(String message) {
        mMessage = message;
        // The cast holds because onCreateDialog here builds a ProgressDialog; with no dialog yet,
        // the stored message is used once onCreateDialog runs.
        if (getDialog() != null) {
            ((ProgressDialog) getDialog()).setMessage(message);
            DebugLog.d(TAG, "setting dialog message: %s", message);
        } else {
            DebugLog.w(TAG, "dialog is null. Not setting dialog message to: %s", message);
        }
    }

    public void setCancelShowing(boolean showing) {
        mCancelShowing = showing;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Keeps a retained dialog from being dismissed when the view is destroyed.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }

    /**
     * Only dismisses when a dialog exists.
     */
    @Override
    public void dismiss() {
        if (getDialog() == null) return;
        super.dismiss();
    }

    /**
     * Only dismisses when a dialog exists.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (getDialog() == null) return;
        super.dismissAllowingStateLoss();
    }
}
