/*
 * An EditText that styles itself from the SDK's text-type configs and turns Enter presses into a
 * callback. Every constructor runs init, which first applies any text type named in the XML
 * attributes. It then sets letter spacing to -0.03 and size to 16sp. These two values override the
 * size and spacing that the text type has just applied. The public applyTextType overloads resolve
 * a TextType to its config and pass it to applyTextTypeConfig.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.dradalin.chatsdk.ASAPPTextTypeConfig
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.utils.ASAPPUtil

class ASAPPEditText : AppCompatEditText, ASAPPBaseTextView {

    /**
     * The default does nothing, so Enter is consumed silently until a listener is assigned.
     */
    var onReturnKeyListener: () -> Unit = {}

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    // Listen for Enter key presses and notify the view to any
    // OnReturnKeyListener subscribers
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // This returns without calling super, so the widget's default Enter handling never runs.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            onReturnKeyListener.invoke()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        ASAPPTextTypeManager.getTextTypeFromAttributes(
            context, R.styleable.ASAPPEditText_asapp_textType, attrs
        )?.let { textType ->
            applyTextType(
                context, textType, this.textColors,
            )
        }
        letterSpacing = -0.03f
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    override fun applyTextType(context: Context, textType: TextType?) {
        applyTextType(context, textType, null)
    }

    override fun applyTextTypeConfig(textTypeConfig: ASAPPTextTypeConfig?) {
        applyTextTypeConfig(textTypeConfig, null)
    }

    override fun applyTextType(context: Context, textType: TextType?, color: ColorStateList?) {
        // A null text type leaves the current styling untouched.
        if (textType == null) {
            return
        }

        applyTextTypeConfig(
            ASAPPTextTypeManager.getInstance().getConfigForTextType(context, textType), color
        )
    }

    override fun applyTextTypeConfig(textTypeConfig: ASAPPTextTypeConfig?, color: ColorStateList?) {
        textTypeConfig?.let { config ->
            setTextSize(TypedValue.COMPLEX_UNIT_SP, config.fontSize)
            // An explicit color wins over the config's color.
            if (color != null) {
                setTextColor(color)
            } else {
                setTextColor(config.color)
            }
            typeface = config.typeface
            // The config's spacing is in sp, and TextView letterSpacing is in ems, so it is
            // converted first.
            letterSpacing = ASAPPUtil.convertSpToEm(config.letterSpacing)
        }
    }
}
