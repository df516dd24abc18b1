package com.aa.android.boardingpass

/**
 * Model class to hold boarding pass download failure information.
 */
data class BoardingPassDownloadFailure(
    /**
     * Whether the failure is an alert.
     */
    val isAlert: Boolean,
    /**
     * Failure title.
     */
    val title: String,
    /**
     * Failure message.
     */
    val message: String,
)
