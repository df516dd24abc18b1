package com.dorvomex.sdk.llpublic

/**
 * Route choice of the public navigation API: Accessible avoids stairs and escalators, Direct takes
 * the fastest route.
 */
enum class LLNavAccessibilityType {
    Accessible,
    Direct
}
