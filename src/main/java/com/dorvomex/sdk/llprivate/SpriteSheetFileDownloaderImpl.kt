/*
 * Downloads a venue's sprite sheet by building its URL, deriving a Retrofit base URL from it and
 * fetching through a newly created VenueAssetsService.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlin.coroutines.cancellation.CancellationException

import okhttp3.ResponseBody

class SpriteSheetFileDownloaderImpl(): SpriteSheetFileDownloader {
  override suspend fun downloadSpriteSheetFile(venueFiles: LLVenueFiles, spriteSheetFileNameExtension: String): ResponseBody? {
    val spriteSheetURL = spriteSheetURL(venueFiles, spriteSheetFileNameExtension)
    return try {
      val spriteSheetBaseURL: String = stripPathOffOfURL(spriteSheetURL)
      val retrofit = configureRetrofit(spriteSheetBaseURL).build()
      val venueAssetsService = retrofit.create(VenueAssetsService::class.java)
      venueAssetsService.downloadFromURL(spriteSheetURL)
    } catch (cancellation: CancellationException) {
      throw cancellation
    } catch (throwable: Throwable) {
      // Other failures become an LLException naming the URL; errors from building the URL occur
      // before the try and are not wrapped.
      throw LLException("Could not download spritesheet from |" + spriteSheetURL + '|', throwable)
    }

  }
}
