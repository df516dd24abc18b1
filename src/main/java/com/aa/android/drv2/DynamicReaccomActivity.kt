package com.aa.android.drv2

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.aa.android.compose_ui.ui.activity.AActivity
import com.aa.android.drv2.navigation.DynamicReaccomNavHost
import com.aa.android.drv2.viewmodel.DynamicReaccomViewModel
import com.aa.android.nav.NavUtils
import com.aa.android.webview.util.WebEventsUtil
import kotlinx.coroutines.launch

class DynamicReaccomActivity : AActivity() {

    lateinit var viewModel: DynamicReaccomViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this activity, so the same view model instance is kept across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DynamicReaccomViewModel::class.java)
        lifecycleScope.launch {
            // This block runs again each time the activity returns to STARTED, replacing the
            // content.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Connectivity is checked and load runs once each time the activity returns to
                // STARTED, before the content reads the state, not on every recomposition.
                val isOnline = WebEventsUtil.connectedToInternet(this@DynamicReaccomActivity)
                viewModel.load(intent.extras, isOnline)
                setContent {
                    val navController: NavHostController = rememberNavController()
                    // Cancel and check-in finish with fixed result codes 990 and 989, which are
                    // also passed to getIntentResult. A plain finish uses the caller's code with a
                    // null action and 0. webViewExternalNavigation closes the activity after launching,
                    // but webViewNavigation does not.
                    DynamicReaccomNavHost(
                        navController = navController,
                        destination = "dynamic_reaccom",
                        viewModel = viewModel,
                        finishActivity = { resultCode ->
                            setResult(resultCode, viewModel.getIntentResult(null, 0))
                            finish()
                        },
                        webViewNavigation = { uri, header ->
                            NavUtils.openUri(uri, headerText = header)
                        },
                        webViewExternalNavigation = {
                            NavUtils.openExternalUrl(this@DynamicReaccomActivity, it)
                            finish()
                        },
                        cancelFlightNavigation = {
                            setResult(
                                990,
                                viewModel.getIntentResult("cancel", 990)
                            )
                            finish()
                        },
                        checkIn = {
                            setResult(
                                989,
                                viewModel.getIntentResult("checkIn", 989)
                            )
                            finish()
                        }
                    )
                }
            }
        }
    }
}
