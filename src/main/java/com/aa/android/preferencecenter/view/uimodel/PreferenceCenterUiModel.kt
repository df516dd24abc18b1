/*
 * Holds the preference center screen's observable state as Compose MutableState fields, so
 * composables reading them recompose when a setter replaces a value. Title, login status and
 * notification permission are read once, when the model is constructed, and stay as they are until
 * a setter is called.
 */
package com.aa.android.preferencecenter.view.uimodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.app.NotificationManagerCompat
import com.aa.android.aabase.AALibUtils
import com.aa.android.authentication.UserManager
import com.aa.android.notifications.R
import com.aa.data2.entity.notification.preferencecenter.PreferenceCenterOptions

class PreferenceCenterUiModel {

    val titleState: MutableState<String> = mutableStateOf(AALibUtils.get().getString(R.string.app_preferences_title))
    /**
     * The outer state holds a whole SnapshotStateList, so swapping in a new list and changing
     * items inside the current list are both observable.
     */
    val optionsState: MutableState<SnapshotStateList<PreferenceCenterOptions.Option>> = mutableStateOf(mutableStateListOf<PreferenceCenterOptions.Option>())
    val userLoggedInState: MutableState<Boolean> = mutableStateOf(UserManager.isLoggedIn)
    val notificationsEnabledState: MutableState<Boolean> = mutableStateOf(NotificationManagerCompat.from(AALibUtils.get().getContext()).areNotificationsEnabled())
    val errorState: MutableState<Pair<Boolean, Boolean>> = mutableStateOf(Pair(false, false))
    /**
     * Starts true, so the screen shows as loading until setLoading(false) is called.
     */
    val loadingState: MutableState<Boolean> = mutableStateOf(true)

    fun setTitle(title: String) {
        titleState.value = title
    }

    fun setOptions(options: List<PreferenceCenterOptions.Option>) {
        // Copies the given options into a new SnapshotStateList and replaces the outer value, so
        // later changes to the caller's list do not reach the screen; an empty list gives an empty
        // state list.
        optionsState.value = mutableStateListOf(*options.toTypedArray())
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        notificationsEnabledState.value = enabled
    }

    fun setErrorState(errorState: Pair<Boolean, Boolean>) {
        this.errorState.value = errorState
    }

    fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    fun setUserLoggedIn(isLoggedIn: Boolean) {
        userLoggedInState.value = isLoggedIn
    }
}
