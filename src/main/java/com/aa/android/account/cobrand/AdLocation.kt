package com.aa.android.account.cobrand

/**
 * Where a cobrand ad is shown; picks the ad destination of that screen.
 */
enum class AdLocation {
    HOME,
    ACCOUNT
}
