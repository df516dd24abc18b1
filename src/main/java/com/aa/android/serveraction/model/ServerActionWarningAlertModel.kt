/*
 * Shows a server-sent warning alert as a MultiMessageDialog. Each read of uiDisplayable builds a
 * fresh ServerActionUi. Its showView pairs one or two buttonList entries with actions taken from
 * actionMap by position and with styled button texts. It then creates a warning message model and
 * shows it through a fragment transaction opened on the parent's context. executeNonUi is empty,
 * and buttons and level return the constructor values.
 */
package com.aa.android.serveraction.model

import com.aa.android.serveraction.ServerActionUi
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.widget.button.model.ButtonModel
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.widget.multimessage.view.MultiMessageDialog

class ServerActionWarningAlertModel(
    val title: String,
    val message: String,
    val buttonList: List<ServerActionButtonModel>,
    private val actionLevel: Int
) : ServerActionModel {

    override val type: Type
        get() = Type.ALERT_WARNING

    override val uiDisplayable: ServerActionUi
        get() =
            object : ServerActionUi {
                override fun showView(
                    parent: ServerActionUiParent,
                    actionMap: Map<Int, () -> Unit>
                ) {
                    // Actions are looked up by list index: button 0 gets actionMap[0] and button 1
                    // gets actionMap[1]. An absent key passes a null action to the dialog model.
                    val buttonAction = when (buttonList.size) {
                        1 -> MultiMessageButtonAction.SingleActionButton(actionMap[0])
                        2 -> MultiMessageButtonAction.DualActionButtons(
                            actionMap[0],
                            actionMap[1]
                        )
                        else -> null
                    }

                    // The text state follows the same size rule as the actions above. Each title
                    // is paired with its style, converted by ButtonModel, in the same order as
                    // buttonList.
                    val buttonTextState = when (buttonList.size) {
                        1 -> MultiMessageButtonTextState.SingleCustomButtonWithStyle(
                            buttonList[0].title,
                            ButtonModel.convertToButtonStyle(buttonList[0].getStyle())
                        )
                        2 -> MultiMessageButtonTextState.TwoCustomButtonsWithStyles(
                            buttonList[0].title,
                            ButtonModel.convertToButtonStyle(buttonList[0].getStyle()),
                            buttonList[1].title,
                            ButtonModel.convertToButtonStyle(buttonList[1].getStyle())
                        )
                        else -> null
                    }

                    // Only a buttonList of size 1 or 2 makes both values non-null. An empty list
                    // or a list of 3 or more entries leaves showView without any effect.
                    if (buttonAction != null && buttonTextState != null) {
                        // the third and fourth parameters keep their defaults
                        val multiMessageModel =
                            MultiMessageModel.createWarningMessageModel(
                                title, message, providers = emptyList(),
                                buttonText = buttonTextState, buttonAction = buttonAction
                            )
                        // When parentContext is null, nothing is shown and no error is raised.
                        parent.parentContext?.let {
                            val transaction = it.supportFragmentManager.beginTransaction()
                            MultiMessageDialog.createAndShowDialog(
                                transaction,
                                multiMessageModel,
                                "server-action-warning-modal"
                            )
                        }
                    }
                }
            }

    override fun executeNonUi() {
    }

    /**
     * Returns the same list that showView reads, so callers building actionMap can size it from
     * this list.
     */
    override val buttons: List<ServerActionButtonModel>
        get() = this.buttonList

    override val level: Int
        get() = this.actionLevel
}
