/*
 * Fetches the account's venue list over HTTP and parses it on the IO dispatcher. Any failure other
 * than cancellation becomes an LLException that carries the URL.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the account's venue list from the asset server.
 */
internal class VenueListDownloader : VenueListRetriever {
    override suspend fun retrieveVenueList(): LLVenueList {
        val url = venueListURL(llConfig().requireAccountID())
        return try {
            withContext(Dispatchers.IO) {
                // Retrofit needs a base URL that ends in a slash, so the host part plus a slash is
                // used here. The full address then comes through @Url.
                val service = configureRetrofit(stripPathOffOfURL(url) + "/").build().create(VenueAssetsService::class.java)
                service.downloadFromURL(url).use { body ->
                    venueListJSONtoObj(inputStreamToString(body.byteStream()))
                }
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown unchanged so that the coroutine stops instead of reporting
            // a download error.
            throw cancellation
        } catch (throwable: Throwable) {
            throw LLException("Could not download venue list |$url|", throwable)
        }
    }
}
