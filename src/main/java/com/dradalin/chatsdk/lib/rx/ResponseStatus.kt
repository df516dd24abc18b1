/*
 * Holds the status code and parsed error body that mapToStatus builds, without throwing on
 * failures.
 */
package com.dradalin.chatsdk.lib.rx

import com.dradalin.chatsdk.repository.http.ASAPPApiV2Error

internal data class ResponseStatus(
    override val status: Int,
    val error: ASAPPApiV2Error?
) : ApiOperatorResponse
