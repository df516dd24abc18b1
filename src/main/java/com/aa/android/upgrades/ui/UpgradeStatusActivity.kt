/*
 * Hosts the upgrade status screen in Compose. onCreate obtains an UpgradeStatusViewModel, feeds it
 * the launching intent's extras, sets the UpgradeStatus content and sends a screen-view analytics
 * event. The composable turns the view model's sections and flags into an UpgradeStatusModel. It
 * also wires callbacks that open links in WebViewActivity with a header, close the screen, or
 * finish with RESULT_OK.
 */
package com.aa.android.upgrades.ui

import android.net.Uri
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider

import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.model.enums.MobileLink
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.upgrades.ui.viewmodel.UpgradeStatusViewModel
import com.aa.android.util.MobileLinksManager
import com.aa.android.webview.WebViewActivity
import com.aa.data2.entity.reservation.UpgradeLink

class UpgradeStatusActivity : AmericanActivity(), Injectable {

    /**
     * This is set in onCreate, and reading it any earlier throws because it is lateinit.
     */
    lateinit var viewModel: UpgradeStatusViewModel

    /**
     * Opens the tapped link's url in a web view with the link text as the header; it is handed to
     * the view model when the sections are built.
     */
    private val onUpgradeLinkClicked: (upgradeLink: UpgradeLink) -> Unit = {
        val intent = WebViewActivity.IntentBuilder(applicationContext)
            .setURI(it.url)
            .setShouldDisplayHeader(true)
            .setWebviewHeader(it.text)
            .build()
        startActivity(intent)
    }

    /**
     * If the configured link holder or its string value is null, the tap does nothing. The parse,
     * buildUpon, build sequence returns the stored URI as a string.
     */
    private val complimentaryUpgradesClickListener: () -> Unit = {
        val searchLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.ELITE_UPGRADES)
        searchLinkHolder?.stringValue?.let {
            val path = Uri.parse(it).buildUpon()
            val intent = WebViewActivity.IntentBuilder(applicationContext)
                .setURI(path.build().toString())
                .setShouldDisplayHeader(true)
                .setWebviewHeader(getString(R.string.about_complimentary_upgrades))
                .build()
            startActivity(intent)
        }
    }

    private val upgradesWithMilesClickListener: () -> Unit = {
        val searchLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.ELITE_UPGRADES_WITH_MILES)
        searchLinkHolder?.stringValue?.let {
            val path = Uri.parse(it).buildUpon()
            val intent = WebViewActivity.IntentBuilder(applicationContext)
                .setURI(path.build().toString())
                .setShouldDisplayHeader(true)
                .setWebviewHeader(getString(R.string.about_upgrading_with_miles))
                .build()
            startActivity(intent)
        }
    }

    /**
     * Unlike the close callback, which only finishes, this reports RESULT_OK to the caller before
     * finishing.
     */
    private val continueClickListener: () -> Unit = {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The model is rebuilt from the view model on each composition, so its values reflect whatever
     * parseExtras stored.
     */
    @Composable
    private fun UpgradeStatus() {
        UpgradeStatusScreen(
            darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled(),
            { finish() },
            upgradeStatusModel = UpgradeStatusModel(
                viewModel.getUpgradeStatusSections(onUpgradeLinkClicked),
                viewModel.showDisclosureAndContinueButton(),
                viewModel.showLegacyUpgradeLinks()
            ),
            complimentaryUpgradesClickListener,
            upgradesWithMilesClickListener,
            continueClickListener
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist and hold the parsed extras before setContent, because
        // UpgradeStatus reads it while composing.
        viewModel = ViewModelProvider(this, viewModelFactory)[UpgradeStatusViewModel::class.java]
        viewModel.parseExtras(intent.extras)
        setContent {
            UpgradeStatus()
        }
        sendRequestAnalytics()
    }

    private fun sendRequestAnalytics() {
        EventUtils.trackEvent(
            Event.ScreenView(
                viewModel.analyticsScreenView,
                viewModel.requestAnalyticsData
            )
        )
    }

    override fun needsTranslucentStatusBar() = true
}
