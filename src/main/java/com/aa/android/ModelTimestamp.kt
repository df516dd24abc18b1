/*
 * Holds when a model was created and last updated, both defaulting to now, and a tag derived from
 * its owner.
 */
package com.aa.android

import com.aa.android.androidutils.getTAG

import org.joda.time.DateTime

/**
 * Managed timestamp
 */
data class ModelTimestamp (
    var createdDateTime: DateTime = DateTime.now(),
    var lastUpdatedDateTime: DateTime = DateTime.now(),
    var who: Any) {
    var whoTag: String = this.getTAG()

    /**
     * Overwrites the tag taken from this timestamp object with the tag of who.
     */
    init {
        whoTag = who.getTAG()
    }
}
