/*
 * Defines the Gson bodies for registering and deregistering a device's push notification id, and
 * the registration answer. Unlike the conversation bodies, both bodies declare CompanyId
 * themselves instead of extending BaseRequestBody, while their params still extend
 * BaseRequestParams for the context.
 */
package com.dradalin.chatsdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * The suppression permits the snake_case property name; the JSON key comes from SerializedName.
 */
@Suppress("PropertyName")
internal class RegisterDeviceParams(
    context: Map<String, Any?>?,
    @SerializedName("PushNotificationId") val push_notification_id: String,
) : BaseRequestParams(context)

@Suppress("PropertyName")
internal class RegisterDeviceBody(
    @SerializedName("CompanyId") val company_id: Long,
    @SerializedName("Params") val params: RegisterDeviceParams,
)

@Suppress("PropertyName")
internal class DeregisterDeviceParams(
    context: Map<String, Any?>?,
    @SerializedName("PushNotificationId") val push_notification_id: String,
) : BaseRequestParams(context)

@Suppress("PropertyName")
internal class DeregisterDeviceBody(
    @SerializedName("CompanyId") val company_id: Long,
    @SerializedName("Params") val params: DeregisterDeviceParams,
)

/**
 * The device and its id are both nullable and default to null when missing from the answer.
 */
internal class RegisterDeviceResponse(
    @SerializedName("Device") val device: Device? = null,
) {
    class Device(
        @SerializedName("DeviceId") val deviceId: String? = null,
    )
}
