package com.aa.android.compose_ui.ui.booking

/** Whether a slice summary card starts collapsed, and how it looks when collapsed. */
data class CollapseConfig(
    val collapsed: Boolean,
    val style: CollapseStyle = CollapseStyle.COMPACT
)
