/*
 * Shows the confirmation content: it reuses the activity-scoped ConfirmationViewModel, asks it for
 * baggage data and reacts to two LiveData streams. A baggage info update shows the success banner,
 * binds the info and fills the messages and sections lists. An error update shows the success
 * banner plus an error callout with a policy link. The ViewModel field must be set in onAttach
 * before onCreateView reads it.
 */
package com.aa.android.instantupsell.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.aa.android.analytics.AAnalytics
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.adapter.MessagesAdapter
import com.aa.android.instantupsell.adapter.SectionsAdapter
import com.aa.android.instantupsell.databinding.ConfirmationFragmentBinding
import com.aa.android.instantupsell.model.InstantUpsellBaggageInfo
import com.aa.android.instantupsell.utils.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.viewmodel.ConfirmationViewModel
import com.aa.android.themes.AmericanFragment
import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutType
import com.aa.android.widget.callout.CalloutViewModelFactory

class ConfirmationFragment : AmericanFragment() {
    private lateinit var mBinding: ConfirmationFragmentBinding
    private lateinit var viewModel: ConfirmationViewModel

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        activity?.run{
            // With the activity as owner, this returns the instance the hosting activity already
            // created and fed with extras; if activity is null the field stays uninitialized.
            viewModel = ViewModelProviders.of(this).get(ConfirmationViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.confirmation_fragment, container, false)
        mBinding.lifecycleOwner = this
        mBinding.baggageViewModel = viewModel
        // Requested before the observers are registered; LiveData hands its latest value to an
        // observer once it becomes active, so a result set in between is still delivered.
        viewModel.getBaggageData()
        viewModel.instantUpsellBaggageInfo?.observe(viewLifecycleOwner, Observer { info ->
            loadSuccessMessage()
            mBinding.baggageInfo = info
            loadMessages()
            loadSectionsBaggageData()
        })

        // The Boolean value is not inspected; any emission shows the success banner and then the
        // default error callout.
        viewModel.baggageResponseError?.observe(viewLifecycleOwner, Observer<Boolean> { t->
            loadSuccessMessage()
            loadErrorMessages()
        })

        // Read synchronously at creation, so analytics gets the first message text only if data is
        // already present; a null info or null message list yields an empty string.
        val infoText = (viewModel.instantUpsellBaggageInfo.value)?.messages?.get(0)?.text ?: ""

        AAnalytics.trackAction(activity, "Confirmation", InstantUpsellAnalyticsHelper.generateIUConfirmationAnalyticsData(infoText, viewModel.purchasableAnalyticsProducts))
        return mBinding.root
    }

    /**
     * Rebuilds the messages list from the ViewModel's current value, creating a fresh layout
     * manager and adapter on each call; does nothing when the info or its messages are null.
     */
    fun loadMessages() {

        (viewModel.instantUpsellBaggageInfo.value as InstantUpsellBaggageInfo?)?.let {
            it.messages?.let { confirmationMessage ->
                mBinding.messagesRecycler.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = MessagesAdapter(confirmationMessage)
                }
            }
        }
    }

    private fun loadSuccessMessage() {
        val calloutModel = CalloutViewModelFactory()
                .createStandardMessageCallout(CalloutType.SUCCESS,
                        CalloutMessageType.MessageAndBody("You\u2019ve been upgraded",
                                "We'll email your confirmation and receipt shortly."))
        mBinding.successBanner.updateContent(calloutModel)
        mBinding.successBanner.visibility = View.VISIBLE
    }

    private fun loadErrorMessages() {
        // Opens the checked bag policy link in a browser
        val linkClickListener: (Context) -> Unit = {
            _: Context ->
            viewModel.checkedBagPolicyLink?.let { link ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(link)
                // The Context passed by the callout is ignored; the fragment's own context starts
                // the view intent, and nothing happens if the fragment is detached or the link is
                // null.
                context?.let { it.startActivity(intent) }
            }
        }
        val calloutModel = CalloutViewModelFactory()
                .createStandardMessageCallout(CalloutType.ERROR,
                        CalloutMessageType.MessageAndCallToAction(
                                getString(R.string.confirmation_screen_default_error_message),
                                getString(R.string.confirmation_screen_default_callout_link)
                        ),
                        0,
                        0,
                        linkClickListener
                )
        mBinding.defaultErrorBanner.updateContent(calloutModel)
        mBinding.defaultErrorBanner.visibility = View.VISIBLE
    }

    /**
     * Same pattern as loadMessages, but both baggage and its sections must be non-null before the
     * sections list is bound.
     */
    fun loadSectionsBaggageData() {
        (viewModel.instantUpsellBaggageInfo.value as InstantUpsellBaggageInfo?)?.baggage?.let {
            it.sections?.let { sections ->
                mBinding.sectionsRecycler.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = SectionsAdapter(sections)
                }
            }
        }
    }
}
