package com.dradalin.chatsdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every request body carries the company id of the session.
 */
open class BaseRequestBody(
    @SerializedName("CompanyId") val companyId: Long,
)

/**
 * Every request's params carry the user's context.
 */
open class BaseRequestParams(
    @SerializedName("Context") val context: Map<String, Any?>?,
)
