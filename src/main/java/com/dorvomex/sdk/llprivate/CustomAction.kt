package com.dorvomex.sdk.llprivate

/**
 * A shortcut button of the search view. For Search, value holds the comma separated search terms
 * (see parseCustomActionValue); icon is an asset or drawable name.
 */
data class CustomAction(
    val label: String,
    val value: String,
    val icon: String,
    val normalColor: Int,
    val behavior: CustomActionBehavior
)
