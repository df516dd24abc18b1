/*
 * Holds SDK configuration mapped from JSON by Gson field names: redaction rules, photo and
 * document upload switches with allowed MIME types, timing thresholds, a blocking message and
 * persistent-notification polling.
 */
package com.dradalin.chatsdk.models

import com.google.gson.annotations.SerializedName

internal data class SDKSettings(
    @SerializedName("RedactionRules")
    val redactionRules: List<RedactionRule> = emptyList(),
    @SerializedName("IsPhotoUploadingEnabled")
    val isPhotoUploadingEnabled: Boolean = false,
    @SerializedName("IsDocumentUploadingEnabled")
    val isDocumentUploadingEnabled: Boolean = false,
    @SerializedName("SupportedUploadMIMETypes")
    val supportedUploadMIMETypes: List<String> = listOf("image/*"),
    @SerializedName("ShowSendingIndicatorThresholdMS")
    val showSendingIndicatorThresholdMS: Long = 1000L,
    @SerializedName("GlobalRequestTimeoutMS")
    val globalRequestTimeoutMS: Long = 15000L,
    @SerializedName("BlockingMessage")
    val callInProgressMessage: String? = null,
    @SerializedName("IsPersistentNotificationEnabled")
    val isPersistentNotificationEnabled: Boolean = false,
    @SerializedName("PersistentNotificationPollInterval")
    val persistentNotificationPollInterval: Long = 30000L
)
