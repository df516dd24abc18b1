/*
 * Shows the end of a scan and, once the view model reports that its completion display timer is
 * done, returns the scan outcome to the host activity and closes it. It reuses the activity-scoped
 * PassportNfcScanViewModel and starts the completion timer itself. It acts on the timer flag
 * together with the current scan state. The view model maps that state to a result code, and a
 * code of -1 keeps the activity open.
 */
package com.aa.android.nfc.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aa.android.international.R
import com.aa.android.international.databinding.PassportNfcScanCompleteFragmentLayoutBinding
import com.aa.android.nfc.model.PassportNfcScanState
import com.aa.android.nfc.viewmodel.PassportNfcScanViewModel
import com.aa.android.ui.american.view.AmericanFragment

@StabilityInferred(parameters = 0)
class PassportNfcScanCompleteFragment : AmericanFragment() {

    lateinit var viewModel: PassportNfcScanViewModel
    lateinit var binding: PassportNfcScanCompleteFragmentLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(activity) with no factory returns the instance the host activity
        // already created, so this fragment shares scan state with it.
        activity?.let { activity ->
            viewModel = ViewModelProvider(activity).get(PassportNfcScanViewModel::class.java)
        }
        DataBindingUtil.inflate<PassportNfcScanCompleteFragmentLayoutBinding>(
            inflater,
            R.layout.passport_nfc_scan_complete_fragment_layout,
            container,
            false
        )
            .also {
                binding = it
            }
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setupView()
        return binding.root
    }

    fun setupView() {
        // Each value of completionModalViewIsDone registers a scanState observer that captures
        // that value, so a result is sent only by an observer registered after the flag became
        // true.
        viewModel.completionModalViewIsDone.observe(this, Observer<Boolean> { timerIsDone ->
            viewModel.scanState.observe(this, object : Observer<PassportNfcScanState> {
                override fun onChanged(scanState: PassportNfcScanState) {
                    if (timerIsDone) {
                        val resultCode = viewModel.getResultCodeFromScanState(scanState)
                        if (scanState == PassportNfcScanState.COMPLETE_SUCCESS) {
                            // Only a successful scan stops the completion timer here; error states
                            // leave it running.
                            viewModel.endCompletionModalViewTimer()
                        }
                        if (resultCode != -1) {
                            val data = viewModel.buildPassportDetailBundle(scanState.scanAttemptDetail)
                            val dataIntent = Intent()
                            dataIntent.putExtras(data)
                            activity?.setResult(resultCode, dataIntent)
                            activity?.finish()
                        }
                    }
                }
            })
        })
        viewModel.startCompletionModalViewTimer()
    }
}
