package com.dorvomex.sdk.llprivate

/**
 * What tapping a custom action button does: run a search for its value, or open food ordering.
 */
enum class CustomActionBehavior {
    Search,
    Grab
}
