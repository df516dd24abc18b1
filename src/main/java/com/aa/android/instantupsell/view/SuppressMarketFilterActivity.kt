/*
 * Shows a settings screen with one toggle backed by SuppressMarketFilterViewModel. onCreate reads
 * the stored value into the switch, then attaches a listener that saves each change. Because the
 * value is set before the listener is attached, loading it does not trigger a save. Leaving by
 * back press runs finishAfterTransition, which adds a slide-right exit animation.
 */
package com.aa.android.instantupsell.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.databinding.ActivitySuppressMarketFilterBinding
import com.aa.android.instantupsell.viewmodel.SuppressMarketFilterViewModel
import com.aa.android.themes.AmericanActivity

class SuppressMarketFilterActivity : AmericanActivity() {

    private lateinit var mBinding: ActivitySuppressMarketFilterBinding
    private lateinit var mViewModel: SuppressMarketFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_suppress_market_filter, null, false)
        setContentView(mBinding.root)
        setSupportActionBar(toolbar)
        toolbar.title = getString(R.string.suppressMarketFiltersPageTitle)
        mViewModel = ViewModelProviders.of(this).get(SuppressMarketFilterViewModel::class.java)
        mBinding.filtersButton.isChecked = mViewModel.getMarketFilters()
        mBinding.filtersButton.setOnCheckedChangeListener { _, checked -> mViewModel.saveMarketFilters(checked) }
    }

    override fun finishAfterTransition() {
        super.finishAfterTransition()
        // This screen slides out to the right while the screen underneath stays in place.
        overridePendingTransition(R.anim.slide_stay, R.anim.slow_slide_right_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishAfterTransition()
    }
}
