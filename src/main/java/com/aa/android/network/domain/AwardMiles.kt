/*
 * Award-miles record with expiration and last-activity strings, plus balance and miles that are
 * read-only outside the class.
 */
package com.aa.android.network.domain

class AwardMiles {
    @Suppress("unused")
    val expirationDate = ""
    @Suppress("unused")
    val lastActivityDate = ""

    var balance: Int = 0
        private set
    var miles: Int = 0
        private set
}
