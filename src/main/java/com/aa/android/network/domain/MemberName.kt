/*
 * A member's name parts and prefix, as read-only strings that are empty by default.
 */
package com.aa.android.network.domain

class MemberName {
    @Suppress("unused")
    val firstName = ""
    @Suppress("unused")
    val middleName = ""
    @Suppress("unused")
    val lastName = ""
    @Suppress("unused")
    val prefix = ""
}
