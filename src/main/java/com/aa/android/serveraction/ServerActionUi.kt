package com.aa.android.serveraction

/**
 * What a UI server action shows. actionMap holds the handler of each button by button id (an
 * embedded view has one handler, under 0).
 */
interface ServerActionUi {
    fun showView(parent: ServerActionUiParent, actionMap: Map<Int, () -> Unit>)
}
