/*
 * Data-binding adapters for the full-screen list screen: one styles a button from a ButtonStyle,
 * the other shows or hides a RecyclerView and passes new items to its FullScreenListAdapter.
 */
package com.aa.android.widget.fullscreenlist.view

import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.ui.general.R
import com.aa.android.widget.button.model.ButtonStyle

/**
 * Bind the button style to provide proper background and text color.
 *
 * @param button [Button]
 * @param style [ButtonStyle]
 */
@BindingAdapter("bind:buttonStyle")
fun updateFullScreenFragmentButtonStyle(button: Button, style: ButtonStyle?) {
    // A null style leaves the button's current background and text color unchanged, and styles
    // other than PRIMARY and SECONDARY are ignored too.
    style?.let {
        when (style) {
            ButtonStyle.PRIMARY -> {
                button.setBackgroundResource(R.drawable.bg_blue_selectable)
                button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
            }
            ButtonStyle.SECONDARY -> {
                button.setBackgroundResource(R.drawable.button_border_blue)
                button.setTextColor(ContextCompat.getColor(button.context, R.color.american_blue))
            }
            else -> { /* Skip */
            }
        }
    }
}

/**
 * Bind the recycler view item list
 * @param recyclerView [RecyclerView]
 * @param list [List]
 */
@BindingAdapter("bind:fullScreenItemList")
fun updateFullScreenFragmentItemList(recyclerView: RecyclerView, list: List<String>?) {
    // A null list changes nothing; an empty list hides the view with GONE, so it takes no layout
    // space.
    list?.let {
        if (list.isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE
            val adapter = recyclerView.adapter
            // Items are passed on only when a FullScreenListAdapter is already attached; otherwise
            // the view becomes visible but keeps its old contents.
            if (adapter is FullScreenListAdapter) {
                adapter.updateList(list)
            }
        } else {
            recyclerView.visibility = View.GONE
        }
    }
}
