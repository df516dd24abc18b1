/*
 * Hosts the upsell confirmation screen: it binds a ConfirmationViewModel scoped to this activity,
 * passes it the launching intent's extras, then adds ConfirmationFragment, which gets the same
 * activity-scoped instance, so both share its state. The done button closes with result code 701
 * and a slide-out animation.
 */
package com.aa.android.instantupsell.view

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders

import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.databinding.ActivityConfirmationBinding
import com.aa.android.instantupsell.viewmodel.ConfirmationViewModel
import com.aa.android.themes.AmericanActivity

class ConfirmationActivity : AmericanActivity() {

    private lateinit var mBinding: ActivityConfirmationBinding
    private lateinit var mViewModel: ConfirmationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate<ActivityConfirmationBinding>(layoutInflater, R.layout.activity_confirmation, null, false)
        setContentView(mBinding.root)
        mViewModel = ViewModelProviders.of(this).get(ConfirmationViewModel::class.java)
        mBinding.lifecycleOwner = this
        mBinding.baggageViewModel = mViewModel
        mBinding.doneButton.setOnClickListener { finishWithTransition() }
        // Extras are parsed before the fragment transaction is committed, and commit runs
        // asynchronously, so the fragment's views are created after this.
        mViewModel.parseExtras(intent.extras)
        addConfirmationContentFragment()
    }

    fun finishWithTransition() {
        setResult(701)
        overridePendingTransition(R.anim.slide_stay, R.anim.slow_slide_right_out)
        finish()
    }

    private fun addConfirmationContentFragment() {
        val fragment = ConfirmationFragment()
        supportFragmentManager
                .beginTransaction()
                .add(mBinding.confirmationContentFrameLayout.id, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack("fragment" + fragment.javaClass.simpleName)
                .commit()
    }

    /**
     * Does not call super, so the fragment's back stack entry is not popped; the activity finishes
     * directly and sets no result code here.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }
}
