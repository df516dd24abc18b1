/*
 * Holds the top bar's title and action-button flag in Compose snapshot state, so composables that
 * read them recompose when they change.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TopBarUiModel {
    /**
     * JvmName renames the generated setters so they don't clash on the JVM with the explicit set
     * functions below.
     */
    @set:JvmName("assignStringTitle")
    var stringTitle by mutableStateOf("")
    @set:JvmName("assignComposableTitle")
    var composableTitle by mutableStateOf<(@Composable () -> Unit)?>(null)
    @set:JvmName("assignShowActionButton")
    var showActionButton by mutableStateOf(false)

    fun setStringTitle(title: String) {
        stringTitle = title
    }

    /**
     * Passing null clears the composable title.
     */
    fun setComposableTitle(title: (@Composable () -> Unit)?) {
        composableTitle = title
    }

    fun setShowActionButton(show: Boolean) {
        showActionButton = show
    }
}
