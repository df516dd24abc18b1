/*
 * Describes one queued analytics event row, holding its JSON payload, account and retry count.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "analyticsEvent")
internal data class AnalyticsEvent(
    val serverType: AnalyticsServerType,
    val accountID: String,
    val jsonString: String,
    var retryCount: Int = 0) {

    /**
     * Kept out of the constructor so Room assigns it on insert, with 0 meaning unassigned.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
