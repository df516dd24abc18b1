/*
 * Holds an app version string and optional DecommissionV2 data, serializable with
 * kotlinx.serialization.
 */
package com.aa.data2.decommission.entity

import kotlinx.serialization.Serializable

@Serializable
data class DecommissionData(
    val appVersion: String? = "",
    val decommission: DecommissionV2? = null
)
