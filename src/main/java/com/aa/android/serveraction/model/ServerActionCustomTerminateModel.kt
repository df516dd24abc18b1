package com.aa.android.serveraction.model

/** Custom action that ends the flow; the manager turns it into the flow's result. */
class ServerActionCustomTerminateModel(private val actionLevel: Int) : ServerActionModel {

    override val type: ServerActionModel.Type
        get() = ServerActionModel.Type.CUSTOM

    override fun executeNonUi() {
    }

    override val buttons: List<ServerActionButtonModel>
        get() = emptyList()

    override val level: Int
        get() = actionLevel
}
