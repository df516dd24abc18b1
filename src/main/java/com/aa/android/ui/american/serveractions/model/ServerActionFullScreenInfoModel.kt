/*
 * Carries a server action that shows a full-screen info screen. The level, type and buttons
 * properties answer the ServerActionModel queries, and the action does no work outside the UI.
 * When the UI is shown, the server buttons and content rows are copied into a FullScreenInfoModel.
 * A FullScreenInfoFragment is then added through the parent's fragment manager. Finally, each
 * entry of the action map is handed to that fragment as a button action.
 */
package com.aa.android.ui.american.serveractions.model

import com.aa.android.serveraction.ServerActionUi
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.serveraction.model.ServerActionButtonModel
import com.aa.android.serveraction.model.ServerActionModel
import com.aa.android.ui.american.serveractions.view.FullScreenInfoFragment
import com.aa.android.widget.button.model.ButtonModel

class ServerActionFullScreenInfoModel(val alertType: String,
                                      val title: String,
                                      val subtitle: String?,
                                      val content: List<ServerActionContentModel>,
                                      val buttonList: List<ServerActionButtonModel>,
                                      val image: String,
                                      private val actionLevel: Int) : ServerActionModel {

    override val level: Int
        get() = actionLevel

    override val uiDisplayable: ServerActionUi
        get() = object : ServerActionUi {
            override fun showView(parent: ServerActionUiParent,
                                  actionMap: Map<Int, () -> Unit>) {

                // Each server button keeps its id and title. Its style value is converted to a
                // widget button style by ButtonModel.convertToButtonStyle.
                val fullScreenInfoButtons = buttonList.map {
                    ButtonModel(
                        it.id,
                        it.title,
                        ButtonModel.convertToButtonStyle(it.style))
                }

                // Content rows are rebuilt field by field, so the fragment model gets new objects
                // with the same values.
                val notificationContent = content.map {
                    ServerActionContentModel(it.type, it.text, it.secondaryText, it.mStyle, it.url)
                }

                val fullScreenInfoModel = FullScreenInfoModel(
                    alertType,
                    title,
                    subtitle,
                    notificationContent,
                    fullScreenInfoButtons,
                    image,
                    "ServerActions-FullScreenInfo")

                // If the parent returns no context, nothing is shown and no button actions are
                // wired.
                parent.getParentContext()?.let {
                    val fullScreenInfoFragment = FullScreenInfoFragment.newInstance(fullScreenInfoModel)

                    it.supportFragmentManager.beginTransaction()
                        .add(fullScreenInfoFragment, "ServerActions-FullScreenInfo")
                        .commit()

                    // The actions are passed after commit(), which only schedules the transaction.
                    // Each map key goes to the fragment together with its callback.
                    actionMap.keys.forEach { action ->
                        actionMap[action]?.let {
                            fullScreenInfoFragment.updateWithButtonActions(action, it)
                        }
                    }
                }
            }
        }

    override val type: ServerActionModel.Type
        get() = ServerActionModel.Type.FULL_SCREEN_INFO

    /**
     * Intentionally empty: everything this action does happens in showView.
     */
    override fun executeNonUi() {
    }

    override val buttons: List<ServerActionButtonModel>
        get() = buttonList

}
