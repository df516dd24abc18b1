/*
 * Request body for SDK settings that carries only the company id.
 */
package com.dradalin.chatsdk.api.model

class SDKSettingsRequestBody(companyId: Long) : BaseRequestBody(companyId)
