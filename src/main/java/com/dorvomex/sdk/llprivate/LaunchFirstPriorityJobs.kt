/*
 * Starts two coroutines in the receiver scope, one loading recent searches and one priming the
 * search cache, and records both Jobs in the caller's list.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchFirstPriorityJobs(
    firstPriorityJobs: MutableList<Job>,
    model: LLViewModel,
    llViewModelThis: LLViewModel
): Boolean {
    firstPriorityJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            loadRecentSearchesInBackground(
                model
            )
        }
    )
    // Returns the add result for the second Job only.
    return firstPriorityJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            primeSearchCache(model, llViewModelThis)
        }
    )
}
