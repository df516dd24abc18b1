package com.aa.android.tools.view

import com.aa.android.tools.proto.EditedRequest
import kotlin.jvm.internal.Ref

/**
 * A shared Ref is read at click time, so the flip uses the latest flag.
 */
private class EditedRequestToggleAction(
    private val onToggle: (EditedRequest, Boolean) -> Unit,
    private val item: EditedRequest,
    private val enabled: Ref.BooleanRef,
) : (Boolean) -> Unit {
    // The checked value is ignored; the toggle flips the current enabled flag instead.
    override fun invoke(isChecked: Boolean) {
        onToggle(item, !enabled.element)
    }
}
