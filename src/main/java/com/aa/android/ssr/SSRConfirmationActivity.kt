/*
 * Shows a confirmation screen for the SSR codes passed in and relays user actions to
 * SSRConfirmationViewModel. onCreate binds the layout, creates the view model, copies the intent
 * extras into its LiveData fields and then asks it to fetch data, so the extras must be parsed
 * first. Button taps call the view model, and observers turn its LiveData events into dialogs, a
 * progress indicator or closing the screen. The screen finishes with RESULT_OK only when a
 * call-to-action URL contains FlightCard.
 */
package com.aa.android.ssr

import android.app.Activity
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.SsrConfirmationBinding
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.webview.WebViewActivity
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.widget.multimessage.view.MultiMessageDialog

@StabilityInferred(parameters = 0)
class SSRConfirmationActivity : AmericanActivity(), Injectable {
    private lateinit var binding: SsrConfirmationBinding
    lateinit var viewModel: SSRConfirmationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; its root then becomes the content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.ssr_confirmation, null, false)
        setContentView(binding.root)
        // viewModelFactory is not declared here, so it comes from a supertype; the provider keeps
        // one view model per activity across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[SSRConfirmationViewModel::class.java]
        // Runs before fetchData so the fetch sees the booking values; with no extras, the fields
        // keep whatever the view model starts with.
        intent.extras?.let {
            parseExtras(it)
        }
        viewModel.fetchData()
        binding.viewModel = viewModel
        // Needed for the layout's LiveData bindings to update while the activity is active.
        binding.lifecycleOwner = this
        binding.confirmButton.setOnClickListener {
            viewModel.updateSSR()
        }
        binding.url.setOnClickListener {
            // Opens the URL of the review modal's first button, if any
            viewModel.ssrOptionsDetails.value?.reviewModal?.buttons?.firstOrNull()?.url?.let {
                showWebView(it)
            }
        }

        // Each emitted model opens a dialog tagged ssr-dialog in a new fragment transaction.
        viewModel.ssrPopup.observe(
            this,
            object : Observer<MultiMessageModel> {
                override fun onChanged(model: MultiMessageModel) {
                    val transaction: FragmentTransaction =
                        supportFragmentManager.beginTransaction()
                    MultiMessageDialog.createAndShowDialog(
                        transaction,
                        model,
                        "ssr-dialog"
                    )
                }
            }
        )

        viewModel.ssrPopupCtaButtonTappedUrl.observe(
            this,
            object : Observer<String?> {
                override fun onChanged(url: String?) {
                    // A null URL does nothing.
                    url?.let { showNativeFlow(url) }
                }
            }
        )

        // Error dialogs use their own tag, so they are told apart from the ssr-dialog popup.
        viewModel.genericErrorMessageModel.observe(
            this,
            object : Observer<MultiMessageModel> {
                override fun onChanged(model: MultiMessageModel) {
                    val transaction: FragmentTransaction =
                        supportFragmentManager.beginTransaction()
                    MultiMessageDialog.createAndShowDialog(
                        transaction,
                        model,
                        "ssr-generic-error-dialog"
                    )
                }
            }
        )

        viewModel.genericErrorCtaButtonTapped.observe(
            this,
            object : Observer<String> {
                override fun onChanged(url: String) {
                    showNativeFlow(url)
                }
            }
        )

        viewModel.loadingDialogVisibility.observe(
            this,
            object : Observer<Boolean> {
                // True shows a loading progress dialog and false dismisses it.
                override fun onChanged(isVisible: Boolean) {
                    if (isVisible) {
                        dialogs.showProgressDialog(
                            this@SSRConfirmationActivity,
                            getString(R.string.loading),
                        )
                    } else {
                        dialogs.dismissProgressDialog(
                            this@SSRConfirmationActivity
                        )
                    }
                }
            }
        )

        // Called after every observer is registered.
        viewModel.trackScreenView()
    }

    private fun showWebView(url: String) {
        startActivity(
            WebViewActivity.IntentBuilder(this)
                .setURI(url)
                .build()
        )
    }

    private fun showNativeFlow(url: String) {
        // Any other URL is ignored and the screen stays open.
        if (url.contains("FlightCard")) {
            // Finish activity with resultCode=ok
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * A missing string key leaves null in its field, and the slice index falls back to 0 through
     * getInt's default.
     */
    fun parseExtras(extras: Bundle) {
        viewModel.recordLocator.value = extras.getString("com.aa.android.pnr")
        viewModel.ssrCodes.value = extras.getStringArrayList("com.aa.android.ssrCodes")
        viewModel.passengerId.value = extras.getString("com.aa.android.extra.traveler.id")
        viewModel.sliceIndex.value = extras.getInt("com.aa.android.slice")
        viewModel.transactionId.value = extras.getString("com.aa.android.transactionId")
    }
}
