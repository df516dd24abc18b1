/*
 * Pairs a request status and force-network flag with optional data or error.
 */
package com.aa.android.flightcard.data

import com.aa.android.model.AAError

class DataRequest<T>(
    val forceNetwork: Boolean,
    val status: DataRequestStatus,
    val data: T? = null,
    val error: AAError? = null
)
