package com.aa.data2.entity.readytotravelhub.response.mobileid

/**
 * Where the mobile ID can be used: a heading and one line per location.
 */
data class MobileIdContentLocations(
    val title: String,
    val items: List<String>
)
