/*
 * Hosts the Compose search list screen. It chooses the screen's content from the launching
 * intent's screen extra and logs a screen view on each resume.
 */
package com.aa.android.travelinfo.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.aa.android.compose_ui.ui.activity.AActivity
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.travelinfo.ui.SearchListScreen
import com.aa.android.travelinfo.viewmodel.SearchListViewModel

open class SearchListActivity : AActivity() {
    private lateinit var viewModel: SearchListViewModel
    var screen: String = ""

    /**
     * Only the airport map list sends a screen view; the admirals list and any other value send
     * nothing.
     */
    private fun sendAnalytics() {
        when (screen) {
            "AIRPORT_MAP_LIST" -> {
                EventUtils.trackEvent(Event.ScreenView(Screen.TERMINAL_MAPS, null))
            }
            "ADMIRALS_LIST" -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle or missing extra gives an empty string, which sends no analytics.
        screen = intent.extras?.getString("screen", null).orEmpty()

        viewModel = ViewModelProvider(this, viewModelFactory).get(SearchListViewModel::class.java)
        setContent {
            // Because this call sits inside the composable content, it can run again whenever that
            // content recomposes.
            viewModel.initialize(screen)
            SearchListScreen(viewModel = viewModel, onBackPressed = {
            onBackPressed()
            })
        }
    }

    override fun onResume() {
        super.onResume()
        sendAnalytics()
    }
}
