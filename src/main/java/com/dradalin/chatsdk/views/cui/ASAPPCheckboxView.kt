/*
 * Draws a check box's box from theme values as two rounded squares, chosen by checked state, and
 * starts from the component's checked state. It takes no clicks and is hidden from accessibility.
 * Whatever sets isChecked from outside changes the box, and the state list drawable then shows the
 * matching square.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.utils.getComponentBorderRadius
import com.dradalin.chatsdk.utils.getControlSecondary
import com.dradalin.chatsdk.utils.getControlTint
import com.dradalin.chatsdk.utils.getOnPrimaryColor
import com.dradalin.chatsdk.utils.getRadioButtonCheckedThickness
import com.dradalin.chatsdk.utils.getRadioButtonSize
import com.dradalin.chatsdk.utils.getRadioButtonUncheckedThickness

/**
 * The box of a check box item, drawn from theme values like the radio button. It does not toggle
 * on its own taps: the item around it toggles it, starting from the component's checked state.
 */
internal class ASAPPCheckboxView(context: Context, component: Component) :
    AppCompatCheckBox(context), ComponentViewInterface {

    /**
     * The check box itself is the component's view.
     */
    override val view: View = this

    init {
        val size = context.getRadioButtonSize()
        val radius = context.getComponentBorderRadius().toFloat()
        // Checked look: filled and outlined in the control tint, with the checked stroke
        // thickness.
        val checkedBox = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setSize(size, size)
            setColor(context.getControlTint())
            setStroke(context.getRadioButtonCheckedThickness(), context.getControlTint())
        }
        // Unchecked look: filled with the on-primary colour and outlined in the secondary control
        // colour at the unchecked thickness.
        val uncheckedBox = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setSize(size, size)
            setColor(context.getOnPrimaryColor())
            setStroke(context.getRadioButtonUncheckedThickness(), context.getControlSecondary())
        }
        // Entries are matched in the order added; the negated state_checked entry covers every
        // unchecked state.
        buttonDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), checkedBox)
            addState(intArrayOf(-android.R.attr.state_checked), uncheckedBox)
        }
        // Taps are not handled here, so the box never toggles itself.
        isClickable = false
        // A null checked value on the component counts as unchecked.
        isChecked = component.isChecked == true
        // Kept out of accessibility so the box is not announced as a separate control.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
