/*
 * Launches one coroutine under the fault-tolerant handler that applies security lanes to POIs,
 * then downloads assets, and tracks its Job in the given list.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchSecondPriorityJobs(
    secondPriorityJobs: MutableList<Job>,
    model: LLViewModel
): Boolean {
    return secondPriorityJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            updateSecurityLanesAndDownloadAssets(model)
        }
    )
}
