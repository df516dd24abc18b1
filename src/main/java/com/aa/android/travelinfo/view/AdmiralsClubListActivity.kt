package com.aa.android.travelinfo.view

import android.os.Bundle

/**
 * The Admirals Club locations list (written for part trip): the search list on its ADMIRALS_LIST
 * case, whatever "screen" extra the caller passed.
 */
class AdmiralsClubListActivity : SearchListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("screen", "ADMIRALS_LIST")
        super.onCreate(savedInstanceState)
    }
}
