/*
 * Hosts the instant upsell confirmation screen. It inflates a data-bound layout, reads the intent
 * extras into ConfirmationViewModel, adds ConfirmationFragment into a frame and reports the record
 * locator to InstantUpsellViewModel. The Done button finishes the screen and reopens the flight
 * card with a refresh request. Both view models come from the injected factory, so injection must
 * fill mViewModelFactory before onCreate reads it.
 */
package com.aa.android.instantupsell.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.ActivityConfirmationBinding
import com.aa.android.flightinfo.view.AAFlightcardActivity
import com.aa.android.instantupsell.ui.viewmodel.ConfirmationViewModel
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellViewModel
import com.aa.android.ui.american.view.AmericanActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ConfirmationActivity : AmericanActivity(), Injectable, HasSupportFragmentInjector {

    /**
     * Returned by supportFragmentInjector, so fragments hosted here, such as ConfirmationFragment,
     * can be injected.
     */
    @Inject lateinit var mDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var mViewModel : ConfirmationViewModel
    private lateinit var iuViewModel: InstantUpsellViewModel
    private lateinit var mBinding: ActivityConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent; setContentView on the next line attaches the root.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_confirmation, null, false)
        setContentView(mBinding.root)

        // Both lookups are scoped to this activity, so a configuration change gets back the same
        // instances.
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(ConfirmationViewModel::class.java)
        iuViewModel = ViewModelProvider(this, mViewModelFactory).get(InstantUpsellViewModel::class.java)

        // Lets lifecycle-aware values bound in the layout update with this activity's lifecycle.
        mBinding.lifecycleOwner = this
        mBinding.baggageViewModel = mViewModel
        mBinding.doneButton.setOnClickListener {
            finishWithTransition()
        }
        // Runs before the next two steps, which read itinerary from this view model.
        mViewModel.parseExtras(intent.extras)

        addConfirmationContentFragment()
        // A missing itinerary or locator sends an empty string instead of null.
        iuViewModel.processConfirmationSuccess(mViewModel.itinerary?.recordLocator ?: "")
    }

    override fun onBackPressed() {
        // Back finishes without setting a result and without reopening the flight card, unlike
        // Done.
        finishAfterTransition()
    }
    private fun addConfirmationContentFragment() {
        val fragment = ConfirmationFragment()
        supportFragmentManager.beginTransaction()
                .add(mBinding.confirmationContentFrameLayout.id, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack("fragmentConfirmationFragment")
                .commit()
    }

    /**
     * Sets the result and the slide-out animation first, because they must be in place when the
     * activity finishes.
     */
    fun finishWithTransition() {
        this.setResult(1)
        this.overridePendingTransition(R.anim.slide_stay, R.anim.slow_slide_right_out)
        finish()

        // relaunch the flight card activity and ask it to refresh its data
        val intent = Intent(this, AAFlightcardActivity::class.java)
        intent.action = "com.aa.android.action.flight_card"
        // With SINGLE_TOP, a flight card already at the top of the stack gets this intent in
        // onNewIntent instead of a new copy being created.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Uses the same empty-string fallback as onCreate; the names are passed as the view model
        // holds them.
        intent.putExtra("com.aa.android.pnr", mViewModel.itinerary?.recordLocator ?: "")
        intent.putExtra("com.aa.android.firstName", mViewModel.resFirstName)
        intent.putExtra("com.aa.android.lastName", mViewModel.resLastName)
        // Marks this as a non-guest reservation and asks the flight card to reload its data.
        intent.putExtra("com.aa.android.guestReservation", false)
        intent.putExtra("com.aa.android.do_refresh", true)

        this.startActivity(intent)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return mDispatchingAndroidInjector
    }

}
