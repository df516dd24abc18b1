/*
 * Keeps the seat review and a loading flag in Compose state; readers get them typed as read-only
 * State, so only the setters write.
 */
package com.aa.android.seats.ui.model

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class SeatReviewUiModel {
    /**
     * Null until setReviewInfo is first called.
     */
    private val reviewInfo = mutableStateOf<SeatReviewInfo?>(null)
    private val loading = mutableStateOf(false)

    fun observeLoading(): State<Boolean> = loading

    fun observeReviewInfo(): State<SeatReviewInfo?> = reviewInfo

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun setReviewInfo(info: SeatReviewInfo) {
        reviewInfo.value = info
    }
}
