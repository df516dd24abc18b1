/*
 * Holds a slice's leg models and up to three optional disclaimer strings.
 */
package com.aa.android.compose_ui.ui.booking

data class SliceDetailUiModel(
    val legDetailUiModels: List<LegDetailUiModel>,
    val disclaimer1: String? = null,
    val disclaimer2: String? = null,
    val disclaimer3: String? = null
)
