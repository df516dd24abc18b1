package com.aa.android.international.viewModel.contract

/**
 * One passenger row of the passport status list.
 */
interface PassportStatusPassengerViewModelContract {
    fun getFirstLastName(): String

    fun getCompleteStatusVisibility(): Boolean
}
