package com.aa.android.serveraction.model

/** Custom action that opens the ready-to-fly hub; the manager turns it into the flow's result. */
class ServerActionCustomOpenReadyToFlyHubModel(private val actionLevel: Int) : ServerActionModel {

    override val type: ServerActionModel.Type
        get() = ServerActionModel.Type.CUSTOM

    override fun executeNonUi() {
    }

    override val buttons: List<ServerActionButtonModel>
        get() = emptyList()

    override val level: Int
        get() = actionLevel
}
