/*
 * Only line1 and city are required; the other parts may be null.
 */
package com.aa.data2.store.model

/**
 * A billing address.
 */
interface Address {
    val line1: String
    val line2: String?
    val state: String?
    val city: String
    val zipCode: String?
}
