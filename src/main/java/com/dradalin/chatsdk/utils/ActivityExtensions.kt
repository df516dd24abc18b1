/*
 * Small Activity helpers: finding and showing the bottom-sheet confirmation dialog by fragment
 * tag, hiding and showing the soft keyboard through InputMethodManager, and a one-button alert and
 * a short toast. The tag a sheet is shown under is the same tag that finds it again.
 */
package com.dradalin.chatsdk.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment

/**
 * The confirmation sheet shown under [tag], if any.
 */
internal fun FragmentActivity.getConfirmationDialogFragmentForTag(tag: String): BottomSheetConfirmationDialogFragment? =
    supportFragmentManager.findFragmentByTag(tag) as? BottomSheetConfirmationDialogFragment

/**
 * True only when a DialogFragment sits under the tag and its dialog is currently showing; a
 * missing fragment, another fragment type or a dialog not yet created all give false.
 */
internal fun FragmentActivity.isDialogFragmentVisible(tag: String): Boolean =
    (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true

/**
 * Shows a confirmation sheet under [tag]; [listener] gets the user's choice.
 */
internal fun FragmentActivity.showConfirmationBottomSheetDialog(
    dialogData: BottomSheetConfirmationDialogFragment.Data,
    listener: BottomSheetConfirmationDialogFragment.Listener,
    tag: String,
) {
    // After the activity's state is saved, show() would commit a fragment transaction that
    // FragmentManager rejects with an IllegalStateException, so the request is dropped instead.
    if (supportFragmentManager.isStateSaved) return
    BottomSheetConfirmationDialogFragment.newInstance(dialogData).also {
        it.listener = listener
        it.show(supportFragmentManager, tag)
    }
}

internal fun Activity.hideKeyboard() {
    // Falls back to the decor view so a window token is available even when nothing has focus.
    val view = currentFocus ?: window.decorView
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

internal fun Activity.showKeyboard() {
    val view: View = currentFocus ?: return
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * A short alert with an OK button for a failure the user should know about.
 */
internal fun showOopsAlert(context: Context, message: String) {
    AlertDialog.Builder(context)
        .setTitle(R.string.asapp_oops)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

internal fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
