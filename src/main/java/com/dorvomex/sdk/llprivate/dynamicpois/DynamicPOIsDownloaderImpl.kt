/*
 * Downloads and parses a venue's dynamic POI data on the IO dispatcher. Each failure other than
 * cancellation is mapped to an LLException that names the URL, so callers see a single exception
 * type for network and parse errors.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIListEntry
import com.dorvomex.sdk.llprivate.LLException
import com.dorvomex.sdk.llprivate.VenueAssetsService
import com.dorvomex.sdk.llprivate.configureRetrofit
import com.dorvomex.sdk.llprivate.dynamicPOIsURL
import com.dorvomex.sdk.llprivate.dynamicPOIsJSONToObj
import com.dorvomex.sdk.llprivate.inputStreamToString
import com.dorvomex.sdk.llprivate.stripPathOffOfURL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicPOIsDownloaderImpl : DynamicPOIsDownloader {
    override suspend fun downloadDynamicPOIs(accountID: String, venueID: String): Map<String, LLDynamicPOIListEntry> {
        val url = dynamicPOIsURL(accountID, venueID)
        return try {
            withContext(Dispatchers.IO) {
                // The base URL is the host part plus a slash, as Retrofit requires. @Url on
                // downloadFromURL then supplies the full address.
                val service = configureRetrofit(stripPathOffOfURL(url) + "/").build().create(VenueAssetsService::class.java)
                // use closes the streamed body even when parsing throws.
                service.downloadFromURL(url).use { body -> dynamicPOIsJSONToObj(inputStreamToString(body.byteStream())) }
            }
        } catch (cancellation: CancellationException) {
            // Rethrown unchanged so that cancelling the caller is not reported as a download
            // error.
            throw cancellation
        } catch (throwable: Throwable) {
            throw LLException("Could not download dynamic POIs |$url|", throwable)
        }
    }
}
