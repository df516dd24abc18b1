/*
 * Supplies the views for a spinner built from ASAPPSpinnerOption items, styled by a
 * ComponentStyle. Android calls getView for the closed, selected item and getDropDownView for each
 * row of the open list. Both go through getItemView, which reuses or inflates a row, sets its text
 * and color, and applies the font settings of the style's text type. Options with no value are
 * placeholders: they are drawn in the hint color, and in the open list their text is cleared.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes

import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.components.style.ComponentStyle
import com.dradalin.chatsdk.components.style.ComponentStyleProperty
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getDropDownItemBackgroundDrawable
import com.dradalin.chatsdk.utils.getListEdgeItemVerticalPadding
import com.dradalin.chatsdk.utils.getListItemVerticalPadding
import com.dradalin.chatsdk.utils.getListLargeItemVerticalPadding
import com.dradalin.chatsdk.utils.getOnBackgroundColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextHintColor
import com.dradalin.chatsdk.utils.withAlpha

internal class ASAPPSpinnerListAdapter(
    context: Context,
    options: List<ASAPPSpinnerOption>,
    val style: ComponentStyle,
    val largeLastItemBottomPadding: Boolean = false,
    val suppressSelectedItemAnnouncement: Boolean = false
) : ArrayAdapter<ASAPPSpinnerOption>(context, 0, options) {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Read once per adapter; getView uses it as the end padding of the closed item.
     */
    private val inputContainerHorizontalPaddingWithIcon = context.resources
        .getDimensionPixelSize(R.dimen.asapp_form_text_input_padding_horizontal_with_icon)

    /**
     * A new ripple is made for each row: the on-background color passed through withAlpha with
     * 0.05, over the drop-down item background, with a black drawable as the ripple mask.
     */
    private fun getBackground(context: Context): Drawable = RippleDrawable(
        ColorStateList.valueOf(withAlpha(context.getOnBackgroundColor(), .05f)),
        context.getDropDownItemBackgroundDrawable(),
        ColorDrawable(Color.BLACK)
    )

    /**
     * The layout must hold a TextView with id itemText. A recycled convertView is reused as is, so
     * every styling step here is reapplied on each call.
     */
    private fun getItemView(position: Int, convertView: View?, parent: ViewGroup, @LayoutRes layoutResId: Int): View {
        val itemView = convertView ?: layoutInflater.inflate(layoutResId, parent, false)
        val textView = itemView.findViewById<TextView>(R.id.itemText)
        textView.text = getItem(position)?.text
        textView.setTextColor(getTextColorForPosition(position))

        // A missing or unknown TEXT_TYPE style value falls back to BODY.
        val textType = TextType.findByStringValue(style.styleStringByType(ComponentStyleProperty.Property.TEXT_TYPE)) ?: TextType.BODY
        val styleConfig = ASAPPTextTypeManager.getInstance().getConfigForTextType(context, textType)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleConfig.fontSize)
        textView.typeface = styleConfig.typeface
        textView.letterSpacing = ASAPPUtil.convertSpToEm(styleConfig.letterSpacing)
        return itemView
    }

    @ColorInt
    private fun getTextColorForPosition(position: Int): Int {
        return if (getItem(position)?.isPlaceholder == true) {
            context.getTextHintColor()
        } else {
            context.getTextBodyColor()
        }
    }

    /**
     * Example with count 3: row 0 gets edge top and normal bottom padding, and row 1 gets normal
     * padding on both sides. Row 2 gets normal top and edge bottom padding, or large bottom
     * padding when largeLastItemBottomPadding is set. A single row is both first and last.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val isFirst = position == 0
        val isLast = position == count - 1
        val topPadding = if (isFirst) context.getListEdgeItemVerticalPadding() else context.getListItemVerticalPadding()
        val bottomPadding = if (isLast && largeLastItemBottomPadding) {
            context.getListLargeItemVerticalPadding()
        } else {
            if (isLast) context.getListEdgeItemVerticalPadding() else context.getListItemVerticalPadding()
        }
        // The cast needs the layout root to be the TextView itself. Padding is set on every call,
        // so a recycled row never keeps padding meant for another position.
        val itemView = getItemView(position, convertView, parent, R.layout.asapp_dropdown_item) as TextView
        itemView.setPaddingRelative(itemView.paddingStart, topPadding, itemView.paddingEnd, bottomPadding)
        itemView.background = getBackground(itemView.context)

        // This runs after getItemView has set the text, so a placeholder row shows empty in the
        // open list.
        if (getItem(position)?.isPlaceholder == true) {
            itemView.text = null
        }

        return itemView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = getItemView(position, convertView, parent, R.layout.asapp_dropdown_selected_item) as TextView
        itemView.setTextColor(getTextColorForPosition(position))
        itemView.setPaddingRelative(
            itemView.paddingStart,
            itemView.paddingTop,
            inputContainerHorizontalPaddingWithIcon,
            itemView.paddingBottom
        )

        if (suppressSelectedItemAnnouncement) {
            itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        return itemView
    }
}
