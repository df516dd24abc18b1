/*
 * Android calls beforeTextChanged, onTextChanged, then afterTextChanged for each edit; each is
 * guarded separately, so a failure in one handler does not stop the next callback of the same
 * edit.
 */
package com.dorvomex.sdk.llprivate

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose handlers are optional and whose failures are logged, not thrown into the
 * EditText.
 */
internal class LLFaultTolerantTextWatcher(
    private val llFaultTolerantAfterTextChanged: ((editable: Editable?) -> Unit)?,
    private val llFaultTolerantBeforeTextChanged: ((s: CharSequence?, start: Int, count: Int, after: Int) -> Unit)?,
    private val llFaultTolerantOnTextChanged: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)?
) : TextWatcher {

    /**
     * A null handler makes this call do nothing.
     */
    override fun afterTextChanged(editable: Editable?) {
        try {
            llFaultTolerantAfterTextChanged?.invoke(editable)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }

    /**
     * start, count and after describe the span about to be replaced, as TextWatcher defines them.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        try {
            llFaultTolerantBeforeTextChanged?.invoke(s, start, count, after)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }

    /**
     * before and count give the old and new length of the replaced span beginning at start.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            llFaultTolerantOnTextChanged?.invoke(s, start, before, count)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
