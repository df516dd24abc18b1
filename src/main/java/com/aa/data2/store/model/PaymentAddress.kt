package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

/**
 * line1 and city are non-null, so JSON lacking either is rejected.
 */
@JsonClass(generateAdapter = true)
data class PaymentAddress(
    override var line1: String,
    override var line2: String?,
    override var state: String?,
    override var city: String,
    override var zipCode: String?
) : Address {
    // Not serialized; kept outside the constructor so it is left out of equals/hashCode/toString.
    @Transient
    var stateLong: String? = null
}
