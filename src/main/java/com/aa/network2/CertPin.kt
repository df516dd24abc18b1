/*
 * Wraps one certificate fingerprint string in a value that is compared by content.
 */
package com.aa.network2

data class CertPin(val certificateFingerprint: String)
