package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

/**
 * A cabin tab with its title and either its list of [CabinInfo] or content shown when it is empty.
 */
@JsonClass(generateAdapter = true)
data class CabinClass(
    val cabinTabTitle: String,
    val emptyCabinContent: EmptyCabinCOntent?,
    val cabinList: List<CabinInfo>?
)
