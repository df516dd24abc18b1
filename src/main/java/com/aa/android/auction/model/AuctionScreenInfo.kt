/*
 * Describes what an auction screen shows, as a Parcelable data class that Gson can fill from JSON.
 */
package com.aa.android.auction.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuctionScreenInfo(
    var type: String,
    var options: List<Int>,
    var tutorial: String?,
    var title: String?,
    var header: String?,
    var message: String?,
    @SerializedName(value = "banner") var bannerInfo: AuctionBannerInfo
) : Parcelable
