package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.content.res.ColorStateList
import com.dradalin.chatsdk.ASAPPTextTypeConfig
import com.dradalin.chatsdk.TextType

/**
 * Styling contract for SDK text views, letting them be themed either by a TextType or by an
 * already resolved config.
 */
interface ASAPPBaseTextView {

    /**
     * Applies a text style type to the TextView. If textType is null, text style is unchanged.
     *
     * @param context the Context to use to get the corresponding TextStylesheet from
     * @param textType - [TextType] that should be applied to the text
     */
    fun applyTextType(context: Context, textType: TextType?)

    /**
     * Takes a resolved config directly, so no Context lookup is needed.
     */
    fun applyTextTypeConfig(config: ASAPPTextTypeConfig?)

    /**
     * Applies a text style type to the TextView. If textType is null, text style is unchanged.
     *
     * @param context the Context to use to get the corresponding TextStylesheet from
     * @param textType - [TextType] that should be applied to the text
     * @param color - [ColorStateList] to be applied to the text, otherwise text color is unchanged
     */
    fun applyTextType(context: Context, textType: TextType?, color: ColorStateList?)

    /**
     * Config variant of the color overload above.
     */
    fun applyTextTypeConfig(config: ASAPPTextTypeConfig?, color: ColorStateList?)

}
