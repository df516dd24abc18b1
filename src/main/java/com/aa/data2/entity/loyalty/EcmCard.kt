/*
 * Card text fields and a button URL, each of which may be null.
 */
package com.aa.data2.entity.loyalty

data class EcmCard(
    val header: String?,
    val subheader: String?,
    val footer: String?,
    val buttonUrl: String?,
)
