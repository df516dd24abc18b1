/*
 * Runs the ready-to-fly passenger detail flow. onCreate gets the status view model, lets it read
 * the intent extras and binds it to the layout. On a fresh start it shows the vaccine
 * questionnaire if the traveller's attestation form was submitted, and the attestation disclosure
 * otherwise. Later screens replace each other in one container and are pushed onto the back stack.
 * Permission results go to the view model, and a finished document upload ends the activity with
 * RESULT_OK.
 */
package com.aa.android.readytotravelhub.view

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.ActivityRtfPassengerDetailBinding
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.ui.american.view.AmericanFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class ReadyToFlyHubPassengerActivity : AmericanActivity(), Injectable, HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var viewModel: ReadyToFlyHubPassengerStatusViewModel
    private lateinit var binding: ActivityRtfPassengerDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are parsed before binding and before travellerId is read for the screen
        // choice below.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReadyToFlyHubPassengerStatusViewModel::class.java).also {
            it.parseExtras(intent)
        }
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_rtf_passenger_detail, null, false)
        binding.apply {
            viewModel = this@ReadyToFlyHubPassengerActivity.viewModel
            lifecycleOwner = this@ReadyToFlyHubPassengerActivity
        }
        setContentView(binding.root)
        setListeners()

        // After recreation the fragment manager restores the current fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            if (ReadyToTravelHubManager.isAttestationFormSubmitted(viewModel.travellerId)) {
                launchReadyToFlyHubScreen("com.aa.android.action.vaccine_questionare", ReadyToFlyPassengerVaccineFragment.newInstance())
            } else {
                launchReadyToFlyHubScreen("com.aa.android.action.attestation_disclosure", ReadyToTravelAttestationDisclosureFragment.newInstance())
            }
        }
    }

    @Suppress("MissingSuperCall")
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The request code is set last, so anything reacting to it finds the arrays already
        // stored.
        viewModel.apply {
            permissionsArray = permissions
            permissionsGrantResults = grantResults
            permissionsRequestCode.value = requestCode
        }
    }

    /**
     * The first screen is itself a back stack entry, so popping it would leave an empty container;
     * with one entry left the activity finishes instead.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("com.aa.android.action.upload_screen")
        if (fragment is ReadyToTravelHubUploadReportsFragment) {
            (fragment).launchBackButtonDialog()
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    fun setListeners() {
        // Only a true value finishes the activity; false emissions change nothing.
        viewModel.documentsUploaded.observe(this) { isUploadCompleted ->
            if (isUploadCompleted) {
                setResult(Activity.RESULT_OK, null)
                finish()
            }
        }
    }

    /**
     * The tag lets onBackPressed find the upload screen, and every call adds one back stack entry.
     */
    fun launchReadyToFlyHubScreen(tag: String, fragment: AmericanFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.rtf_hub_content, fragment, tag)
            .addToBackStack(null)
            .commit()
    }
}
