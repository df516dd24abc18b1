/*
 * Marks which route field, origin or destination, is being filled.
 */
package com.dorvomex.sdk.llprivate

sealed class LocationFieldToPopulate {
    object Origin : LocationFieldToPopulate()
    object Destination : LocationFieldToPopulate()
}
