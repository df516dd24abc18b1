/*
 * Data-binding adapters that turn style enums and content lists into view changes for the
 * full-screen info screen. Each adapter reads the bound value and changes one view: an icon's
 * image and tint, a title's text color, a chip's background, or the visibility and contents of a
 * list. They rely on theme attributes resolved from the view's own context, so colors follow the
 * active theme.
 */
package com.aa.android.ui.american.serveractions.view

import android.util.TypedValue
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.aa.android.ui.american.R
import com.aa.android.ui.american.serveractions.model.FullScreenInfoModel
import com.aa.android.ui.american.serveractions.model.ServerActionContentModel

/**
 * A null style leaves the icon as it is. Each known style sets both the drawable and a tint from
 * the theme, and any other style hides the icon.
 */
@BindingAdapter("fullScreenInfoIconStyle")
fun updateHeadingIconStyle(imageView: AppCompatImageView, style: FullScreenInfoModel.Style?) {
    style?.let {
        val typedValue = TypedValue()
        val theme = imageView.context.theme

        when (it) {
            FullScreenInfoModel.Style.SUCCESS -> {
                imageView.setImageResource(R.drawable.ic_checkmark_circle_white)
                // The TypedValue is reused per call, and with resolveRefs set to true, data holds
                // the final color int rather than a reference to another attribute.
                theme.resolveAttribute(R.attr.colorSuccess, typedValue, true)
                imageView.setColorFilter(typedValue.data)
            }
            FullScreenInfoModel.Style.WARNING -> {
                imageView.setImageResource(R.drawable.ic_triangle_warning)
                theme.resolveAttribute(R.attr.colorWarning, typedValue, true)
                imageView.setColorFilter(typedValue.data)
            }
            FullScreenInfoModel.Style.INFORMATION -> {
                imageView.setImageResource(R.drawable.ic_information)
                theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
                imageView.setColorFilter(typedValue.data)
            }
            else -> imageView.visibility = View.GONE
        }
    }
}

/**
 * Unlike the icon adapter, a null or unmatched style falls through to the empty branch, so the
 * text keeps whatever color the layout gave it.
 */
@BindingAdapter("fullScreenInfoTitleStyle")
fun updateHeadingTitleStyle(textView: AppCompatTextView, style: FullScreenInfoModel.Style?) {
    val typedValue = TypedValue()
    val theme = textView.context.theme

    when (style) {
        FullScreenInfoModel.Style.SUCCESS -> {
            theme.resolveAttribute(R.attr.colorSuccess, typedValue, true)
            textView.setTextColor(typedValue.data)
        }
        FullScreenInfoModel.Style.WARNING -> {
            theme.resolveAttribute(R.attr.colorWarning, typedValue, true)
            textView.setTextColor(typedValue.data)
        }
        FullScreenInfoModel.Style.INFORMATION -> {
            theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
            textView.setTextColor(typedValue.data)
        }
        else -> {}
    }
}

/**
 * A null list changes nothing, an empty list hides the RecyclerView, and a non-empty list shows it
 * and hands the items to the adapter.
 */
@BindingAdapter("fullScreenInfoContentItems")
fun updateFullScreenFragmentContentList(recyclerView: RecyclerView, list: List<ServerActionContentModel>?) {
    list?.let {
        if (it.isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE
            // The list is only submitted when the attached adapter is a
            // FullScreenInfoContentAdapter; with any other adapter the view is made visible
            // without new data.
            if (recyclerView.adapter is FullScreenInfoContentAdapter)
                (recyclerView.adapter as FullScreenInfoContentAdapter).submitList(it)
        }
        else
            recyclerView.visibility = View.GONE
    }
}

/**
 * Maps a content item's style to a chip background; a null or unmatched style keeps the current
 * background.
 */
@BindingAdapter("statusListItemStyle")
fun updateStatusListItemStyle(textView: AppCompatTextView, style: ServerActionContentModel.Style?) {
    style?.let {
        when (it) {
            ServerActionContentModel.Style.SUCCESS -> textView.setBackgroundResource(R.drawable.bg_success_chip)
            ServerActionContentModel.Style.WARNING -> textView.setBackgroundResource(R.drawable.bg_warning_chip)
            ServerActionContentModel.Style.ERROR -> textView.setBackgroundResource(R.drawable.bg_error_chip)
            else -> {}
        }
    }
}
