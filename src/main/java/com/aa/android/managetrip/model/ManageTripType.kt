package com.aa.android.managetrip.model

/**
 * The outcome picked by getManageTripArgs; NONE means nothing is shown.
 */
enum class ManageTripType {
    NONE,
    WEB_SUCCESS,
    DIALOG_AND_FINISH
}
