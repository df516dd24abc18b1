/*
 * Shows a standby banner with flight number, route and date inside a parent container. The static
 * updateView builds a StandbyBannerViewModel from passenger names and segments and asks it whether
 * to show the banner. It then reuses or adds the banner view and hands it the view model, whose
 * setter fills the inflated layout.
 */
package com.aa.android.upgrades.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.aa.android.R
import com.aa.android.databinding.ViewStandbyBannerBinding
import com.aa.android.model.reservation.SegmentData
import com.aa.android.upgrades.ui.viewmodel.StandbyBannerViewModel

import kotlin.jvm.JvmStatic

class StandbyBannerView : LinearLayout {

    /**
     * Every constructor does the same setup: it sets the fixed id that updateView looks up, full
     * width, wrapped height and vertical stacking. It then inflates the banner layout attached to
     * this view, which assigns the binding that the viewModel setter reads.
     */
    constructor(context: Context?) : super(context) {
        id = R.id.standbyBannerView
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        binding = ViewStandbyBannerBinding.inflate(LayoutInflater.from(this.context), this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        id = R.id.standbyBannerView
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        binding = ViewStandbyBannerBinding.inflate(LayoutInflater.from(this.context), this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        id = R.id.standbyBannerView
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        binding = ViewStandbyBannerBinding.inflate(LayoutInflater.from(this.context), this)
    }

    private val binding: ViewStandbyBannerBinding
    /**
     * The setter fills the views only when the model carries banner data; with null or no data,
     * the earlier texts and click listener stay in place.
     */
    var viewModel: StandbyBannerViewModel? = null
        set(viewModel) {
            field = viewModel
            if (viewModel != null && viewModel.standbyBannerData != null) {
                binding.flightNumber.text = context.getString(R.string.Flight_flightNumber, viewModel.standbyBannerData?.flightNumber)
                binding.originCode.text = viewModel.standbyBannerData?.originCode
                binding.destinationCode.text = viewModel.standbyBannerData?.destinationCode
                binding.flightDate.text = viewModel.standbyBannerData?.flightDate
                // The listener captures this view model, so a later assignment with data replaces
                // the click target.
                binding.clickableLayout.setOnClickListener {
                    viewModel.onBannerClicked()
                }
            }
        }

    companion object {
        /**
         * A new view model is built on each call. When it says show, a banner found by its fixed
         * id anywhere under parentView is reused; otherwise one is created and appended, so
         * repeated calls keep one banner. When it says hide, only parentView becomes GONE, and any
         * existing banner stays attached.
         */
        @JvmStatic
        fun updateView(
            parentView: ViewGroup,
            firstName: String,
            lastName: String,
            segmentData: SegmentData?,
            segments: MutableList<SegmentData>?
        ) {
            val standbyBannerViewModel = StandbyBannerViewModel(firstName, lastName, segmentData, segments)
            if (standbyBannerViewModel.showStandbyBanner()) {
                var standByBannerView = parentView.findViewById<StandbyBannerView?>(R.id.standbyBannerView)
                if (standByBannerView == null) {
                    standByBannerView = StandbyBannerView(parentView.context)
                    parentView.addView(standByBannerView)
                }
                standByBannerView.viewModel = standbyBannerViewModel
                parentView.visibility = View.VISIBLE
            } else {
                parentView.visibility = View.GONE
            }
        }
    }
}
