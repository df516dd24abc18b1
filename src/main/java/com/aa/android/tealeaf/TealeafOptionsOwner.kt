/*
 * Marks a lifecycle owner that exposes read-only TealeafOptions.
 */
package com.aa.android.tealeaf

interface TealeafOptionsOwner : TealeafOwner {
    val tealeafOptions : TealeafOptions
}
