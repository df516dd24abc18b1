/*
 * Holds the traveler name, optional segment and requesting path for the waitlist flow, and packs
 * them into a Bundle.
 */
package com.aa.android.model.waitlist

import android.os.Bundle
import com.aa.android.model.reservation.SegmentData

data class WaitlistActivityExtras(
    val firstName: String,
    val lastName: String,
    val segment: SegmentData?,
    val waitlistPathRequester: WaitlistPathRequester
) {
    fun toBundle(): Bundle {
        return Bundle().apply {
            // Readers of this Bundle need these exact keys; a null segment is stored as null under
            // its key.
            this.putString("com.aa.android.firstName", firstName)
            this.putString("com.aa.android.lastName", lastName)
            this.putParcelable("com.aa.android.segment_data", segment)
            this.putParcelable("com.aa.android.path_requester", waitlistPathRequester)
        }
    }
}
