/*
 * Receives the latest asset version as a string, or a failure.
 */
package com.dorvomex.sdk.llpublic

interface LLOnGetLatestAssetVersionListener: LLFailureCallback {
    fun successCallback(latestAssetVersion: String)
}
