/*
 * Renders the row at an index by passing that item, the shared enabled state and the delete and
 * toggle callbacks to EditedRequestItem.
 */
package com.aa.android.tools.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.aa.android.tools.proto.EditedRequest

private class RewriteListItemContent(
    private val items: List<Any?>,
    private val enabled: State<Boolean>,
    private val onItemDeleted: (String) -> Unit,
    private val onToggle: (EditedRequest, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the list holds anything other than an EditedRequest.
        val item = items[index] as EditedRequest
        EditedRequestItem(item, enabled, onItemDeleted, onToggle)
    }
}
