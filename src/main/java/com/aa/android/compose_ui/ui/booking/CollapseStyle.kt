package com.aa.android.compose_ui.ui.booking

/** How much of a collapsed slice summary card stays visible. */
enum class CollapseStyle {
    COMPACT,
    MEDIUM
}
