package com.dorvomex.sdk.llprivate

interface InstallIDGenerator {
    /**
     * Makes sure an install ID exists for the account; an existing one is kept.
     */
    suspend fun maybeGenerateNewInstallID(accountID: String)
}
