package com.aa.android.event

/**
 * Things the app did on its own (Event.AppAction).
 */
enum class AppActionType {
    UNINTERUPTABLE_UI_DISMISSED,
    UNINTERUPTABLE_UI_VISIBLE
}
