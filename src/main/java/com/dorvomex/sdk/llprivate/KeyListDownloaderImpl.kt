package com.dorvomex.sdk.llprivate

internal class KeyListDownloaderImpl: KeyListDownloader {

    // @throws LLException
    override suspend fun downloadKeyList(baseURL: String, accountID: String, venueID: String, assetVersion: String, assetFormatVersionNumber: String): List<String> {
        // Retrofit setup is inside the try as well, so a bad baseURL also surfaces as LLException.
        try {
            val retrofit = configureRetrofit(baseURL).build()
            val service = retrofit.create(VenueAssetsService::class.java)
            return service.getKeyList(accountID, venueID, assetVersion, assetFormatVersionNumber)
        } catch (cancellation: kotlin.coroutines.cancellation.CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // Every other failure is rewrapped with the base URL, so callers only need to catch
            // LLException.
            throw LLException("Could not download keyList from baseURL |${baseURL}|", throwable)
        }
    }

}
