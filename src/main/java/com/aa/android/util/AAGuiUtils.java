/*
 * Keeps one eagerly created instance whose fields are plain slots: each holds the last value set,
 * with no locking, and a getter called before its setter returns null. The static keyboard helpers
 * need no instance and return quietly on a null argument or when no input method service is
 * available.
 */
package com.aa.android.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.aa.android.aabase.listener.CrashReporterListener;
import com.aa.android.forms.FormDataManager;

/**
 * GUI helpers: the soft keyboard, and the state the screens share (the bridge to the other
 * modules, the form data source, and a pending dialog's title and message).
 */
public final class AAGuiUtils {

    /**
     * Created at class load, so get() never returns null.
     */
    private static final AAGuiUtils INSTANCE = new AAGuiUtils();

    private CrashReporterListener crashReporterListener;
    private GuiBridgeInterface guiBridge;
    private FormDataManager formDataManager;
    private String dialogTitle;
    private String dialogMessage;

    private AAGuiUtils() {
    }

    public static AAGuiUtils get() {
        return INSTANCE;
    }

    /** Hides the soft keyboard shown for the view's window. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides by the view's window token, so any view attached to that window works; flag 0
            // adds no extra hide conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the soft keyboard for the view. */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system
            // may decline it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Shows the soft keyboard for whatever view has the focus. */
    public static void showKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput toggles, so a keyboard that is already showing is hidden instead of
            // shown.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public CrashReporterListener getCrashReporterListener() {
        return crashReporterListener;
    }

    public void setCrashReporterListener(CrashReporterListener crashReporterListener) {
        this.crashReporterListener = crashReporterListener;
    }

    public GuiBridgeInterface getGuiBridge() {
        return guiBridge;
    }

    public void setGuiBridge(GuiBridgeInterface guiBridge) {
        this.guiBridge = guiBridge;
    }

    public FormDataManager getFormDataManager() {
        return formDataManager;
    }

    public void setFormDataManager(FormDataManager formDataManager) {
        this.formDataManager = formDataManager;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    /**
     * Title and message stay until set again; nothing here clears them after a dialog is shown.
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }
}
