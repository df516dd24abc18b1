/*
 * Shows an upgrade waitlist screen: it inflates a data-bound layout, hands the intent extras to
 * the view model, then wires swipe-to-refresh, a divided traveler list, a list-type spinner and
 * LiveData observers before sending a screen-view event. User actions (refresh, spinner choice) go
 * into the view model, and its LiveData comes back to fill the spinner, the selected list and its
 * travelers, the cleared message, the timestamp and the error banner. onCreate must assign binding
 * and viewModel before any setup method runs, because every one of them reads those lateinit
 * fields.
 */
package com.aa.android.upgrades.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.ActivityWaitlistBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.upgrades.model.LoadErrorType
import com.aa.android.upgrades.ui.viewmodel.WaitlistViewModel
import com.aa.android.util.CustomTypefaceSpan
import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutType
import com.aa.android.widget.callout.CalloutViewModelFactory
import kotlin.LazyThreadSafetyMode
import com.aa.android.R

class WaitlistActivity : AmericanActivity(), Injectable {
    /**
     * Created with the activity; its travelerList is replaced each time currentWaitlist emits a
     * non-null value.
     */
    private val waitlistAdapter = WaitlistAdapter()
    /**
     * Lazy because it needs the activity context. Its entries are cleared and refilled whenever
     * waitlistNameList emits.
     */
    private val spinnerAdapter: ArrayAdapter<String> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ArrayAdapter<String>(this, R.layout.waitlist_spinner_item).apply {
            setDropDownViewResource(R.layout.waitlist_spinner_dropdown_item)
        }
    }
    /**
     * The font is loaded only when a cleared message with a second line is first shown.
     */
    private val typeface: Typeface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Typeface.create(ResourcesCompat.getFont(applicationContext, R.font.americansans_medium), Typeface.NORMAL)
    }

    lateinit var binding: ActivityWaitlistBinding
    /**
     * Reading either lateinit field before onCreate assigns it throws.
     */
    lateinit var viewModel: WaitlistViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<ActivityWaitlistBinding>(
            layoutInflater, R.layout.activity_waitlist, null, false
        )
        // ViewModelProvider keeps the same WaitlistViewModel across configuration changes, so
        // initializeState runs again on that instance after each recreation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(WaitlistViewModel::class.java)
        viewModel.initializeState(intent.extras)
        binding.viewModel = viewModel
        // Without a lifecycle owner, layout expressions bound to LiveData would not update.
        binding.lifecycleOwner = this
        setContentView(binding.root)

        setupSwipeRefreshLayout()
        setupRecyclerView()
        setupWaitlistTypeSpinner()
        setupObservers()
        // Must follow initializeState, since the event reads viewModel.pathRequester.
        sendAnalytics()
    }

    override fun needsTranslucentStatusBar(): Boolean {
        return true
    }

    private fun setupSwipeRefreshLayout() {
        with(binding.swipeRefreshLayout) {
            setColorSchemeResources(R.color.american_stratosphere)
            // The indicator is only turned off through the isRefreshing observer, not here.
            setOnRefreshListener {
                viewModel.onRefresh()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupRecyclerView() {
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            val dividerDrawable = getDrawable(R.drawable.waitlist_divider)
            // If the drawable can't be loaded, the decoration keeps its default divider.
            dividerDrawable?.let {
                setDrawable(it)
            }
        }
        binding.waitlistRecyclerView.apply {
            addItemDecoration(divider)
            adapter = waitlistAdapter
        }
    }

    private fun setupWaitlistTypeSpinner() {
        with(binding.waitlistTypeSpinner) {
            adapter = spinnerAdapter
            // Spinner also reports programmatic setSelection changes here, so selections made by
            // the currentWaitlist observer are passed back to the view model as well.
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val currentItem = spinnerAdapter.getItem(position)
                    viewModel.onSpinnerItemSelected(currentItem as String)
                }

                // No action, so the view model keeps its current list.
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun setupObservers() {
        with(viewModel) {
            isRefreshing.observe(this@WaitlistActivity) { isRefreshing ->
                binding.swipeRefreshLayout.isRefreshing = isRefreshing
            }
            lastUpdatedDateAndTimePair.observe(this@WaitlistActivity) { lastUpdatedDateAndTime ->
                binding.lastUpdatedTime.text = getString(
                    R.string.Last_updated_on_date_at_time,
                    lastUpdatedDateAndTime.first,
                    lastUpdatedDateAndTime.second,
                )
            }
            waitlistNameList.observe(this@WaitlistActivity) { spinnerList ->
                spinnerAdapter.clear()
                spinnerAdapter.addAll(spinnerList)
            }
            currentWaitlist.observe(this@WaitlistActivity) { waitlist ->
                waitlist ?: return@observe
                binding.passengerListCardView.visibility = View.VISIBLE
                // waitlist.index must be a valid position in the names last added by the
                // waitlistNameList observer.
                binding.waitlistTypeSpinner.setSelection(waitlist.index)
                binding.waitlistTypeHeader.text = waitlist.listName
                waitlistAdapter.travelerList = waitlist.travelers
            }
            clearedMessagePair.observe(this@WaitlistActivity) { clearedMessage ->
                val firstMessage = clearedMessage.first.orEmpty()
                val secondMessage = clearedMessage.second.orEmpty()
                if (firstMessage.isEmpty() && secondMessage.isEmpty()) {
                    binding.clearedMessageGroup.visibility = View.GONE
                } else {
                    binding.clearedMessageGroup.visibility = View.VISIBLE
                    if (secondMessage.isEmpty()) {
                        binding.clearedMessageTextView.text = firstMessage
                    } else {
                        // First line in the medium typeface, second line below it in the default one
                        val spannableMessage = SpannableStringBuilder(firstMessage).apply {
                            // Given ("Cleared", "Seat 4A"), the span covers indices 0 to 7 in the
                            // medium font, and EXCLUSIVE_EXCLUSIVE stops "\nSeat 4A", which is
                            // appended after it, from taking the span. If the first part is empty,
                            // the span is zero-length and the text starts with a newline.
                            setSpan(
                                CustomTypefaceSpan(typeface), 0, firstMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            append("\n$secondMessage")
                        }
                        binding.clearedMessageTextView.text = spannableMessage
                    }
                }
            }
            loadErrorType.observe(this@WaitlistActivity) { errorType ->
                onError(errorType)
            }
        }
    }

    private fun onError(type: LoadErrorType) {
        when (type) {
            // After a failed first load there is no list to show, so the passenger card is hidden
            // along with the message.
            LoadErrorType.INITIAL_LOAD -> {
                updateErrorBannerMessage(R.string.waitlist_load_error_message)
                binding.passengerListCardView.visibility = View.GONE
            }
            // A failed refresh leaves the last loaded list visible and only shows the banner.
            LoadErrorType.REFRESH -> {
                updateErrorBannerMessage(R.string.waitlist_refresh_error_message)
            }
            // NONE is the only case that hides the banner once shown.
            LoadErrorType.NONE -> {
                binding.errorBannerCardView.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun updateErrorBannerMessage(@StringRes messageResource: Int) {
        // Builds an alert-style callout whose body is the resolved string, and replaces the
        // banner's content with it.
        val calloutViewModel = CalloutViewModelFactory().createStandardMessageCallout(
            CalloutType.ALERT, CalloutMessageType.BodyOnly(getString(messageResource)), 0, 0, null
        )
        binding.errorBanner.updateContent(calloutViewModel)
        binding.errorBannerCardView.visibility = View.VISIBLE
    }

    private fun sendAnalytics() {
        // Sent once per onCreate, so a recreated activity reports another screen view.
        EventUtils.trackEvent(
            Event.ScreenView(
                Screen.WAITLIST,
                mapOf(
                    "waitlistType" to viewModel.pathRequester.headerValue
                )
            )
        )
    }
}
