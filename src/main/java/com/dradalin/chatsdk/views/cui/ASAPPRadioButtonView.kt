/*
 * Gives a radio button a round indicator drawn from theme values: an oval with a checked-thickness
 * control-tint ring when checked, and an oval with an unchecked-thickness secondary-color ring
 * when unchecked. Both ovals are filled with the on-primary color, and a state list swaps them on
 * the checked state. Clicking is turned off, and when the button is built for a component it is
 * also hidden from accessibility services.
 */
package com.dradalin.chatsdk.views.cui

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

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(null)
    }

    constructor(context: Context, component: Component) : super(context) {
        init(component)
    }

    private fun init(component: Component?) {
        // The checked oval is built first and kept in checkedRadio so the nested block can put
        // both ovals into one state list.
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(context.getRadioButtonSize(), context.getRadioButtonSize())
            setStroke(context.getRadioButtonCheckedThickness(), context.getControlTint())
            setColor(context.getOnPrimaryColor())
        }.also {
            val checkedRadio = it

            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setSize(context.getRadioButtonSize(), context.getRadioButtonSize())
                setStroke(
                    context.getRadioButtonUncheckedThickness(),
                    context.getControlSecondary()
                )
                setColor(context.getOnPrimaryColor())
            }.also {
                val uncheckedRadio = it

                buttonDrawable = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_checked), checkedRadio)
                    // The negated attribute matches any state that is not checked, so the
                    // unchecked oval covers every remaining case.
                    addState(intArrayOf(-android.R.attr.state_checked), uncheckedRadio)
                }
            }
        }
        isClickable = false
        component?.let {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override val view: View = this
}
