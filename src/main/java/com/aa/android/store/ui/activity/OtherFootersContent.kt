/*
 * Renders the extra footer sections, along with the email bring-into-view requester, only when the
 * store version is 2. Taps go to the shared OtherFootersLinkHandler object.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.aa.android.store.ui.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.aa.android.store.ui.compose.OtherFooters
import com.aa.data2.store.httpapi.model.FooterSection

internal class OtherFootersContent(
    private val storeActivity: StoreActivity,
    private val emailBringIntoViewRequester: BringIntoViewRequester,
    private val otherFootersState: State<List<FooterSection?>>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Other footers only exist in store version 2
        if (storeActivity.storeVersion == 2) {
            // Unlike the legal and standard handlers, this one is a singleton and sends no
            // view-model event, so these taps only reach StoreCompat.
            OtherFooters(otherFootersState.value, emailBringIntoViewRequester, OtherFootersLinkHandler)
        }
    }
}
