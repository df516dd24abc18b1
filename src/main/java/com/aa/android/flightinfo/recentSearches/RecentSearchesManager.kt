/*
 * Runs RecentSearch.cleanUpRecentSearches on a background AsyncTask, so cleanup returns without
 * waiting for it.
 */
package com.aa.android.flightinfo.recentSearches

import android.os.AsyncTask

import com.aa.android.model.reservation.RecentSearch

object RecentSearchesManager {

    fun cleanup() {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                RecentSearch.cleanUpRecentSearches()
                return null
            }
        }.execute()
    }
}
