/*
 * Collects the repository's dynamic-content flow and sends each response to
 * DynamicContentCollector; collectLatest drops an in-progress update when a newer response
 * arrives.
 */
package com.aa.android.drv2.viewmodel

import com.aa.android.drv2.util.logDr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class DynamicContentLauncher(private val model: DynamicReaccomViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) = with(model) {
        logDr("load: Fetching CarrierScenarios")
        reaccomRepo.getDynamicContent()
            .collectLatest(DynamicContentCollector(this)::invoke)
    }
}
