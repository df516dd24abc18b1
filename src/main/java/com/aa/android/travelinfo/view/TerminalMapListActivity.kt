package com.aa.android.travelinfo.view

import android.os.Bundle

/**
 * The airport (terminal map) list (written for part trip): the search list on its
 * AIRPORT_MAP_LIST case, whatever "screen" extra the caller passed.
 */
class TerminalMapListActivity : SearchListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("screen", "AIRPORT_MAP_LIST")
        super.onCreate(savedInstanceState)
    }
}
