package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles

import okhttp3.ResponseBody

interface SpriteSheetFileDownloader {
  /**
   * Downloads the sprite sheet file of the given venue.
   */
  suspend fun downloadSpriteSheetFile(venueFiles: LLVenueFiles, spriteSheetFileNameExtension: String): ResponseBody?
}
