/*
 * Shows the result of a Citi card application. It reads the launching intent's extras into
 * CobrandViewModel, fills the title and message from that state, and logs a screen view with the
 * status code on each resume. The back button and the confirm button both end the screen the same
 * way: they return result code 920 when the view model reports success and 921 otherwise.
 */
package com.aa.android.cobrand.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.cobrand.R
import com.aa.android.cobrand.databinding.ActivityCobrandConfirmationCitiBinding
import com.aa.android.cobrand.viewmodel.CobrandViewModel
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.ui.american.view.AmericanActivity
import javax.inject.Inject

class CobrandConfirmationCitiActivity : AmericanActivity(), Injectable {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    lateinit var cobrandViewModel: CobrandViewModel

    private lateinit var mConfirmationBinding : ActivityCobrandConfirmationCitiBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mConfirmationBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_cobrand_confirmation_citi, null, true)
        cobrandViewModel = ViewModelProvider(this, viewModelProviderFactory).get(CobrandViewModel::class.java)

        setContentView(mConfirmationBinding.root)

        // Extras are parsed before setupViews because the title and message come from the parsed
        // state. With no extras, the view model is left as it is.
        intent.getExtras()?.let {
            cobrandViewModel.parseExtras(it)
        }

        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // A null status code is logged as an empty string.
        val statusCode = cobrandViewModel.applicationStatusCode() ?: ""
        EventUtils.trackEvent(Event.ScreenView(Screen.COBRAND_CITI_CONFIRMATION, mapOf("amr.error_code" to statusCode)))
    }

    /**
     * Back is overridden so that it also sets the result, rather than finishing without one.
     */
    override fun onBackPressed() {
        setApplicationStatusResultAndFinish()
    }

    private fun setApplicationStatusResultAndFinish() {
        setResult(if (cobrandViewModel.isSuccessfulApplication()) 920 else 921)
        finish()
    }

    private fun setupViews(){
        setTitle(getString(R.string.educationalToolbarTitle))
        mConfirmationBinding.cobrandConfirmationTitle.setText(cobrandViewModel.confirmationTitle())
        mConfirmationBinding.cobrandConfirmationMessage.setText(cobrandViewModel.confirmationMessage())
        mConfirmationBinding.cobrandConfirmationButton.setOnClickListener{
            setApplicationStatusResultAndFinish()
        }
    }
}
