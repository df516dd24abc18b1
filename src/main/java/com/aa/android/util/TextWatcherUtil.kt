/*
 * Helpers for text inputs. Two validators set or clear a TextInputLayout error and return whether
 * the field passes, and afterTextChanged wraps a lambda as a TextWatcher that reacts only after
 * each edit.
 */
package com.aa.android.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Null text counts as valid. An empty field is always reported invalid, and with showError false
 * any earlier error is cleared rather than shown.
 */
fun validateField(field: EditText, inputLayout: TextInputLayout, showError: Boolean) =
    field.text?.let {
        if (it.isEmpty()) {

            inputLayout.error = if (showError) {
                "Cannot be empty."
            } else {
                null
            }
            false
        } else {
            inputLayout.error = null
            true
        }
    } ?: true

fun validateFieldSpecialCharacters(
    field: EditText,
    inputLayout: TextInputLayout,
    showError: Boolean,
    regex: Regex?
): Boolean {
    // Blank text or a missing regex passes and leaves the current error untouched, so emptiness is
    // left to validateField.
    if (field.text.isNullOrBlank() || regex == null) {
        return true
    }

    // matches needs the whole text to fit the regex, not just part of it.
    val matches = regex.matches(field.text)
    if (matches) {
        inputLayout.error = null
        return true
    } else {
        inputLayout.error = if (showError) {
            "Cannot use special characters."
        } else {
            null
        }
        return false
    }
}

fun afterTextChanged(f: (Editable) -> Unit) = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) = f(s)
}
