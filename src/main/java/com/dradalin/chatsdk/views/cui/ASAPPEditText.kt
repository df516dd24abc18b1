/*
 * An EditText that styles itself from the SDK's text-type configuration and turns the Enter key
 * into a callback. Every constructor calls init, which reads the asapp_textType attribute with
 * BODY as the default. It applies that config while keeping the current text colors, then fixes
 * the text size at 16. The two-argument overloads pass a null color, so the config's color is
 * used.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.dradalin.chatsdk.ASAPPTextTypeConfig
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.utils.ASAPPUtil

class ASAPPEditText : AppCompatEditText, ASAPPBaseTextView {

    var onReturnKeyListener: () -> Unit = {}

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    /**
     * The one-argument constructor passes null attrs, which leaves the text type to the BODY
     * default.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        applyTextType(
            context = context,
            textType = ASAPPTextTypeManager.getTextTypeFromAttributes(
                context = context,
                styleableIndex = R.styleable.ASAPPEditText_asapp_textType,
                attrs = attrs,
                default = TextType.BODY
            ),
            color = textColors
        )
        // This is set after applyTextType, so it replaces the configured font size.
        textSize = 16f
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    override fun applyTextType(context: Context, textType: TextType?) {
        applyTextType(context, textType, null)
    }

    override fun applyTextTypeConfig(config: ASAPPTextTypeConfig?) {
        applyTextTypeConfig(config, null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Enter is consumed: the listener runs and true is returned, so the default key handling
        // never sees it; all other keys go to super.
        return if (keyCode == KeyEvent.KEYCODE_ENTER) {
            onReturnKeyListener()
            true
        } else super.onKeyDown(keyCode, event)

    }

    override fun applyTextType(context: Context, textType: TextType?, color: ColorStateList?) {
        // A null text type leaves the current styling unchanged.
        if (textType == null) {
            return
        }
        val textTypeManager = ASAPPTextTypeManager.instance
        val config = textTypeManager.getConfigForTextType(context, textType)
        applyTextTypeConfig(config, color)
    }

    override fun applyTextTypeConfig(config: ASAPPTextTypeConfig?, color: ColorStateList?) {
        // A null config is a no-op; an explicit color takes priority over the config's color.
        config?.let {
            textSize = config.fontSize.toFloat()
            if (color != null) {
                setTextColor(color)
            } else {
                setTextColor(config.color)
            }
            typeface = config.typeface
            // The config gives letter spacing in sp, while letterSpacing expects em, so the value
            // is converted.
            letterSpacing = ASAPPUtil.convertSpToEm(config.letterSpacing)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

}
