/*
 * Open class with one mutable, optional quantity that subclasses may override.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ProductDetail1Dot1(open var quantity: Int? = null)
