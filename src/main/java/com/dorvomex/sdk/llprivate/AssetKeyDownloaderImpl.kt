/*
 * Builds the asset's full URL and creates a Retrofit service for that URL's base. It then fetches
 * the full URL as a raw response body.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import retrofit2.Retrofit

internal class AssetKeyDownloaderImpl(
) : AssetKeyDownloader {

    override suspend fun downloadAssetKey(
        venueID: String,
        assetKey: String,
        venueFiles: LLVenueFiles,
    ): ResponseBody {
        val fullURL = assetKeyURL(venueID, assetKey, venueFiles)
        try {
            val baseURL = stripPathOffOfURL(fullURL)
            val retrofitBuilder = configureRetrofit(baseURL)
            val retrofit: Retrofit = retrofitBuilder.build()
            val venueAssetsService = retrofit.create(VenueAssetsService::class.java)
            return venueAssetsService.downloadFromURL(fullURL)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw LLException("Could not download asset |$fullURL|", cause = e)
        }
    }

}
