/*
 * Keeps one process-wide set of text styles and resolves a TextType, given in code or in view XML
 * attributes, to its config object. Styles are built lazily on the first request, from whatever
 * Context is passed then. They are reused for every later call until loadTextStyles rebuilds them.
 */
package com.dradalin.chatsdk

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

class ASAPPTextTypeManager private constructor() {
    private var textStyles: ASAPPTextStyles? = null

    companion object {
        internal val instance = ASAPPTextTypeManager()

        // The call form of instance that most views use.
        @JvmName("sharedInstance")
        internal fun getInstance(): ASAPPTextTypeManager = instance

        /**
         * Reads an int enum from attrs through the ASAPPTextView styleable, so styleableIndex must
         * be an index into that array. An unset attribute yields -1, which matches no TextType, so
         * default is returned. A stored 5 returns BODY. The TypedArray is recycled in finally,
         * including on the early return.
         */
        internal fun getTextTypeFromAttributes(
            context: Context,
            styleableIndex: Int,
            attrs: AttributeSet?,
            default: TextType,
        ): TextType {
            if (attrs == null) {
                return default
            }

            val typedArray: TypedArray =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.ASAPPTextView,
                    0,
                    0,
                )

            try {
                val textAppearance = typedArray.getInt(styleableIndex, -1)
                val textType = TextType.findByIntValue(textAppearance)

                if (textType != null) {
                    return textType
                }
            } finally {
                typedArray.recycle()
            }
            return default
        }
    }

    /**
     * Button types return their ASAPPButtonTypeConfig viewed as a text config. The when has no
     * else branch, so a new TextType entry fails to compile until it is mapped here.
     */
    internal fun getConfigForTextType(
        context: Context,
        textType: TextType,
    ): ASAPPTextTypeConfig {
        return getTextStyles(context).let { textStyles ->
            when (textType) {
                TextType.HEADER1 -> textStyles.header1
                TextType.HEADER2 -> textStyles.header2
                TextType.HEADER3 -> textStyles.header3
                TextType.SUBHEADER -> textStyles.subheader
                TextType.SUBHEADER2 -> textStyles.subheader2
                TextType.BODY -> textStyles.body
                TextType.BODY2 -> textStyles.body2
                TextType.BODY_BOLD -> textStyles.bodyBold
                TextType.BODY_BOLD2 -> textStyles.bodyBold2
                TextType.DETAIL1 -> textStyles.detail1
                TextType.DETAIL2 -> textStyles.detail2
                TextType.PRIMARY_BUTTON -> textStyles.primaryButton
                TextType.SECONDARY_BUTTON -> textStyles.secondaryButton
                TextType.TEXT_PRIMARY_BUTTON -> textStyles.textPrimaryButton
                TextType.QUICK_REPLY_BUTTON -> textStyles.quickReplyButton
                TextType.ACTION_BUTTON -> textStyles.actionButton
            }
        }
    }

    /**
     * The context is used only while no styles exist yet, and it is ignored after that.
     */
    internal fun getTextStyles(context: Context): ASAPPTextStyles {
        if (textStyles == null) {
            loadTextStyles(context)
        }
        return textStyles!!
    }

    /**
     * Replaces any existing styles, then passes the new instance to the configured
     * textStyleHandler, if there is one, so it can adjust them, for example through updateFonts.
     */
    internal fun loadTextStyles(context: Context) {
        ASAPPLog.d("loadTextStyles", "(setDefaultTextTypes)")
        textStyles = ASAPPTextStyles(context)
        ASAPP.instance.styleConfig.textStyleHandler?.invoke(context, textStyles!!)
    }
}
