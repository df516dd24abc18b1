/*
 * Immutable holder of a command string, a nullable UniqueId and three boolean flags, all fixed at
 * construction.
 */
package com.aa.android.drv2.model

class RebookRequestBody(
    val command: String,
    val uniqueId: UniqueId?,
    val valid: Boolean,
    val reissue: Boolean,
    val rebook: Boolean
)
