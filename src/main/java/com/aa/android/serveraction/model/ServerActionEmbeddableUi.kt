package com.aa.android.serveraction.model

import com.aa.android.serveraction.ServerActionUi
import com.aa.android.serveraction.ServerActionUiParent

/**
 * A view the server asks a screen to embed (a trip info banner). Tapping it runs
 * [embeddedActions]; [first] marks the first UI action of its list, so the screen clears the
 * views of a previous run before adding it.
 */
class ServerActionEmbeddableUi(
    val uiType: ServerActionUiType,
    val text: String,
    backgroundColorName: String,
    foregroundColorName: String,
    override val embeddedActions: List<ServerActionModel>,
    private val actionLevel: Int,
    override val index: Int
) : ServerActionModel {

    var isFirst: Boolean = false

    val backgroundColor: BackgroundColor = BackgroundColor.fromString(backgroundColorName)

    val foregroundColor: ForegroundColor = ForegroundColor.fromString(foregroundColorName)

    override val type: ServerActionModel.Type
        get() = ServerActionModel.Type.EMBEDDED_UI

    override val uiDisplayable: ServerActionUi
        get() = object : ServerActionUi {
            override fun showView(parent: ServerActionUiParent, actionMap: Map<Int, () -> Unit>) {
                parent.showContent(this@ServerActionEmbeddableUi) { actionMap[0]?.invoke() }
            }
        }

    override fun executeNonUi() {
    }

    override val buttons: List<ServerActionButtonModel>
        get() = emptyList()

    override val level: Int
        get() = actionLevel
}
