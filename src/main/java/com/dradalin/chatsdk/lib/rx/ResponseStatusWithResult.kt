/*
 * Built by mapToStatusWithResult from the body, code and parsed error; Retrofit leaves result null
 * on failure.
 */
package com.dradalin.chatsdk.lib.rx

import com.dradalin.chatsdk.repository.http.ASAPPApiV2Error

internal data class ResponseStatusWithResult<T>(
    val result: T?,
    override val status: Int,
    val error: ASAPPApiV2Error?
) : ApiOperatorResponse
