/*
 * Holds boarding pass data read from a JSON object, and Moshi maps each JSON key to one property.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only boardingPasses is non-null. barcodeData reads from the key barCodeData, so that spelling
 * must be kept.
 */
@JsonClass(generateAdapter = true)
data class BoardingPassInfo(
    @Json(name = "boardingPasses")
    val boardingPasses: List<BoardingPass>,
    @Json(name = "promptForNativeSeat")
    val promptForNativeSeat: Boolean?,
    @Json(name = "promptForNativeSeatDetailed")
    val promptForNativeSeatDetailed: String?,
    @Json(name = "checkInStatusMessage")
    val checkInStatusMessage: CheckInStatusMessage?,
    @Json(name = "boardingPassPresent")
    val boardingPassPresent: Boolean?,
    @Json(name = "barCodeData")
    val barcodeData: String?,
    @Json(name = "barcodePngImage")
    val barcodePngImage: String?,
    @Json(name = "barcodeImage")
    val barcodeImage: String?,
    @Json(name = "imageURL")
    val imageURL: String?
)
