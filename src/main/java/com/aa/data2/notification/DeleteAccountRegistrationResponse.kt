package com.aa.data2.notification

import com.aa.data2.entity.notification.DeleteDeviceResponse
import com.aa.dataretrieval2.DataResponse

/**
 * Outcome of removing one device token from a member registration, with the token it was for.
 */
data class DeleteAccountRegistrationResponse(
    val deviceToken: String,
    val dataResponse: DataResponse<DeleteDeviceResponse>
)
