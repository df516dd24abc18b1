/*
 * Three data-binding adapters that style passport views from XML attributes. Two of them map a
 * nullable NFC scan state onto a text colour and a status icon. The third switches a text or edit
 * view between an editable and a read-only look. The adapters share no state, and each call looks
 * only at the view and value it is given.
 */
package com.aa.android.international.view.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.aa.android.international.R
import com.aa.android.nfc.model.PassportNfcScanState
import com.aa.android.widget.textview.AAEditText

@BindingAdapter("bind:passportcompletecolor")
fun loadNfcCompletionColor(
    textView: AppCompatTextView,
    state: PassportNfcScanState?
) {
    // A null state takes the same dark grey as any state that is neither success nor error, so an
    // unbound value looks like an in-progress scan.
    state?.let {
        when {
            // Success is checked first, so green wins for COMPLETE_SUCCESS even if isError() were
            // also true for it.
            it == PassportNfcScanState.COMPLETE_SUCCESS -> textView.setTextColor(
                textView.context.getColor(
                    R.color.american_dark_green
                )
            )

            it.isError() -> textView.setTextColor(
                textView.context.getColor(
                    R.color.american_dark_orange
                )
            )

            else -> textView.setTextColor(
                textView.context.getColor(
                    R.color.american_blue_dark_grey
                )
            )
        }
    } ?: textView.setTextColor(
        textView.context.getColor(
            R.color.american_blue_dark_grey
        )
    )
}

@BindingAdapter("bind:completionimage")
fun loadNfcCompletionImage(
    imageView: AppCompatImageView,
    state: PassportNfcScanState?
) {
    state?.let {
        when {
            // INVISIBLE rather than GONE in the other cases keeps the icon's space, so the layout
            // does not shift when a result arrives.
            it == PassportNfcScanState.COMPLETE_SUCCESS -> { imageView.setImageResource(R.drawable.ic_checkmark_circle_green); imageView.visibility = View.VISIBLE }
            it.isError() -> { imageView.setImageResource(R.drawable.ic_warning); imageView.visibility = View.VISIBLE }
            else -> imageView.visibility = View.INVISIBLE
        }
    } ?: run {
        imageView.visibility = View.INVISIBLE
    }
}

@BindingAdapter("bind:setPassportEditStyle")
fun setPassportEditStyle(view: View, enable: Boolean) {
    // Only AppCompatTextView and AAEditText are styled; any other view type is left untouched in
    // both branches.
    if (enable) {
        when (view) {
            is AppCompatTextView -> {
                view.setTextAppearance(R.style.PassportDetail_TextView)
            }

            is AAEditText -> {
                view.isFocusable = true
                // Both focus flags are set because the disabled branch clears isFocusable, and
                // Android also drops touch-mode focusability when focus is turned off.
                view.isFocusableInTouchMode = true
                view.setTextAppearance(R.style.PassportDetail_EditText)
            }
        }
    } else {
        when (view) {
            is AppCompatTextView -> {
                view.setTextAppearance(R.style.PassportDetail_TextView_Disabled)
            }

            is AAEditText -> {
                view.isFocusable = false
                view.setTextAppearance(R.style.PassportDetail_EditText_Disabled)
            }
        }
    }
}
