/*
 * Shows the instant upsell confirmation screen. onCreateView inflates the data-bound layout, gets
 * the activity-scoped ConfirmationViewModel, asks it for baggage data and reports a screen view to
 * analytics. When baggage info arrives, the observer shows the success banner, binds the model to
 * the layout and fills two recyclers, one with messages and one with baggage sections. When the
 * error LiveData emits, the success banner is shown together with an error callout whose action
 * opens the checked bag policy link. Every load method reads mBinding and viewModel, so they may
 * run only after onCreateView has set both.
 */
package com.aa.android.instantupsell.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.ConfirmationFragmentBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.instantupsell.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.model.InstantUpsellBaggageInfo
import com.aa.android.instantupsell.ui.viewmodel.ConfirmationViewModel
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutType
import com.aa.android.widget.callout.CalloutViewModelFactory
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ConfirmationFragment : AmericanFragment(), Injectable {

    /**
     * Set by inflation in onCreateView; the load methods write banners and adapters into it.
     */
    private lateinit var mBinding: ConfirmationFragmentBinding
    /**
     * Taken from the host activity's ViewModelProvider, so it is the same instance that provider
     * returns to anything else in that activity.
     */
    private lateinit var viewModel: ConfirmationViewModel

    /**
     * Must be injected before onCreateView, which uses it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun loadErrorMessages() {
        // Error text plus the text of a call-to-action link, both from string resources.
        val calloutMessageType: CalloutMessageType = CalloutMessageType.MessageAndCallToAction(
            getString(R.string.confirmation_screen_default_error_message),
            getString(R.string.confirmation_screen_default_callout_link)
        )

        val message = CalloutViewModelFactory().createStandardMessageCallout(
            CalloutType.ERROR,
            calloutMessageType,
            0,
            0,
            presentationAction = {
                // click the callout
                viewModel.getCheckedBagPolicyLink()?.let {
                    // Runs only when the view model returns a link, and ACTION_VIEW lets the
                    // system choose the app that opens it; with a null link, or with no context,
                    // the click does nothing.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(it)
                    context?.startActivity(intent)
                }
            }
        )
        // The error banner becomes visible only here, so it appears only after the error LiveData
        // emits.
        mBinding.defaultErrorBanner.updateContent(message)
        mBinding.defaultErrorBanner.visibility = View.VISIBLE
    }

    /**
     * Unlike the error callout, this text is literal and not from resources.
     */
    private fun loadSuccessMessage() {
        val successCalloutMessageType =
            CalloutMessageType.MessageAndBody("You’ve been upgraded",
                "We'll email your confirmation and receipt shortly.")

        val successMessage = CalloutViewModelFactory().createStandardMessageCallout(
            CalloutType.SUCCESS,
            successCalloutMessageType
        )
        mBinding.successBanner.updateContent(successMessage)
        mBinding.successBanner.visibility = View.VISIBLE
    }

    /**
     * Reads the LiveData's current value, not the observer argument, so when the observer calls
     * it, it sees the model that just arrived. A null model or null messages leaves the recycler
     * untouched, while an empty list sets an adapter with no rows.
     */
    fun loadMessages() {
        val baggageInfo =
            viewModel.instantUpsellBaggageInfo.value as InstantUpsellBaggageInfo?

        if (baggageInfo != null) {
            baggageInfo.messages?.let {
                mBinding.messagesRecycler.layoutManager =
                    LinearLayoutManager(mBinding.messagesRecycler.context)
                mBinding.messagesRecycler.adapter = MessagesAdapter(it)
            }
        }
    }

    /**
     * Needs the model, its baggage and that baggage's sections all non-null before the recycler
     * gets an adapter.
     */
    fun loadSectionsBaggageData() {
        val baggageInfo = viewModel.instantUpsellBaggageInfo.value

        if (baggageInfo != null) {
            baggageInfo.baggage?.sections?.let {
                mBinding.sectionsRecycler.layoutManager =
                    LinearLayoutManager(mBinding.sectionsRecycler.context)
                mBinding.sectionsRecycler.adapter = SectionsAdapter(it)

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment's container adds the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.confirmation_fragment,
            container,
            false
        )

        // Lets LiveData expressions in the layout update while this fragment is active.
        mBinding.lifecycleOwner = this

        activity?.let {
            viewModel = ViewModelProvider(it, viewModelFactory).get(
                ConfirmationViewModel::class.java
            )
        }

        // Must follow the view model lookup; the data asked for next is delivered through the
        // observers below.
        mBinding.baggageViewModel = viewModel
        viewModel.getBaggageData()

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids
        // stacking observers when the view is recreated. The binding is set before the recyclers
        // are filled.
        viewModel.instantUpsellBaggageInfo?.observe(
            viewLifecycleOwner,
            object : Observer<InstantUpsellBaggageInfo> {
                override fun onChanged(model: InstantUpsellBaggageInfo) {
                    loadSuccessMessage()
                    mBinding.baggageInfo = model
                    loadMessages()
                    loadSectionsBaggageData()
                }
            }
        )

        viewModel.baggageResponseError?.observe(
            viewLifecycleOwner,
            object : Observer<Boolean> {
                // The Boolean value is ignored: any emission, true or false, shows both the
                // success and the error banner.
                override fun onChanged(model: Boolean) {
                    loadSuccessMessage()
                    loadErrorMessages()
                }
            }
        )

        val screen = Screen.INSTANT_UPSELL_CONFIRMATION

        // Holds only the value present at this moment; if none exists yet, or it has no messages,
        // the text below is an empty string.
        val baggageInfo =
            viewModel.instantUpsellBaggageInfo.value as InstantUpsellBaggageInfo?
        val topLeftButtonText = baggageInfo?.messages?.get(0)?.text.orEmpty()

        val confirmationAnalyticsData =
            InstantUpsellAnalyticsHelper.generateIUConfirmationAnalyticsData(
                topLeftButtonText,
                viewModel.getPurchasableAnalyticsProducts()
            )
        // Runs once per view creation, so a recreated view reports another screen view.
        EventUtils.trackEvent(
            Event.ScreenView(
                screen,
                confirmationAnalyticsData
            )
        )
        return mBinding.root
    }
}
