/*
 * Shows a server-sent success alert as a MultiMessageDialog. Each read of uiDisplayable builds a
 * new ServerActionUi. Its showView turns one or two buttonList entries into index-keyed actions
 * from actionMap and into styled button texts. It then builds a success message model and shows
 * the dialog through a fragment transaction from the parent's context. executeNonUi does nothing,
 * and buttons and level expose the constructor values.
 */
package com.aa.android.serveraction.model

import com.aa.android.serveraction.ServerActionUi
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.widget.button.model.ButtonModel
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.widget.multimessage.view.MultiMessageDialog

class ServerActionSuccessAlertModel(
    val title: String,
    val message: String,
    val buttonList: List<ServerActionButtonModel>,
    private val actionLevel: Int
) : ServerActionModel {

    override val type: Type
        get() = Type.ALERT_SUCCESS

    override val uiDisplayable: ServerActionUi?
        get() =
            object : ServerActionUi {
                override fun showView(
                    parent: ServerActionUiParent,
                    actionMap: Map<Int, () -> Unit>
                ) {
                    // Button i is wired to actionMap[i], so the caller must key its actions by
                    // button position starting at 0. A missing key yields a null action for that
                    // button.
                    val buttonAction = when (buttonList.size) {
                        1 -> MultiMessageButtonAction.SingleActionButton(actionMap[0])
                        2 -> MultiMessageButtonAction.DualActionButtons(
                            actionMap[0],
                            actionMap[1]
                        )
                        else -> null
                    }

                    // The text state follows the same size rule as the actions above. With two
                    // buttons, both titles and both styles converted by ButtonModel are passed in
                    // list order.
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

                    // With zero buttons, or three or more, both values are null and showView shows
                    // nothing. For example, a buttonList of size 3 produces no dialog.
                    if (buttonAction != null && buttonTextState != null) {
                        // the third and fourth parameters keep their defaults
                        val multiMessageModel =
                            MultiMessageModel.createSuccessMessageModel(
                                title, message, providers = emptyList(),
                                buttonText = buttonTextState, buttonAction = buttonAction
                            )
                        // If the parent has no context, no transaction is begun and the dialog is
                        // skipped.
                        parent.parentContext?.let {
                            val transaction = it.supportFragmentManager.beginTransaction()
                            MultiMessageDialog.createAndShowDialog(
                                transaction,
                                multiMessageModel,
                                "server-action-success-modal"
                            )
                        }
                    }
                }
            }

    override fun executeNonUi() {
    }

    /**
     * This is the same list that showView reads, so its size decides whether a dialog can appear.
     */
    override val buttons: List<ServerActionButtonModel>
        get() = this.buttonList

    override val level: Int
        get() = this.actionLevel
}
