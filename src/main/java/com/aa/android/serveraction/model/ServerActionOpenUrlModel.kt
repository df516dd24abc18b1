/*
 * Describes a server action that opens a URL in an in-app web view. showView puts the url, a
 * done-button flag and the optional title into a Bundle and starts the bridged web view activity
 * through NavUtils. This model has no buttons and no non-UI work, and level just reports the
 * constructor's actionLevel.
 */
package com.aa.android.serveraction.model

import android.os.Bundle
import com.aa.android.nav.NavUtils
import com.aa.android.serveraction.ServerActionUi
import com.aa.android.serveraction.ServerActionUiParent

class ServerActionOpenUrlModel(val url: String, private val actionLevel: Int, var title: String? = null) :
    ServerActionModel {

    override val type: Type
        get() = Type.OPEN_URL

    override val uiDisplayable: ServerActionUi
        get() =
            object : ServerActionUi {
                override fun showView(
                    parent: ServerActionUiParent,
                    actionMap: Map<Int, () -> Unit>
                ) {
                    val extras = Bundle()
                    extras.putString("com.aa.android.uri", url)
                    extras.putBoolean("com.aa.android.has_done_button", true)
                    // title may be null, and in that case the header extra is stored as null.
                    extras.putString("com.aa.android.webview_header", title)
                    NavUtils.startActivity("com.aa.android.action.bridged_webview", extras)
                }
            }

    override fun executeNonUi() {
    }

    override val buttons: List<ServerActionButtonModel>
        get() = emptyList()

    override val level: Int
        get() = actionLevel
}
