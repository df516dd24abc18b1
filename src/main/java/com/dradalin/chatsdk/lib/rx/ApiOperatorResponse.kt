/*
 * Shared status contract: any code below 400, such as 302, counts as good.
 */
package com.dradalin.chatsdk.lib.rx

internal interface ApiOperatorResponse {
    val status: Int

    val hasGoodStatus: Boolean
        get() = status < 400
}
