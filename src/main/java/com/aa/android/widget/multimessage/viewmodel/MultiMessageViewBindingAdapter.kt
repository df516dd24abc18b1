/*
 * Data-binding adapters that drive the multi-message views from nullable bound values. The title,
 * image and title-colour adapters show their view only for a non-empty string or a positive
 * resource id, and set it to GONE otherwise. The result adapter fills a LinearLayout from
 * MessageProvider views, and the style adapter maps a ButtonStyle onto background and text
 * colours.
 */
package com.aa.android.widget.multimessage.viewmodel

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.aa.android.ui.general.R
import com.aa.android.widget.HorizontalBar
import com.aa.android.widget.button.model.ButtonStyle
import com.aa.android.widget.multimessage.MessageProvider

@BindingAdapter("bind:multiMessageViewTitle")
fun updateMultiMessageViewTitle(textView: AppCompatTextView, s: String?) {
    // Null and empty strings both collapse the view, so it takes no layout space instead of
    // showing blank.
    if (s != null) {
        if (s.isNotEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = s
        } else
            textView.visibility = View.GONE
    } else
        textView.visibility = View.GONE
}

@BindingAdapter("bind:productChangeConfirmUpdateImage")
fun updateProductChangeConfirmImageSource(imageView: AppCompatImageView, integer: Int?) {
    if (integer != null) {
        // A resource id counts as valid only when positive; 0 or a negative value hides the image
        // instead of being passed to setImageResource.
        if (integer > 0) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(integer)
        } else
            imageView.visibility = View.GONE
    } else
        imageView.visibility = View.GONE
}

@BindingAdapter("bind:productChangeConfirmUpdateTitleTextColor")
fun updateProductChangeConfirmTitleColor(textView: AppCompatTextView, integer: Int?) {
    if (integer != null) {
        // The bound value is a colour resource id, resolved through ContextCompat against the
        // view's context.
        if (integer > 0) {
            textView.visibility = View.VISIBLE
            textView.setTextColor(ContextCompat.getColor(textView.context, integer))
        } else
            textView.visibility = View.GONE
    } else
        textView.visibility = View.GONE
}

@BindingAdapter("bind:productChangeConfirmUpdateResults")
fun updateProductChangeConfirmResultList(linearLayout: LinearLayout, list: List<MessageProvider>?) {
    // A null list leaves the layout untouched; otherwise the views are appended after any children
    // already present.
    list?.let {
        for (resultProvider: MessageProvider in list) {
            val context = linearLayout.context
            linearLayout.addView(resultProvider.getView(linearLayout.context))
            // Puts a HorizontalBar between providers but not after the last one: three providers
            // give provider, bar, provider, bar, provider.
            if (list.indexOf(resultProvider) < list.size - 1) {
                linearLayout.addView(HorizontalBar(context))
            }
        }
    }
}

@BindingAdapter("bind:dialogButtonStyle")
fun updateDialogButtonStyle(textView: AppCompatTextView, style: ButtonStyle?) {
    style?.let {
        // Only PRIMARY and SECONDARY change the view; any other style, or a null one, leaves the
        // current background and text colour as they are.
        when (it) {
            ButtonStyle.PRIMARY -> {
                textView.setBackgroundResource(R.drawable.bg_blue_selectable)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
            }
            ButtonStyle.SECONDARY -> {
                textView.setBackgroundColor(ContextCompat.getColor(textView.context, R.color.white))
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.american_blue))
            }
            else -> {
                // do nothing
            }
        }
    }
}
