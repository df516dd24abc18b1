/*
 * Starts six initialization steps of the view model as separate coroutines in the receiver scope
 * and appends each Job to the caller's list, so the caller holds every one of them. All launches
 * share the same exception handler, and the order of launching sets no order of completion.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches the initial side effects in parallel and collects their jobs.
 */
fun CoroutineScope.initializeSideEffectLaunch(
    viewModel: LLViewModel,
    assetVersion: String,
    loadInParallelJobs: MutableList<Job>
): Boolean {
     loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
         viewModel.initializeSideEffectStep1()
     })

    loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        viewModel.initializeSideEffectStep2(assetVersion)
    })

    loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        viewModel.initializeSideEffectLoadMapboxBackground(assetVersion)
    })

    loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        viewModel.initializeSideEffectWaitSpriteSheet(assetVersion)
    })

    loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        viewModel.initializeSideEffectLoadStyling(assetVersion)
    })

    // The returned Boolean only reports the list add for the last Job, not whether any step
    // succeeded.
    return loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        // The POI step waits in its own loop until the state holds a venue, so it can start beside
        // the others.
        viewModel.initializeSideEffectLoadPois()
    })
}
