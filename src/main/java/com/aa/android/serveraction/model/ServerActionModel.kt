package com.aa.android.serveraction.model

import com.aa.android.serveraction.ServerActionUi

/**
 * One step of a server action flow built from the server's response. UI actions (those with a
 * [uiDisplayable]) are shown and wait for a button; the others run at once in [executeNonUi].
 * A button's own actions sit one [level] deeper.
 */
interface ServerActionModel {

    enum class Type {
        ALERT,
        ALERT_SUCCESS,
        ALERT_WARNING,
        ALERT_FULL_SCREEN_LIST,
        FULL_SCREEN_INFO,
        EMBEDDED_UI,
        LOG_ANALYTICS,
        OPEN_URL,
        SAVE_TO_DISK,
        CUSTOM
    }

    val type: Type

    val level: Int

    val buttons: List<ServerActionButtonModel>

    val uiDisplayable: ServerActionUi?
        get() = null

    val isUiAction: Boolean
        get() = uiDisplayable != null

    /** Position among the actions of its list (embedded views). */
    val index: Int
        get() = 0

    /** Actions run when an embedded view is tapped. */
    val embeddedActions: List<ServerActionModel>
        get() = emptyList()

    fun executeNonUi()

    /** The actions of the button with this id; none for an unknown id. */
    fun getActionsForButton(buttonId: Int): List<ServerActionModel> =
        buttons.firstOrNull { it.id == buttonId }?.actions ?: emptyList()
}

/** The kinds of [ServerActionModel], as the models of this package name them. */
typealias Type = ServerActionModel.Type
