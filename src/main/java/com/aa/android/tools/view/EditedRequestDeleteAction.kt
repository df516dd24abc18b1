/*
 * Delete callback bound to one EditedRequest that passes only its id to onDelete.
 */
package com.aa.android.tools.view

import com.aa.android.tools.proto.EditedRequest

private class EditedRequestDeleteAction(
    private val onDelete: (String) -> Unit,
    private val item: EditedRequest,
) : () -> Unit {
    override fun invoke() {
        onDelete(item.getId())
    }
}
