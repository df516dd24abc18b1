/*
 * Declares a suspending call that downloads a key list as strings.
 */
package com.dorvomex.sdk.llprivate

interface KeyListDownloader {
    suspend fun downloadKeyList(baseURL: String, accountID: String, venueID: String, assetVersion: String, assetFormatVersionNumber: String): List<String>
}
