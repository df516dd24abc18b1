/*
 * Two routing modes, accessible or direct, plus a helper that swaps one for the other, so
 * Accessible yields Direct.
 */
package com.dorvomex.sdk.llprivate

enum class NavAccessibilityType {
    Accessible,
    Direct;

    companion object {
        fun getOppositeNavAccessibilityType(navAccessibilityType: NavAccessibilityType): NavAccessibilityType {
            return when (navAccessibilityType) {
                NavAccessibilityType.Accessible -> Direct
                Direct -> Accessible
            }
        }
    }
}
