/*
 * Shows one page of a ready-to-travel hub feed, chosen by the index that newInstance puts in the
 * arguments. onCreateView reads that index and gets a view model shared across the host activity.
 * It then observes three LiveData streams: one builds the RecyclerView adapter, one swaps in
 * refreshed items, and one inflates a banner for the matching slice. onResume reads the current
 * banner list and sends screen-view and error analytics for the same index. onCreateView must run
 * first, because onResume uses the lateinit viewModel.
 */
package com.aa.android.readytotravelhub.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.FragmentReadyToTravelHubBinding
import com.aa.android.databinding.ReadyToTravelHubBannerBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.readytotravelhub.adapter.ReadyToTravelHubAdapter
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel
import com.aa.android.ui.american.view.AmericanFragment
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class ReadyToTravelHubFragment : AmericanFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: FragmentReadyToTravelHubBinding
    lateinit var viewModel: ReadyToTravelHubViewModel
    private lateinit var travelHubAdapter: ReadyToTravelHubAdapter
    /**
     * Bundle key that newInstance writes the page index under and onCreateView reads it back from.
     */
    private val EXTRAS_KEY_INDEX = "RtthFeedIndexKey"
    /**
     * -1 means no page is selected, and every observer and onResume then does nothing.
     */
    private var index = -1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The adapter is redrawn only for request code 993 with RESULT_OK; any other result is
        // ignored.
        if (requestCode == 993) {
            if (resultCode == Activity.RESULT_OK) {
                travelHubAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ready_to_travel_hub, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // If there are no arguments at all, the index falls back to -1.
        index = arguments?.getInt(EXTRAS_KEY_INDEX) ?: -1
        activity?.apply {
            // The view model is scoped to the activity, not the fragment, so every hub page in
            // that activity shares the same LiveData lists.
            viewModel = ViewModelProvider(this, viewModelFactory).get(ReadyToTravelHubViewModel::class.java)
            viewModel.adaptersContent.observe(viewLifecycleOwner, Observer {
                val adaptersMap = it
                if (index != -1) {
                    // This is a bounds check. For example, index 2 needs a size of at least 3,
                    // otherwise the emission is skipped and no adapter is set.
                    if (adaptersMap.size >= index + 1) {
                        val adapterItems = adaptersMap[index]
                        // A new adapter is built on every emission, with the activity as its
                        // context and the page index passed through.
                        travelHubAdapter = ReadyToTravelHubAdapter(this, viewModel, index)
                        travelHubAdapter.dataSet = adapterItems
                        binding.readyToTravelHubRecycler.apply {
                            layoutManager = LinearLayoutManager(context)
                            adapter = travelHubAdapter
                        }
                    }
                }
            })
            viewModel.refreshAdaptersContent.observe(viewLifecycleOwner, Observer { freshAdaptersMap ->
                if (index != -1) {
                    if (freshAdaptersMap.size >= index + 1) {
                        val freshDataSet = freshAdaptersMap[index]
                        // The old list is emptied before the fresh one replaces it, and then the
                        // whole list is redrawn.
                        travelHubAdapter.dataSet.clear()
                        travelHubAdapter.dataSet = freshDataSet
                        travelHubAdapter.notifyDataSetChanged()
                    }
                }
            })
        }
        viewModel.bannerContents.observe(viewLifecycleOwner, Observer { slices ->
            if (index != -1) {
                if (slices != null) {
                    if (slices.size >= index + 1) {
                        val slice = slices[index]
                        // The banner is inflated against bannerContent for layout params but not
                        // attached, so addView below attaches it.
                        val reservationBinding: ReadyToTravelHubBannerBinding =
                            DataBindingUtil.inflate(
                                layoutInflater,
                                R.layout.ready_to_travel_hub_banner,
                                binding.bannerContent, false
                            )
                        reservationBinding.reservationDetails = ReadyToTravelHubUtil.createReservationDetails(slice)
                        reservationBinding.travelCueInteractor = ReadyToTravelHubUtil.createEmptyInteractor()
                        binding.bannerContent.apply {
                            // Each emission that passes the checks appends one more banner view to
                            // the container.
                            addView(reservationBinding.root)
                            // The container is made visible on its next message-queue pass, after
                            // the added view is queued.
                            post {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This uses whatever banner list is current and does nothing if there is none yet or the
        // index is out of range.
        viewModel.bannerContents.value?.takeIf {
            index != -1 && index + 1 <= it.size
        }?.let {
            val feedItem = it[index]
            var analyticsData: Map<String, String>? = null

            // analyticsSection takes precedence, and analytics is used only when it is null. The
            // position is one-based, so index 0 is sent as "1".
            feedItem.analyticsSection?.let { analytics ->
                analyticsData = analytics.let {
                    ReadyToTravelHubUtil.createRTFAnalyticsData(it.labelTwo, it.labelThree, it.routeType, (index + 1).toString())
                }
            } ?: run {
                feedItem.analytics?.let { analytics ->
                    analyticsData = ReadyToTravelHubUtil.createReadyToFlyData(analytics, (index + 1).toString())
                }
            }

            // No screen view is tracked when neither analytics source is present.
            analyticsData?.let { data ->
                EventUtils.trackEvent(Event.ScreenView(Screen.READY_TO_FLY, data))
            }

            // One error screen view is sent for each subsection that has an error. The fallback
            // code is used when error.code is null.
            feedItem.sections.forEach { section ->
                section.subsections.forEach {
                    it.error?.let { error ->
                        val errorCode = error.code ?: "INFCODE130"
                        EventUtils.trackEvent(
                            Event.ScreenView(
                                Screen.READY_TO_FLY,
                                ReadyToTravelHubUtil.createGenericErrorDataWithChannel(
                                    "ready to fly",
                                    error.title,
                                    errorCode
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes newInstance to Java callers as a static method on the class.
         */
        @JvmStatic
        fun newInstance(index: Int): ReadyToTravelHubFragment {
            return ReadyToTravelHubFragment().apply {
                arguments = Bundle().apply {
                    // The index is stored as a boxed Integer, which getInt in onCreateView reads
                    // back as an Int.
                    putSerializable(EXTRAS_KEY_INDEX, index)
                }
            }
        }
    }

}
