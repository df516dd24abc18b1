package com.aa.android.widget.callout

/** Where a teaser callout is shown on its screen. */
enum class CalloutPosition {
    PRIMARY
}
