package com.aa.android.home.viewmodel

/**
 * Click callbacks of the home screen layouts (chat button, AAdvantage header).
 */
interface HomeInteractor {
    fun chatClicked()

    fun accountClicked()
}
