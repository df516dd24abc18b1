/*
 * Data binding adapters that style the passport detail views from the NFC scan state and the edit
 * mode. Two adapters pick a text color or a status icon from the scan state. The other two either
 * switch text appearance and focusability for edit mode, or show a text view only after a valid
 * scan outside edit mode. Layouts invoke them through the bound attribute names.
 */
package com.aa.android.nfc.view.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.aa.android.international.R
import com.aa.android.nfc.model.PassportNfcScanState
import com.aa.android.widget.textview.AAEditText

/**
 * COMPLETE_SUCCESS gives green, any state whose isError() is true gives orange, and every other
 * state gives dark grey, as does a null state.
 */
@BindingAdapter("bind:passportcompletecolor")
internal fun loadNfcCompletionColor(
    textView: AppCompatTextView,
    state: PassportNfcScanState?
) {
    state?.let {
        if (it == PassportNfcScanState.COMPLETE_SUCCESS) {
            textView.setTextColor(textView.context.getColor(R.color.american_dark_green))
        } else if (it.isError()) {
            textView.setTextColor(textView.context.getColor(R.color.american_dark_orange))
        } else {
            textView.setTextColor(textView.context.getColor(R.color.american_blue_dark_grey))
        }
    } ?: run {
        textView.setTextColor(textView.context.getColor(R.color.american_blue_dark_grey))
    }
}

/**
 * This uses the same state split as the color adapter. Other states and null use INVISIBLE rather
 * than GONE, so the icon keeps its space and nearby views do not shift.
 */
@BindingAdapter("bind:completionimage")
internal fun loadNfcCompletionImage(
    imageView: AppCompatImageView,
    state: PassportNfcScanState?
) {
    state?.let {
        if (it == PassportNfcScanState.COMPLETE_SUCCESS) {
            imageView.setImageResource(R.drawable.ic_checkmark_circle_green)
            imageView.visibility = View.VISIBLE
        } else if (it.isError()) {
            imageView.setImageResource(R.drawable.ic_warning)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.INVISIBLE
        }
    } ?: run {
        imageView.visibility = View.INVISIBLE
    }
}

/**
 * Views that are neither an AppCompatTextView nor an AAEditText are left unchanged in both modes.
 */
@BindingAdapter("bind:setPassportEditStyle")
internal fun setPassportEditStyle(
    view: View,
    isInNfcEditMode: Boolean
) {
    if (isInNfcEditMode) {
        when (view) {
            is AppCompatTextView -> view.setTextAppearance(R.style.PassportDetail_TextView)

            is AAEditText -> {
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                view.setTextAppearance(R.style.PassportDetail_EditText)
            }
        }
    } else {
        when (view) {
            is AppCompatTextView -> view.setTextAppearance(R.style.PassportDetail_TextView_Disabled)
            is AAEditText -> {
                // Setting isFocusable to false also clears focusable-in-touch-mode in the Android
                // View API, so only entering edit mode has to set both.
                view.isFocusable = false
                view.setTextAppearance(R.style.PassportDetail_EditText_Disabled)
            }
        }
    }
}

/**
 * Both attributes must be bound for this overload to apply. The text view shows and is enabled
 * only when the scan is valid and edit mode is off; otherwise it is GONE and takes no layout
 * space.
 */
@BindingAdapter(
    requireAll = true,
    value = ["bind:hasValidNfcScan", "bind:isInEditMode"]
)
internal fun setPassportEditStyle(
    textView: AppCompatTextView,
    hasValidNfcScan: Boolean,
    isInEditMode: Boolean
) {
    if (hasValidNfcScan && !isInEditMode) {
        textView.visibility = View.VISIBLE
        textView.isEnabled = true
    } else {
        textView.visibility = View.GONE
        textView.isEnabled = false
    }
}
