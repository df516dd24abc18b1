/*
 * Shows the About screen: the app version, a list of legal and policy rows, and an
 * account-deletion entry for signed-in users. onCreate gets the view model, inflates and sets the
 * bound layout, then wires the click listeners. setupLegalLinks has to run after binding is
 * assigned, because it reads that lateinit field. Most rows pass a numeric index to showLink,
 * which asks the view model for intent extras and starts the webview action. Analytics record each
 * screen view on resume and each click on the licensing row.
 */
package com.aa.android.aboutapp.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aboutapp.viewmodel.AboutViewModel
import com.aa.android.appinfo.R
import com.aa.android.appinfo.databinding.ActivityAboutBinding
import com.aa.android.authentication.UserManager
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.model.enums.MobileLink
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.MobileLinksManager
import com.aa.android.webview.ChromeCustomTabsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AboutActivity : AmericanActivity() {
    companion object {
        private const val TAG = "AboutActivity"
    }

    private lateinit var binding: ActivityAboutBinding
    private lateinit var aboutViewModel: AboutViewModel

    private fun setupLegalLinks() {
        // Each row sends a fixed index to the view model. Index 5 is not sent because the
        // licensing row opens the legal-notice screen directly.
        binding.receiptsRefunds.setOnClickListener { showLink(0) }
        binding.baggageOptionalFees.setOnClickListener { showLink(1) }
        binding.customerServiceContigencyPlans.setOnClickListener { showLink(2) }
        binding.conditionsCarriageTariffs.setOnClickListener { showLink(3) }
        binding.faqs.setOnClickListener { showLink(4) }
        binding.licensingInformation.setOnClickListener {
            EventUtils.trackEvent(Event.UserAction(UserActionType.LEGAL_NOTICES_CLICKED, null))
            NavUtils.startActivity("com.aa.android.action.legal_notice", null)
        }
        binding.aaComLegalInfo.setOnClickListener { showLink(6) }
        binding.oneworld.setOnClickListener { showLink(7) }
        binding.legalPrivacyCopyrightView.setOnClickListener { showLink(8) }
        binding.deleteAccount.setOnClickListener {
            // Deletion asks for confirmation first. The positive button opens the delete-account
            // link in a custom tab, and the neutral button only cancels.
            MaterialAlertDialogBuilder(this@AboutActivity)
                .setTitle(R.string.delete_account)
                .setMessage(R.string.delete_account_body)
                .setPositiveButton(R.string.delete_account_option_positive) { _, _ ->
                    val url = MobileLinksManager.getMobileLinkHolder(MobileLink.DELETE_ACCOUNT)?.stringValue
                    val intent = Intent(this@AboutActivity, ChromeCustomTabsActivity::class.java)
                    intent.putExtra("com.aa.android.url", url)
                    startActivity(intent)
                }.setNeutralButton(R.string.delete_account_option_negative) { dialog, _ ->
                    dialog.cancel()
                }.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        aboutViewModel = ViewModelProvider(this).get(AboutViewModel::class.java)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_about, null, false)
        setContentView(binding.root)
        binding.appVersionView.text = aboutViewModel.getAppVersion()
        // Login state is read only here, so the delete row's visibility is not refreshed if the
        // state changes while the activity is alive.
        val isLoggedIn = UserManager.isLoggedIn
        binding.deleteAccountDivider.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        binding.deleteAccount.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        setupLegalLinks()
    }

    override fun onResume() {
        super.onResume()
        EventUtils.trackEvent(Event.ScreenView(Screen.ABOUT_APP, null))
    }

    fun showLink(link: Int) {
        val extras = aboutViewModel.showLink(link)
        // A missing mapping is only logged, and the webview action is started either way, with
        // null extras.
        if (extras == null) {
            DebugLog.e(TAG, "Legal link not implemented in ViewModel")
        }
        NavUtils.startActivity("com.aa.android.action.webview", extras)
    }
}
