/*
 * Describes the labels and styles of a message's buttons, and each subclass chooses which base
 * defaults it overrides. Unless a subclass overrides them, the primary button reads Ok in PRIMARY
 * style and the secondary button uses SECONDARY style. secondaryButtonText stays null for
 * PrimaryOnlyButton, SingleCustomButton and SingleCustomButtonWithStyle.
 */
package com.aa.android.widget.multimessage.model

import com.aa.android.widget.button.model.ButtonStyle

sealed class MultiMessageButtonTextState(
    val defaultButtonText: String = "Ok",
    val defaultButtonStyle: ButtonStyle = ButtonStyle.PRIMARY,
    val secondaryButtonText: String? = null,
    val secondaryButtonStyle: ButtonStyle = ButtonStyle.SECONDARY
) {
    class PrimaryOnlyButton : MultiMessageButtonTextState()
    /**
     * Keeps the default Ok primary label and sets only the secondary text.
     */
    class PrimaryAndSecondaryButtons(secondaryText: String) :
        MultiMessageButtonTextState(secondaryButtonText = secondaryText)

    class TwoCustomButtons(primaryText: String, secondaryText: String) :
        MultiMessageButtonTextState(
            defaultButtonText = primaryText, secondaryButtonText = secondaryText
        )

    class SingleCustomButton(primaryText: String) :
        MultiMessageButtonTextState(defaultButtonText = primaryText)

    class SingleCustomButtonWithStyle(primaryText: String, primaryStyle : ButtonStyle) :
        MultiMessageButtonTextState(defaultButtonText = primaryText, defaultButtonStyle = primaryStyle)

    /**
     * Arguments are passed by position, so their order must match the base constructor's
     * parameters.
     */
    class TwoCustomButtonsWithStyles(primaryText: String, primaryStyle : ButtonStyle, secondaryText: String, secondaryButtonStyle : ButtonStyle) :
        MultiMessageButtonTextState(primaryText, primaryStyle, secondaryText, secondaryButtonStyle)
}
