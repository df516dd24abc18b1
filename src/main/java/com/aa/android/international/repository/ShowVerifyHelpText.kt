/*
 * Keeps an in-memory set of record locators: onViewedByPnr adds a locator and hasViewed later
 * checks for it. Both ignore null or empty locators, so such a locator always reads as not viewed.
 */
package com.aa.android.international.repository

object ShowVerifyHelpText {
    private var recordLocators: MutableSet<String> = mutableSetOf()

    fun hasViewed(recordLocator: String?): Boolean {
        if (recordLocator.isNullOrEmpty()) return false

        return recordLocators.contains(recordLocator)
    }

    fun onViewedByPnr(recordLocator: String?) {
        if (recordLocator.isNullOrEmpty()) return

        recordLocators.add(recordLocator)
    }
}
