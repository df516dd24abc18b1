/*
 * Server action shown as an information dialog. showView picks a one- or two-button layout from
 * the size of buttonList and pairs each button's title and converted style with the handler stored
 * under id 0 or 1. It then shows a MultiMessageDialog on the parent's activity. Any other button
 * count, or a missing activity, shows nothing. buttons returns buttonList, so getActionsForButton
 * can find each button's actions.
 */
package com.aa.android.serveraction.model

import com.aa.android.serveraction.ServerActionUi
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.widget.button.model.ButtonModel
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.widget.multimessage.view.MultiMessageDialog

/**
 * An information alert (every alertType other than success and warning), shown like those as a
 * message dialog with one or two buttons.
 */
class ServerActionInformationAlertModel(
    val title: String,
    val message: String,
    val buttonList: List<ServerActionButtonModel>,
    private val actionLevel: Int
) : ServerActionModel {

    override val type: ServerActionModel.Type
        get() = ServerActionModel.Type.ALERT

    override val uiDisplayable: ServerActionUi
        get() = object : ServerActionUi {
            override fun showView(parent: ServerActionUiParent, actionMap: Map<Int, () -> Unit>) {
                // Handlers are looked up under keys 0 and 1, which relies on button ids being list
                // positions; a missing key passes a null handler to the dialog.
                val buttonAction = when (buttonList.size) {
                    1 -> MultiMessageButtonAction.SingleActionButton(actionMap[0])
                    2 -> MultiMessageButtonAction.DualActionButtons(actionMap[0], actionMap[1])
                    else -> null
                }
                // Example: two buttons titled OK and Cancel give TwoCustomButtonsWithStyles, each
                // with its server style converted. Zero or three buttons give null here and in
                // buttonAction, so the check below skips the dialog.
                val buttonTextState = when (buttonList.size) {
                    1 -> MultiMessageButtonTextState.SingleCustomButtonWithStyle(
                        buttonList[0].title,
                        ButtonModel.convertToButtonStyle(buttonList[0].style)
                    )
                    2 -> MultiMessageButtonTextState.TwoCustomButtonsWithStyles(
                        buttonList[0].title,
                        ButtonModel.convertToButtonStyle(buttonList[0].style),
                        buttonList[1].title,
                        ButtonModel.convertToButtonStyle(buttonList[1].style)
                    )
                    else -> null
                }
                if (buttonAction != null && buttonTextState != null) {
                    val multiMessageModel = MultiMessageModel.createInfoMessageModel(
                        title, message, providers = emptyList(),
                        buttonText = buttonTextState, buttonAction = buttonAction
                    )
                    parent.parentContext?.let {
                        // Every information alert is shown under this same fixed tag.
                        MultiMessageDialog.createAndShowDialog(
                            it.supportFragmentManager.beginTransaction(),
                            multiMessageModel,
                            "server-action-information-modal"
                        )
                    }
                }
            }
        }

    override fun executeNonUi() {
    }

    override val buttons: List<ServerActionButtonModel>
        get() = buttonList

    override val level: Int
        get() = actionLevel
}
