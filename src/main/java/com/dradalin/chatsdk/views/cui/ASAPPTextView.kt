/*
 * A text view that styles itself from a named text type. Each constructor reads the type from the
 * asapp_textType attribute (BODY if absent), applies that type's config and makes the view
 * accessible, marking header types as headings. Applying a config sets the size in sp, the color,
 * the typeface, case-styled text and letter spacing. Nothing is applied until the SDK is
 * initialized.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPTextTypeConfig
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil

open class ASAPPTextView: AppCompatTextView, ASAPPBaseTextView {

    constructor(context: Context) : super(context) {
        updateTextTypeForAttributes(context, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        updateTextTypeForAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        updateTextTypeForAttributes(context, attrs)
    }

    private fun updateTextTypeForAttributes(context: Context, attrs: AttributeSet?) {
        val textType = ASAPPTextTypeManager.getTextTypeFromAttributes(
            context, R.styleable.ASAPPTextView_asapp_textType, attrs, TextType.BODY
        )
        // The current textColors is passed as the override color, so the view's existing color is
        // used in place of the config's color.
        applyTextType(context, textType, textColors)
        // Done after styling, so accessibility receives the case-styled text.
        AccessibilityUtil.makeViewAccessible(this, text)
        if (textType.isHeaderTextType()) {
            AccessibilityUtil.makeHeading(this)
        }
    }

    /**
     * The overloads without a color pass null, which lets the config's own color apply.
     */
    override fun applyTextType(context: Context, textType: TextType?) {
        applyTextType(context, textType, null)
    }

    override fun applyTextTypeConfig(config: ASAPPTextTypeConfig?) {
        applyTextTypeConfig(config, null)
    }

    override fun applyTextType(context: Context, textType: TextType?, color: ColorStateList?) {
        // text type configs are only available once the SDK is initialized
        if (!ASAPP.isInitialized) return

        // A null text type leaves the view unchanged.
        textType?.let {
            val config = ASAPPTextTypeManager.getInstance().getConfigForTextType(context, it)
            applyTextTypeConfig(config, color)
        }
    }

    override fun applyTextTypeConfig(config: ASAPPTextTypeConfig?, color: ColorStateList?) {
        config?.let {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, it.fontSize)
            if (color != null) {
                setTextColor(color)
            } else {
                setTextColor(it.color)
            }
            typeface = it.typeface
            // Only the text present now is re-cased; text set later keeps its case unless the type
            // is applied again.
            text = ASAPPUtil.applyCaseStyle(it.case, text.toString())
            // The config gives letter spacing in sp, while TextView's letterSpacing is in em,
            // hence the conversion.
            letterSpacing = ASAPPUtil.convertSpToEm(it.letterSpacing)
        }
    }

        override fun performClick() = super.performClick()
}
