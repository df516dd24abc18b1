/*
 * Keeps the notification center tabs in Compose state, so composables that read tabsState
 * recompose when setTabs replaces them.
 */
package com.aa.android.notificationcenter.v2.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.aa.android.notificationcenter.model.NotificationCenterTabContent

class NotificationCenterUiModel {
    val tabsState: MutableState<SnapshotStateList<NotificationCenterTabContent>> = mutableStateOf(mutableStateListOf())

    /**
     * Replace the notification center tab content states with the given tabs
     */
    fun setTabs(options: List<NotificationCenterTabContent>) {
        // Assigning a new list to value notifies readers of tabsState, and later changes to
        // options do not reach the stored list.
        tabsState.value = mutableStateListOf(*options.toTypedArray())
    }
}
