/*
 * Server action shown as a full-screen list. showView converts each server button into a
 * ButtonModel with the same id and a converted style, then builds a FullScreenListModel. It adds a
 * FullScreenListFragment on the parent's activity and passes each button handler to that fragment
 * by id.
 */
package com.aa.android.serveraction.model

import com.aa.android.serveraction.ServerActionUi
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.widget.button.model.ButtonModel
import com.aa.android.widget.fullscreenlist.model.FullScreenListModel
import com.aa.android.widget.fullscreenlist.view.FullScreenListFragment

/** An alert shown as a full-screen list of lines with the server's buttons. */
class ServerActionFullScreenListModel(
    val alertType: String,
    val title: String,
    val alertList: List<String>,
    val buttonList: List<ServerActionButtonModel>,
    val image: String,
    private val actionLevel: Int
) : ServerActionModel {

    override val type: ServerActionModel.Type
        get() = ServerActionModel.Type.ALERT_FULL_SCREEN_LIST

    override val uiDisplayable: ServerActionUi
        get() = object : ServerActionUi {
            override fun showView(parent: ServerActionUiParent, actionMap: Map<Int, () -> Unit>) {
                val model = FullScreenListModel(
                    alertType = alertType,
                    header = title,
                    items = alertList,
                    image = image,
                    buttons = buttonList.map { ButtonModel(it.id, it.title, ButtonModel.convertToButtonStyle(it.style)) }
                )
                // Without an activity nothing is shown and no handler is attached.
                parent.parentContext?.let { activity ->
                    val fragment = FullScreenListFragment.newInstance(model)
                    activity.supportFragmentManager.beginTransaction()
                        .add(fragment, model.tag)
                        .commit()
                    // Handlers are matched by button id, which lines up with the ButtonModel ids
                    // because both come from ServerActionButtonModel.id.
                    actionMap.forEach { (id, action) -> fragment.updateWithButtonActions(id, action) }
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
