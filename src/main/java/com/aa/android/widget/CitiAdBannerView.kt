/*
 * Shows a fixed promotional banner as a LinearLayout and reports analytics for it when asked. At
 * construction it inflates its data-bound layout into itself, sets its background and fills three
 * text views from app strings. Analytics requests go to a view model, created only on the first
 * such request.
 */
package com.aa.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.aa.android.ui.american.R
import com.aa.android.ui.american.databinding.CitiAdBannerViewBinding
import com.aa.android.util.AppStringsManager
import com.aa.android.widget.viewmodel.CitiAdViewModel

class CitiAdBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Built directly with its constructor rather than through a ViewModelProvider.
     */
    private val mViewModel by lazy { CitiAdViewModel() }
    /**
     * Passing true attaches the inflated layout as a child of this view. It is declared before
     * init because initializers run in declaration order, so the binding already exists when init
     * sets the texts.
     */
    private val mBinding: CitiAdBannerViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.citi_ad_banner_view,
        this,
        true
    )

    init {
        setBackgroundResource(R.drawable.bg_citi_ad_banner_view)

        val header = AppStringsManager.getAppString("citiAdUnitHeader")
        val body = AppStringsManager.getAppString("citiAdUnitBody")
        val footer = AppStringsManager.getAppString("citiAdUnitFooter")

        mBinding.citiAdHeaderText.text = header
        mBinding.citiAdBodyText.text = body
        mBinding.citiAdFooterText.text = footer
    }

    /**
     * @return the correct Adobe Analytics key-value map for ad-presented events.
     */
    fun presentedAdAnalytics(): Map<String, Any> {
        // Passes the call to the view model and returns its map unchanged.
        return mViewModel.presentedAdAnalytics()
    }

}
