/*
 * Hosts the auction tutorial dialog fragment in a full activity. It reads eligibility parameters
 * and an analytics context from the launching intent and passes them to the fragment declared in
 * its layout. It then reports a fixed result code, and closes on any touch of the tutorial's root
 * view. Dagger injects the fragment injector that the embedded fragments use.
 */
package com.aa.android.auction.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.di.Injectable
import com.aa.android.auction.R
import com.aa.android.auction.databinding.AuctionDialogFragmentActivityBinding
import com.aa.android.auction.model.VolunteerRequestParameters
import com.aa.android.ui.american.view.AmericanActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class AuctionDialogFragmentActivity : AmericanActivity(), Injectable, HasSupportFragmentInjector {
    companion object {
        /**
         * Result code returned to the caller, so it can tell that the tutorial was shown.
         */
        const val TUTORIAL_PRESENTED = 3
    }

    var binding: AuctionDialogFragmentActivityBinding? = null
    @Inject
    lateinit var mDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras keys are read from string resources, so the sender must put the values under
        // the same resource strings.
        val params: VolunteerRequestParameters? =
            intent.extras?.getParcelable(AALibUtils.get().getString(R.string.auction_eligibility_response_key))

        val analyticsContext =
            intent.extras?.getStringArrayList(AALibUtils.get().getString(R.string.auction_analytics_context_key))

        // The layout is inflated with no parent and attached later through setContentView(root).
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.auction_dialog_fragment_activity, null, false)
        binding?.run {
            // The safe cast gives null if no fragment of this type has this id, and then the
            // intent values are not passed on.
            val fragment: AuctionTutorialDialogFragment? =
                (supportFragmentManager.findFragmentById(R.id.tutorial_fragment) as? AuctionTutorialDialogFragment)

            fragment?.run {
                // Only non-null values are assigned, so the fragment keeps its own values for any
                // extras that are missing.
                params?.let { this.params = it }
                analyticsContext?.let { this.analyticsContext = it }
            }

            setContentView(root)
        }

        // The result is set on every creation, before any user action, so the caller receives it
        // however the activity is closed.
        setResult(TUTORIAL_PRESENTED)
    }

    override fun onStart() {
        super.onStart()
        binding?.run {
            // A touch anywhere on the tutorial's root view finishes the activity, and returning
            // false leaves the touch event unconsumed.
            tutorial?.rootView?.setOnTouchListener { _, _ ->
                finish()
                false
            }
        }
    }

    /**
     * Dagger's fragment injection calls this to inject the fragments in this activity.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return mDispatchingAndroidInjector
    }
}
