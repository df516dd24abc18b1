/*
 * Carries a product's type, title and edit flag, all required, for Moshi JSON mapping.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UnassociatedProduct(
    public var type: String,
    public var title: String,
    public var canEdit: Boolean,
)
