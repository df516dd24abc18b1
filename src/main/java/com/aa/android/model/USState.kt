/*
 * Pairs a US state's code with its state name.
 */
package com.aa.android.model

data class USState(
    val code: String,
    val state: String
)
