/*
 * Backs a spinner with EnrollmentSpinnerItem rows and, when placeHolderText is given, puts a
 * placeholder row at position 0. In that case getCount, getItem and isEnabled all shift by one, so
 * any position after 0 maps to position - 1 in the backing list. getView and getDropDownView grey
 * out position 0 and colour every other row, so the placeholder looks disabled both in the closed
 * spinner and in the dropdown.
 */
package com.aa.android.widget.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.aa.android.enrollment.R

class EnrollmentSpinnerAdapter(context: Context,
                               objects: List<EnrollmentSpinnerItem>,
                               private val placeHolderText: String? = null) :
    ArrayAdapter<EnrollmentSpinnerItem>(context, R.layout.enrollment_spinner_item, objects) {
    /**
     * Placeholder mode is fixed at construction, and every override below branches on this flag.
     */
    private val showPlaceHolderText = placeHolderText != null
    private val enabledTextColor: Int
    private val disabledTextColor: Int

    override fun getCount(): Int {
        // Example: three objects plus a placeholder give a count of 4.
        return super.getCount() + if (showPlaceHolderText) 1 else 0
    }

    override fun getItem(position: Int): EnrollmentSpinnerItem? {
        return if (showPlaceHolderText) {
            // With a placeholder, position 2 reads backing index 1, and position 0 never touches
            // the backing list.
            if (position == 0) {
                // A new item is built on each call. ArrayAdapter shows its toString, which is the
                // placeholder text.
                EnrollmentSpinnerItem(placeHolderText!!, "")
            } else super.getItem(position - 1)
        } else super.getItem(position)
    }

    override fun areAllItemsEnabled(): Boolean {
        // Reporting that not all items are enabled is what lets the list consult isEnabled for the
        // placeholder row.
        return !showPlaceHolderText
    }

    override fun isEnabled(position: Int): Boolean {
        // Only position 0 is disabled, and only in placeholder mode, so the placeholder cannot be
        // picked from the dropdown.
        return !showPlaceHolderText || position > 0
    }

    override fun getDropDownView(position: Int,
                                 convertView: View?,
                                 parent: ViewGroup): View {
        val dropDownView = super.getDropDownView(position, convertView, parent)
        val selectionPosition = position
        if (showPlaceHolderText && dropDownView is TextView) {
            val textView = dropDownView
            // The colour is set on both branches because convertView may be a recycled row that
            // was coloured for another position.
            val color = if (selectionPosition == 0) disabledTextColor else enabledTextColor
            textView.setTextColor(color)
        }
        return dropDownView
    }

    override fun getView(position: Int,
                         convertView: View?,
                         parent: ViewGroup): View {
        val dropDownView = super.getView(position, convertView, parent)
        val selectionPosition = position
        if (showPlaceHolderText && dropDownView is TextView) {
            val textView = dropDownView
            // This repeats the dropdown colouring, so the closed spinner shows the placeholder
            // greyed until a real item is chosen.
            val color = if (selectionPosition == 0) disabledTextColor else enabledTextColor
            textView.setTextColor(color)
        }
        return dropDownView
    }

    init {
        enabledTextColor = ContextCompat.getColor(context, R.color.primary)
        disabledTextColor = ContextCompat.getColor(context, R.color.text_color_disabled)
        // Dropdown rows use their own layout, separate from the closed-view layout passed to the
        // super constructor.
        setDropDownViewResource(R.layout.enrollment_spinner_dropdown_item)
    }
}
