/*
 * Retrofit endpoints for venue assets: a key list addressed by account, venue and version path
 * segments, and a streamed download from any absolute URL.
 */
package com.dorvomex.sdk.llprivate

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface VenueAssetsService {
    @GET("accounts/{accountID}/{venueID}/{assetVersion}/{assetFormatVersion}/keys.json")
    suspend fun getKeyList(
        @Path("accountID") accountID: String,
        @Path("venueID") venueID: String,
        @Path("assetVersion") assetVersion: String,
        @Path("assetFormatVersion") assetFormatVersion: String
    ): List<String>

    /**
     * Streaming leaves the body unbuffered, so the caller must read it and close it.
     */
    @Streaming
    @GET
    suspend fun downloadFromURL(@Url url: String): ResponseBody
}
