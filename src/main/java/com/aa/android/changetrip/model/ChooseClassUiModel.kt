/*
 * Holds Compose snapshot state for a cabin-class choice screen: loading and load-failure flags, a
 * slice summary, cabin groups and callouts. Each setter writes into a private state object, and
 * the matching observe method returns that same object. Composables that read these values
 * therefore recompose when a setter changes them. Groups are only added to, never replaced, so
 * clear() must run before a fresh set of groups is loaded.
 */
package com.aa.android.changetrip.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.changetrip.model.CabinsGroupUiModel
import com.aa.data2.booking.model.Callout

class ChooseClassUiModel {
    private val loading: MutableState<Boolean> = mutableStateOf(false)
    private val unableToLoad: MutableState<Boolean> = mutableStateOf(false)
    private val groups: SnapshotStateList<CabinsGroupUiModel> = mutableStateListOf()
    private val sliceSummaryUiModel: MutableState<SliceSummaryUiModel?> = mutableStateOf(null)
    private var callouts: SnapshotStateList<Callout> = mutableStateListOf()

    /**
     * Resets only the summary and the groups; loading, unableToLoad and callouts keep their
     * current values.
     */
    fun clear() {
        sliceSummaryUiModel.value = null
        groups.clear()
    }

    /**
     * Clears and then refills the same list, so the instance returned by observeCallouts stays
     * valid and shows only the new callouts.
     */
    fun setCallouts(callouts: List<Callout>) {
        this.callouts.clear()
        this.callouts.addAll(callouts)
    }

    fun observeCallouts(): SnapshotStateList<Callout> {
        return callouts
    }

    /**
     * Returns the live snapshot list typed as a read-only List, so readers see every later change
     * made through setGroups or clear.
     */
    fun observeClassGroups(): List<CabinsGroupUiModel> {
        return groups
    }

    fun observeLoading(): State<Boolean> {
        return loading
    }

    fun observeSliceSummary(): State<SliceSummaryUiModel?> {
        return sliceSummaryUiModel
    }

    fun observeUnableToLoad(): State<Boolean> {
        return unableToLoad
    }

    /**
     * Appends without clearing: loading 2 groups and then 3 without clear() in between leaves 5
     * groups in the list.
     */
    fun setGroups(classGroups: List<CabinsGroupUiModel>) {
        groups.addAll(classGroups)
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun setSliceSummaryUiModel(sliceSummary: SliceSummaryUiModel) {
        this.sliceSummaryUiModel.value = sliceSummary
    }

    fun setUnableToLoad(unableToLoad: Boolean) {
        this.unableToLoad.value = unableToLoad
    }
}
