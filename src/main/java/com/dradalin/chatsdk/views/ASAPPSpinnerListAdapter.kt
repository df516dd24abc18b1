/*
 * Adapts a list of ASAPPSpinnerOption to a spinner, using the shared getItemView routine to build
 * both the closed, selected view and each dropdown row. getItemView reuses or inflates a row and
 * binds its text, colour and text appearance, taking the appearance from the style's text type.
 * getDropDownView then sets vertical padding by row position, body colour and the popup
 * background. getView sets body colour, widens the end padding and can hide the view from
 * accessibility. Both cast the bound view to TextView, so the root of each layout must be a
 * TextView or the cast throws.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.dradalin.chatsdk.ASAPPTextTypeConfig
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.components.ComponentStyle
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getListEdgeItemVerticalPadding
import com.dradalin.chatsdk.utils.getListItemVerticalPadding
import com.dradalin.chatsdk.utils.getListLargeItemVerticalPadding
import com.dradalin.chatsdk.utils.getPopupListItemBackground
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextHintColor

class ASAPPSpinnerListAdapter(
    context: Context,
    options: List<ASAPPSpinnerOption>,
    val style: ComponentStyle,
    val largeLastItemBottomPadding: Boolean = false,
    val suppressSelectedItemAnnouncement: Boolean = false
) : ArrayAdapter<ASAPPSpinnerOption>(context, 0, options) {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Read once per adapter and applied by getView as the end padding of the selected view.
     */
    private val inputContainerHorizontalPaddingWithIcon: Int =
        context.resources.getDimensionPixelSize(R.dimen.asapp_form_text_input_padding_horizontal_with_icon)

    private fun getItemView(position: Int, convertView: View?, parent: ViewGroup?, @LayoutRes layoutResId: Int): View {
        // A recycled convertView is rebound in place; otherwise the view is inflated unattached,
        // because the AdapterView attaches it itself.
        val itemView = convertView ?: layoutInflater.inflate(layoutResId, parent, false)

        val textView: TextView = itemView.findViewById(R.id.itemText)
        val option: ASAPPSpinnerOption? = getItem(position)
        val textColor: Int = if (option?.isPlaceholder == true) {
            context.getTextHintColor()
        } else {
            context.getTextBodyColor()
        }

        textView.text = option?.text
        textView.setTextColor(textColor)

        // Set text appearance
        val textType: TextType = style.textType ?: TextType.BODY
        val textStyle: ASAPPTextTypeConfig = ASAPPTextTypeManager.getInstance().getConfigForTextType(context, textType)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.fontSize.toFloat())
        textView.typeface = textStyle.typeface
        textView.letterSpacing = ASAPPUtil.convertSpToEm(textStyle.letterSpacing)

        return itemView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val isFirstItem = position == 0
        // With count 3, row 0 gets edge top padding and row 2 gets edge (or large) bottom padding;
        // a single row is both first and last, so it gets both.
        val isLastItem = position == count - 1

        val topPadding: Int = when {
            isFirstItem -> context.getListEdgeItemVerticalPadding()
            else -> context.getListItemVerticalPadding()
        }
        val bottomPadding: Int = when {
            isLastItem && largeLastItemBottomPadding -> context.getListLargeItemVerticalPadding()
            isLastItem -> context.getListEdgeItemVerticalPadding()
            else -> context.getListItemVerticalPadding()
        }

        getItemView(position, convertView, parent, R.layout.asapp_dropdown_item).apply {
            (this as TextView).run {
                // Top and bottom padding are set on every call, because a recycled row would
                // otherwise keep the edge padding of its previous position; start and end come
                // from the layout.
                setPaddingRelative(paddingStart, topPadding, paddingEnd, bottomPadding)
                setTextColor(context.getTextBodyColor())
                background = context.getPopupListItemBackground()
            }
            return this
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        getItemView(position, convertView, parent, R.layout.asapp_dropdown_selected_item).apply {
            (this as TextView).run {
                setTextColor(context.getTextBodyColor())
                setPaddingRelative(paddingStart, paddingTop, inputContainerHorizontalPaddingWithIcon, paddingBottom)
                // The flag is fixed for the adapter's lifetime, so a recycled view never needs
                // this value reset.
                if (suppressSelectedItemAnnouncement) {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                return this
            }
        }
    }

}
