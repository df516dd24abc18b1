/*
 * Chooses which legal footer to render from the activity's store version. Version 1 shows the
 * legal links map, and version 2 shows the standard footer items. In both versions, link taps pass
 * through a handler that reports a view-model event and then dispatches through StoreCompat.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.aa.android.store.ui.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.aa.android.store.ui.compose.Legal
import com.aa.android.store.ui.compose.StandardFooter
import com.aa.data2.store.httpapi.model.FooterItem

internal class LegalFooterContent(
    private val storeActivity: StoreActivity,
    private val emailBringIntoViewRequester: BringIntoViewRequester,
    private val legalLinksState: State<Map<Int, String?>>,
    private val standardFootersState: State<List<FooterItem?>>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // A store version other than 1 or 2 matches no branch, so nothing is rendered.
        when (storeActivity.storeVersion) {
            1 -> {
                // Only the version 1 footer receives the email bring-into-view requester.
                Legal(
                    legalLinksState.value,
                    emailBringIntoViewRequester,
                    LegalLinkHandler(storeActivity)
                )
            }

            2 -> {
                StandardFooter(standardFootersState.value, StandardFooterLinkHandler(storeActivity))
            }
        }
    }
}
