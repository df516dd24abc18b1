/*
 * Runs the contact screen. It binds a ContactAAViewModel's contact info to the layout, wires click
 * handlers for each phone row, the more-numbers link, Twitter feedback and live chat, and logs
 * analytics for views and taps. onCreate inflates the binding, registers the observers and
 * listeners, and only then asks the view model to fetch info and decide on chat. Phone-row taps
 * read the number from the binding's current contactInfo, then either open a chat-instead dialog
 * or try to dial. When fetching fails, numbers from string resources fill the binding and the
 * more-numbers row is hidden.
 */
package com.aa.android.contact.view

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.AAShareUtils
import com.aa.android.appinfo.R
import com.aa.android.appinfo.databinding.ContactAaBinding
import com.aa.android.contact.util.ContactAAUtils
import com.aa.android.contact.util.Dialer
import com.aa.android.contact.viewmodel.ContactAAViewModel
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.livechat.ChatInsteadDialog
import com.aa.android.livechat.LiveChatHelper
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.data2.entity.contactus.ContactInfo

import java.util.HashMap
import java.util.Locale

class ContactAAActivity : AmericanActivity(), Dialer, Injectable {

    private lateinit var mBinding: ContactAaBinding
    private lateinit var mViewModel: ContactAAViewModel

    /**
     * Built anew from string resources on every read. It carries only the three phone numbers,
     * with the first constructor argument left empty, and is bound only by the error observer,
     * which also hides the more-numbers row.
     */
    private val defaultContactInfo: ContactInfo
        get() {
            val flightBookingsNum = getString(R.string.contact_flight_bookings_number)
            val aadvantageDeskNum = getString(R.string.contact_aadvantage_desk_number)
            val mobileAppIssueNum = getString(R.string.contact_mobile_app_issue_number)
            return ContactInfo("", flightBookingsNum, aadvantageDeskNum, mobileAppIssueNum)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.contact_aa, null, false)
        mBinding.lifecycleOwner = this
        setContentView(mBinding.root)
        setupViewModel()
        setupViews()
        mViewModel.fetchContactInfo()
        mViewModel.showChatIfNeeded()
        // Becomes null when the intent has no extras, and false when extras exist without the key.
        // Later readers fall back to false with ?: false.
        mViewModel.userIsInFlight.value = intent.extras?.getBoolean("com.aa.android.in_flight_network_reachable")
    }

    override fun onResume() {
        super.onResume()
        EventUtils.trackEvent(Event.ScreenView(Screen.CONACT_AA, null))
    }

    private fun setupViewModel() {
        mViewModel = ViewModelProvider(this, viewModelFactory).get(ContactAAViewModel::class.java)
        mBinding.viewModel = mViewModel
        // On success the row is set VISIBLE again, which undoes any GONE left by an earlier error
        // emission.
        mViewModel.contactInfo.observe(this, Observer { contactInfo ->
            mBinding.contactInfo = contactInfo
            mBinding.contactMoreNumbersLayout.visibility = View.VISIBLE
        })
        // Only a true value acts here. A false emission leaves the current binding and visibility
        // as they are.
        mViewModel.contactInfoError.observe(this, Observer { showErrorLayout ->
            if (showErrorLayout) {
                mBinding.contactInfo = defaultContactInfo
                mBinding.contactMoreNumbersLayout.visibility = View.GONE
            }
        })
        // Logs a "View" chat event each time true reaches this observer, separate from the "Click"
        // event logged when chat is started.
        mViewModel.showChatLayout.observe(this, Observer { showChatInstead ->
            if (showChatInstead) {
                logChatAnalytics("View")
            }
        })
    }

    private fun setupViews() {
        mBinding.run {
            contactMoreNumbersLayout.setOnClickListener { view -> onMoreNumbersClick(view) }
            contactFlightBookingsLayout.setOnClickListener { view -> onFlightBookingsClick(view) }
            contactAadvantageDeskLayout.setOnClickListener { view -> onAadvantageDeskClick(view) }
            contactMobileAppIssueLayout.setOnClickListener { view -> onMobileAppIssueClick(view) }
            contactTwitterFeedback.setOnClickListener { ContactAAUtils.showTwitterFeedbackActivity() }
            startLiveChatLayout.setOnClickListener { view -> onStartLiveChatClick(view) }
        }
    }

    private fun onFlightBookingsClick(v: View) {
        EventUtils.trackEvent(Event.UserAction(UserActionType.CONTACT_CLICKED_FLIGHT_BOOKINGS, null))
        // Does nothing if no contactInfo has been bound yet, either from a fetch result or from
        // the error default. The tap is still tracked above.
        mBinding.contactInfo?.let {
            handleContactClick(it.flightBookingsNum, getString(R.string.contact_flight_bookings))
        }
    }

    private fun onAadvantageDeskClick(v: View) {
        EventUtils.trackEvent(Event.UserAction(UserActionType.CONTACT_CLICKED_AADVANTAGE_DESK, null))
        mBinding.contactInfo?.let {
            handleContactClick(it.aadvantageDeskNum, getString(R.string.aadvantage_desk))
        }
    }

    private fun onMobileAppIssueClick(v: View) {
        EventUtils.trackEvent(Event.UserAction(UserActionType.CONTACT_CLICKED_MOBILE_APP_ISSUE, null))
        mBinding.contactInfo?.let {
            handleContactClick(it.mobileAppIssueNum, getString(R.string.mobile_app_issue))
        }
    }

    private fun onStartLiveChatClick(v: View) {
        logChatAnalytics("Click")
        // The hostname text is sent only while its edit field is visible. Otherwise the chat
        // starts with a null reason.
        val hostNumberReason: String?
        if (mBinding.hostnameEdit.visibility == View.VISIBLE) {
            hostNumberReason = mBinding.hostnameEdit.text.toString()
        } else {
            hostNumberReason = null
        }
        LiveChatHelper.startLiveChat(
            application, this,
            hostNumberReason, mViewModel.userIsInFlight.value ?: false
        )
    }

    private fun handleContactClick(phoneNumber: String, title: String) {
        // Only true diverts to the chat dialog. A null value, when chat is not yet decided, dials
        // the same as false.
        val showChat: Boolean? = mViewModel.showChatLayout.value
        if (showChat == true) {
            showChatInstead(phoneNumber, title)
        } else if (showChat == null || showChat == false) {
            handleDialAttempt(phoneNumber, title)
        }
    }

    private fun showChatInstead(phoneNumber: String, title: String) {
        logChatInsteadViewedAnalytics()
        // The in-flight flag is passed along with the number and title, defaulting to false when
        // unset.
        ChatInsteadDialog.newInstance(phoneNumber, title, mViewModel.userIsInFlight.value ?: false).show(supportFragmentManager, "ChatInstead")
    }

    /**
     * Implements Dialer. When the number cannot be dialed, the message is the resource text with
     * the raw number appended directly, with no separator added here.
     */
    override fun handleDialAttempt(phoneNumber: String, title: String) {
        if (AAShareUtils.canDialNumber(phoneNumber)) {
            AAShareUtils.dialNumber(phoneNumber)
        } else {
            // Show error dialog
            dialogs.show(title, getString(R.string.msg_use_phone_to_call) + phoneNumber)
        }
    }

    private fun onMoreNumbersClick(v: View) {
        EventUtils.trackEvent(Event.UserAction(UserActionType.CONTACT_CLICKED_MORE_NUMBERS, null))
        // Opens the bridged web view at the bound info's contactUrl. Without bound info the tap is
        // only tracked.
        mBinding.contactInfo?.let {
            val params = Bundle()
            params.putString("com.aa.android.uri", it.contactUrl)
            NavUtils.startActivity("com.aa.android.action.bridged_webview", params)
        }
    }

    private fun logChatInsteadViewedAnalytics() {
        val actionProperties = HashMap<String, String>()
        actionProperties["amr.event_category"] = "drawer"
        actionProperties["amr.event_name"] = "need help?"
        // Lowercasing "View" gives "view", unlike logChatAnalytics, which passes its action
        // through unchanged.
        actionProperties["amr.event_action"] = "View".lowercase(Locale.getDefault())
        EventUtils.trackEvent(Event.UserAction(UserActionType.CHAT_INSTEAD_VIEWED, actionProperties))
    }

    /**
     * Called with "View" from the showChatLayout observer and "Click" from the live-chat tap. Both
     * are tracked under CONTACT_CHAT_INITIATED and told apart only by amr.event_action.
     */
    private fun logChatAnalytics(action: String) {
        val actionProperties = HashMap<String, String>()
        actionProperties["amr.event_category"] = "Chatbot"
        actionProperties["amr.event_name"] = "Chat Button"
        actionProperties["amr.event_action"] = action
        EventUtils.trackEvent(Event.UserAction(UserActionType.CONTACT_CHAT_INITIATED, actionProperties))
    }
}
