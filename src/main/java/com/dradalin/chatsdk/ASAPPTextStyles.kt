/*
 * Builds one set of text and button style configs from colors read from the Context, one field for
 * each TextType that ASAPPTextTypeManager maps. Each field is a mutable config object, so anyone
 * holding one sees later changes made to it, such as the typeface swaps done by updateFonts after
 * construction. Colors are read from the context only once, in the initializers, so picking up
 * different colors needs a new instance. The numbers set here are defaults that updateFonts or a
 * style handler may overwrite.
 */
package com.dradalin.chatsdk

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface

import com.dradalin.chatsdk.utils.*

class ASAPPTextStyles(context: Context) {
    val header1 = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT,
        fontSize = 24f,
        letterSpacing = 0.5f,
        color = context.getTextHeaderColor(),
    )

    val header2 = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT_BOLD,
        fontSize = 20f,
        letterSpacing = 0.5f,
        color = context.getTextHeaderColor(),
    )

    val header3 = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT_BOLD,
        fontSize = 18f,
        letterSpacing = 0.5f,
        color = context.getTextHeaderColor(),
    )

    val subheader = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT_BOLD,
        fontSize = 12f,
        letterSpacing = 0.5f,
        color = context.getTextSubHeaderColor(),
    )

    // Same as subheader except for the case style, which asks for upper case. updateFonts does not
    // touch this field, so it keeps DEFAULT_BOLD.
    val subheader2 = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT_BOLD,
        fontSize = 12f,
        letterSpacing = 0.5f,
        color = context.getTextSubHeaderColor(),
        case = ASAPPCaseStyle.UPPER,
    )

    val body = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT,
        fontSize = 16f,
        letterSpacing = 0.2f,
        color = context.getTextBodyColor(),
    )

    val bodyBold = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT_BOLD,
        fontSize = 16f,
        letterSpacing = 0.5f,
        color = context.getTextBodyBoldColor(),
    )

    val body2 = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT,
        fontSize = 15f,
        letterSpacing = 0.2f,
        color = context.getTextBodyColor(),
    )

    val bodyBold2 = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT_BOLD,
        fontSize = 15f,
        letterSpacing = 0.5f,
        color = context.getTextBodyBoldColor(),
    )

    val detail1 = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT,
        fontSize = 13f,
        letterSpacing = 0.5f,
        color = context.getTextBodyColor(),
    )

    val detail2 = ASAPPTextTypeConfig(
        typeface = Typeface.DEFAULT,
        fontSize = 12f,
        letterSpacing = 0.5f,
        color = context.getTextDetailColor(),
    )

    // Button configs carry separate normal, pressed and disabled colors. This one fills with the
    // primary color and shows on-primary text in both the normal and pressed states.
    val primaryButton = ASAPPButtonTypeConfig(
        backgroundColor = context.getPrimaryColor(),
        pressedBackgroundColor = context.getPrimaryButtonPressedBackgroundColor(),
        disabledBackgroundColor = context.getDisabledButtonBackgroundColor(),
        textColor = context.getOnPrimaryColor(),
        pressedTextColor = context.getOnPrimaryColor(),
        disabledTextColor = context.getDisabledButtonTextColor(),
        typeface = Typeface.DEFAULT_BOLD,
        fontSize = 15f,
        letterSpacing = 0.2f,
    )

    // Outlined style with a transparent fill and primary-colored border and text. When disabled,
    // the fill turns to the background color and the border to the disabled color.
    val secondaryButton = ASAPPButtonTypeConfig(
        backgroundColor = Color.TRANSPARENT,
        pressedBackgroundColor = context.getSecondaryButtonPressedBackgroundColor(),
        disabledBackgroundColor = context.getBackgroundColor(),
        textColor = context.getPrimaryColor(),
        pressedTextColor = context.getPrimaryColor(),
        disabledTextColor = context.getDisabledButtonTextColor(),
        borderColor = context.getPrimaryColor(),
        disabledBorderColor = context.getDisabledButtonBackgroundColor(),
        typeface = Typeface.DEFAULT_BOLD,
        fontSize = 15f,
        letterSpacing = 0.2f,
    )

    // Like secondaryButton, but it sets no border colors and keeps the fill transparent when
    // disabled, so only the text and the pressed fill show.
    val textPrimaryButton = ASAPPButtonTypeConfig(
        backgroundColor = Color.TRANSPARENT,
        pressedBackgroundColor = context.getSecondaryButtonPressedBackgroundColor(),
        disabledBackgroundColor = Color.TRANSPARENT,
        textColor = context.getPrimaryColor(),
        pressedTextColor = context.getPrimaryColor(),
        disabledTextColor = context.getDisabledButtonTextColor(),
        typeface = Typeface.DEFAULT_BOLD,
        fontSize = 15f,
        letterSpacing = 0.2f,
    )

    // Copies body's typeface, size and spacing as they are when this initializer runs, so body
    // must stay declared above it. Later changes to body do not reach this object, and updateFonts
    // sets its typeface on its own. The disabled colors equal the normal ones, so a disabled quick
    // reply looks like an enabled one.
    val quickReplyButton = ASAPPButtonTypeConfig(
        backgroundColor = Color.TRANSPARENT,
        pressedBackgroundColor = context.getSecondaryButtonPressedBackgroundColor(),
        disabledBackgroundColor = Color.TRANSPARENT,
        textColor = context.getPrimaryColor(),
        pressedTextColor = context.getPrimaryColor(),
        disabledTextColor = context.getPrimaryColor(),
        borderColor = context.getPrimaryColor(),
        disabledBorderColor = context.getPrimaryColor(),
        typeface = body.typeface,
        fontSize = body.fontSize,
        letterSpacing = body.letterSpacing,
    )

    val actionButton = ASAPPButtonTypeConfig(
        backgroundColor = context.getPrimaryColor(),
        pressedBackgroundColor = context.getPrimaryButtonPressedBackgroundColor(),
        disabledBackgroundColor = context.getBackgroundColor(),
        textColor = context.getOnPrimaryColor(),
        pressedTextColor = context.getOnPrimaryColor(),
        disabledTextColor = context.getDisabledButtonTextColor(),
        typeface = Typeface.DEFAULT,
        fontSize = 15f,
        letterSpacing = 0.5f,
    )

    // Swaps typefaces in place on the existing config objects, leaving sizes, spacing and colors
    // alone. Any holder of these objects reads the new typeface from then on. header1 takes
    // regular, header2 takes bold and header3 takes medium.
    fun updateFonts(
        regular: Typeface,
        medium: Typeface,
        bold: Typeface,
    ) {
        header1.typeface = regular
        header2.typeface = bold
        header3.typeface = medium
        subheader.typeface = medium
        body.typeface = regular
        body2.typeface = regular
        bodyBold.typeface = medium
        bodyBold2.typeface = medium
        detail1.typeface = regular
        detail2.typeface = regular
        primaryButton.typeface = bold
        secondaryButton.typeface = bold
        textPrimaryButton.typeface = bold
        quickReplyButton.typeface = regular
        actionButton.typeface = bold
    }
}
