/*
 * Holds a content card's title, subtitle, location data and list of information lines, all of
 * which are required.
 */
package com.aa.data2.entity.readytotravelhub.response.mobileid

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileIdContentCard(
    var title: String,
    var subTitle: String,
    var locations: MobileIdContentLocations,
    var information: List<String>
) {

}
