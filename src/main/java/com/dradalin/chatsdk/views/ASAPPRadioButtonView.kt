/*
 * A radio button whose button graphic is a state list of two ovals of equal size with the
 * onPrimary fill. The checked oval uses the control tint stroke at the checked thickness, and the
 * unchecked oval uses the secondary color at the unchecked thickness. The button is made
 * non-clickable, so it does not consume taps itself. When it is built from a component, it is also
 * dropped from accessibility.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.utils.getControlSecondary
import com.dradalin.chatsdk.utils.getControlTint
import com.dradalin.chatsdk.utils.getOnPrimaryColor
import com.dradalin.chatsdk.utils.getRadioButtonCheckedThickness
import com.dradalin.chatsdk.utils.getRadioButtonSize
import com.dradalin.chatsdk.utils.getRadioButtonUncheckedThickness

internal class ASAPPRadioButtonView : AppCompatRadioButton, ComponentViewInterface {
    override val view: View = this

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(null)
    }

    constructor(context: Context, component: Component) : super(context) {
        init(component)
    }

    /**
     * The platform constructors pass null, which gives the same look but leaves accessibility at
     * its default.
     */
    private fun init(component: Component?) {
        // Unchecked state: same oval, outlined with the secondary control color
        val uncheckedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // Both ovals take their size from the same helper, so the graphic keeps its size when
            // the state changes.
            val radioButtonSize = context.getRadioButtonSize()
            setSize(radioButtonSize, radioButtonSize)
            setStroke(context.getRadioButtonUncheckedThickness(), context.getControlSecondary())
            setColor(context.getOnPrimaryColor())
        }
        val checkedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            val radioButtonSize = context.getRadioButtonSize()
            setSize(radioButtonSize, radioButtonSize)
            setStroke(context.getRadioButtonCheckedThickness(), context.getControlTint())
            setColor(context.getOnPrimaryColor())
        }
        val stateListDrawable = StateListDrawable().apply {
            // StateListDrawable uses the first entry that matches. The negated attribute in the
            // second entry matches any state that is not checked.
            addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
            addState(intArrayOf(-android.R.attr.state_checked), uncheckedDrawable)
        }
        buttonDrawable = stateListDrawable

        // Taps are not handled here, so checking the button is driven from outside, for example
        // through setChecked on a Checkable.
        isClickable = false

        component?.let {
            // Only the presence of a component matters here, and none of its fields are read.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}
