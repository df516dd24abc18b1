/*
 * Shows a mobile ID screen driven by the view model's UI state. Creation asks the view model for
 * content of the requested type, then collects its state and replaces the Compose content on each
 * emission: a spinner while loading, an error screen on failure, or success content. The back
 * action finishes the activity.
 */
package com.aa.android.readytotravelhub.view.mobileId

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.aa.android.compose_ui.UIState
import com.aa.android.compose_ui.ui.activity.AActivity
import com.aa.android.compose_ui.ui.general.ErrorScreen
import com.aa.android.compose_ui.ui.general.ProgressSpinnerScreen

import kotlinx.coroutines.launch

class MobileIdActivity : AActivity() {
    lateinit var viewModel: MobileIdViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MobileIdViewModel::class.java)
        // Falls back to "combined" when there is no intent, no extras, or no "mobileIdType"
        // string.
        val mobileIdRawValue = intent?.extras?.getString("mobileIdType") ?: "combined"
        viewModel.getMobileIdContent(mobileIdRawValue)

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and begins again when it
            // returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    setContent {
                        // States other than loading, error or success draw nothing inside the
                        // screen. On success, navigate opens the popup's universal link with an
                        // ACTION_VIEW intent.
                        MobileIdScreen(
                            content = {
                                when (uiState) {
                                    is UIState.Loading -> ProgressSpinnerScreen()
                                    is UIState.Error -> ErrorScreen()
                                    is UIState.Success -> MobileIdSuccessContent(
                                        response = uiState.state,
                                        navigate = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uiState.state.popUp.universalLink))) }
                                    )
                                    else -> {}
                                }
                            },
                            goBack = { finish() },
                        )
                    }
                }
            }
        }
    }
}
