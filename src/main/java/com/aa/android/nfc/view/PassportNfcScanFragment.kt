/*
 * Shows the scanning prompt while the chip is read. It plays an animated GIF through Glide, binds
 * the layout to the activity-scoped view model and to this fragment, and offers a cancel action.
 * Pausing stops the scan attempt timer. Cancel publishes a CANCEL error state, then finishes the
 * host activity with result code 11 and the passport detail bundle, just as the activity's back
 * press does.
 */
package com.aa.android.nfc.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.international.R
import com.aa.android.international.databinding.PassportNfcScanFragmentLayoutBinding
import com.aa.android.nfc.model.NfcScanAttemptDetail
import com.aa.android.nfc.model.PassportNfcScanState
import com.aa.android.nfc.viewmodel.PassportNfcScanViewModel
import com.aa.android.ui.american.view.AmericanFragment
import com.bumptech.glide.Glide

@StabilityInferred(parameters = 0)
class PassportNfcScanFragment : AmericanFragment() {

    lateinit var viewModel: PassportNfcScanViewModel

    lateinit var binding: PassportNfcScanFragmentLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no factory this finds the view model the host activity already created, so state
        // changes made here reach the activity's observers.
        activity?.let { activity -> viewModel = ViewModelProvider(activity).get(PassportNfcScanViewModel::class.java) }
        DataBindingUtil.inflate<PassportNfcScanFragmentLayoutBinding>(
            inflater,
            R.layout.passport_nfc_scan_fragment_layout,
            container,
            false
        )
            .also {
                binding = it
            }
        binding.lifecycleOwner = this
        // Setting this fragment on the binding lets the layout's binding expressions reach this
        // fragment's public methods.
        binding.fragment = this
        binding.viewModel = viewModel
        loadViews()
        return binding.root
    }

    fun loadViews() {
        Glide.with(this)
            .asGif()
            .load(R.raw.passport_nfc_scan)
            .into(binding.scanPassportGif)
    }

    override fun onPause() {
        super.onPause()
        // The attempt timer stops whenever the scanning screen leaves the foreground, not only
        // when a result is reached.
        viewModel.endScanAttemptDurationTimer()
    }

    fun onCancel() {
        // This changes the shared enum constant, so observers that read its scanAttemptDetail see
        // CANCEL.
        PassportNfcScanState.COMPLETE_ERROR_DEFAULT.scanAttemptDetail = NfcScanAttemptDetail.CANCEL
        viewModel.updateState(
            PassportNfcScanState.COMPLETE_ERROR_DEFAULT
        )
        viewModel.endScanAttemptDurationTimer()
        val dataIntent = Intent()
        val data = viewModel.buildPassportDetailBundle(NfcScanAttemptDetail.CANCEL)
        dataIntent.putExtras(data)
        activity?.setResult(11, dataIntent)
        activity?.finish()
    }
}
