/*
 * Wraps one required MemberInfo under the JSON key memberInfo.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberInfoResponse(
        val memberInfo: MemberInfo
)
