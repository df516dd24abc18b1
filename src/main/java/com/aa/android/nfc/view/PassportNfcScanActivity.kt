/*
 * Runs a passport NFC chip scan. It reads the launch extras into a shared PassportNfcScanViewModel
 * and passes IsoDep tags from foreground dispatch to the view model. It then swaps between a
 * scanning fragment and a completion fragment as the view model's scanState changes. Foreground
 * dispatch is turned on in onResume only when the view model asks for a chip, and turned off in
 * onPause. Each state change is logged as an analytics event when the view model builds a
 * non-empty payload, and back press finishes with result code 11 and a CANCEL detail bundle.
 */
package com.aa.android.nfc.view

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.international.R
import com.aa.android.international.databinding.PassportNfcScanActivityLayoutBinding
import com.aa.android.nfc.model.NfcScanAttemptDetail
import com.aa.android.nfc.model.PassportNfcScanState
import com.aa.android.nfc.viewmodel.PassportNfcScanViewModel
import com.aa.android.ui.american.view.AmericanActivity

@StabilityInferred(parameters = 0)
class PassportNfcScanActivity : AmericanActivity(), Injectable {
    lateinit var viewModel: PassportNfcScanViewModel

    lateinit var binding: PassportNfcScanActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created here first, with the activity's factory; the fragments later
        // ask ViewModelProvider for the same class on this activity and so get this same instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PassportNfcScanViewModel::class.java)

        // The binding is inflated without a parent because its root becomes the whole content view
        // on the next step.
        DataBindingUtil.inflate<PassportNfcScanActivityLayoutBinding>(layoutInflater, R.layout.passport_nfc_scan_activity_layout, null, false)
            .also {
                binding = it
            }

        setContentView(binding.root)

        val intent = intent
        if (intent != null) {
            viewModel.parseExtras(intent)
        }
        setupObservers()
    }

    private fun startNfcSearch() {
        val adapter = NfcAdapter.getDefaultAdapter(this)
        if (adapter != null) {

            // Only tags that expose IsoDep, the ISO 14443-4 transport that passport chips use, are
            // dispatched.
            val techList = arrayOf(
                arrayOf(
                    IsoDep::class.java.name
                )
            )
            val intent = Intent(this.applicationContext, PassportNfcScanActivity::class.java)
            // SINGLE_TOP makes the system send the tag intent to this running instance through
            // onNewIntent instead of starting a new activity.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            // FLAG_MUTABLE lets the system add the tag extras to this intent when it fires.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE

            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                flags
            )

            val filter = arrayOf(
                IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
            )

            // While this activity is in the foreground it gets matching tags first; this call must
            // be paired with disableForegroundDispatch in onPause.
            adapter.enableForegroundDispatch(this, pendingIntent, filter, techList)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val tag = intent.extras?.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)
            // This holds the IsoDep class name when the tag lists it and null otherwise, so a tag
            // without IsoDep, or an intent with no tag, is ignored.
            val isNfcTypeA = tag?.techList?.find { it == IsoDep::class.java.name }

            isNfcTypeA?.let {
                viewModel.scanPassport(tag)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Dispatch has to be enabled again on each resume because onPause turns it off.
        if (viewModel.shouldLookForNfcChip()) {
            startNfcSearch()
        }
    }

    fun setupObservers() {
        viewModel.scanState.observe(
            this,
            Observer<PassportNfcScanState> {
                val analyticsObject = viewModel.buildAnalyticsObject(it)
                if (analyticsObject.isNotEmpty()) {
                    EventUtils.trackEvent(Event.Log(LogType.PASSPORT_SCAN_STATE_CHANGED, analyticsObject))
                }

                // READY starts the attempt timer and shows the scanning fragment; COMPLETE_SUCCESS
                // or any error state stops the timer and shows the completion fragment; any other
                // state changes nothing here.
                if (it == PassportNfcScanState.READY) {
                    viewModel.startScanAttemptDurationTimer()
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_up_in, R.anim.slide_down_out)
                        .replace(
                            R.id.passport_nfc_scan_content,
                            PassportNfcScanFragment()
                        ).commit()
                } else if (it == PassportNfcScanState.COMPLETE_SUCCESS || it.isError()) {
                    viewModel.endScanAttemptDurationTimer()
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_up_in, R.anim.slide_down_out)
                        .replace(
                            R.id.passport_nfc_scan_content,
                            PassportNfcScanCompleteFragment()
                        ).commit()
                }
            }
        )
    }

    override fun onBackPressed() {
        // This sets the detail on the shared COMPLETE_ERROR_DEFAULT constant itself, so any code
        // that later reads that state's scanAttemptDetail sees CANCEL.
        PassportNfcScanState.COMPLETE_ERROR_DEFAULT.scanAttemptDetail = NfcScanAttemptDetail.CANCEL
        viewModel.updateState(
            PassportNfcScanState.COMPLETE_ERROR_DEFAULT
        )
        viewModel.endScanAttemptDurationTimer()
        val dataIntent = Intent()
        val data = viewModel.buildPassportDetailBundle(NfcScanAttemptDetail.CANCEL)
        dataIntent.putExtras(data)
        // Result code 11 is the same code the scanning fragment's onCancel sends, so both cancel
        // paths return the same result.
        setResult(11, dataIntent)
        super.onBackPressed()
    }
}
