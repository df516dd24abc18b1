package com.aa.android.managetrip.model

/**
 * The outcome picked by getManageTripArgs; MT_NONE means nothing is shown.
 */
enum class ManageTripType {
    MT_NONE,
    MT_WEB_SUCCESS,
    MT_DIALOG_AND_FINISH
}
