/*
 * Mutable first and last name pair that is Parcelable for passing between Android components.
 */
package com.aa.android.auction.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AuctionPassenger (
    var firstName: String,
    var lastName: String) : Parcelable {
}
