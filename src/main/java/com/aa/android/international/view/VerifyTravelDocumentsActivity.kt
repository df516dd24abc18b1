package com.aa.android.international.view

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.international.R
import com.aa.android.international.databinding.ActivityVerifyTravelDocumentsBinding
import com.aa.android.international.model.TravelerModel
import com.aa.android.international.viewModel.PassportStatusViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.dfm.DynamicModule
import com.aa.dfm.view.ModuleLoaderViewModel

/**
 * Verifies the travel documents of a reservation's passengers: lists them
 * ([SelectPassengerToVerifyFragment]), offers the ways to enter a passport
 * ([PassportVerifyOptionsFragment]), runs the photo scan from the image text parser module (loaded
 * on demand) and the passport validation screen, and returns RESULT_OK with the traveler list once
 * every passenger is done.
 */
class VerifyTravelDocumentsActivity : AmericanActivity(), Injectable {

    private lateinit var binding: ActivityVerifyTravelDocumentsBinding
    private lateinit var viewModel: PassportStatusViewModel
    private lateinit var moduleLoaderViewModel: ModuleLoaderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_travel_documents)
        // Shared with the fragments, which read and set the traveler context on it.
        viewModel = ViewModelProvider(this).get(PassportStatusViewModel::class.java)
        intent.extras?.let { viewModel.parseBundle(it) }
        moduleLoaderViewModel = ViewModelProvider(this, viewModelFactory).get(ModuleLoaderViewModel::class.java)
        binding.lifecycleOwner = this
        binding.moduleLoaderViewModel = moduleLoaderViewModel
        moduleLoaderViewModel.moduleReady.observe(this) { module ->
            if (module == DynamicModule.IMAGE_TEXT_PARSER) {
                startPhotoScan()
            }
        }
        if (savedInstanceState == null) {
            showFragment(SelectPassengerToVerifyFragment())
        }
    }

    /**
     * Loads the image text parser module if needed; the photo scan starts once it is ready.
     */
    fun onPhotoScanPassport() {
        moduleLoaderViewModel.loadModule(DynamicModule.IMAGE_TEXT_PARSER)
    }

    fun goToValidatePassportActivity(extras: Bundle? = null) {
        val intent = Intent(this, ValidatePassportActivity::class.java)
        intent.putExtras(viewModel.buildBundleForValidatePassportActivity())
        extras?.let { intent.putExtras(it) }
        startActivityForResult(intent, REQUEST_VALIDATE_PASSPORT)
    }

    fun succeedAndFinish() {
        setResult(RESULT_OK, viewModel.buildIntentToFinish())
        finish()
    }

    private fun startPhotoScan() {
        val intent = Intent()
        intent.setClassName(this, DynamicModule.IMAGE_TEXT_PARSER.className)
        intent.putExtras(viewModel.buildBundleForPhotoScanActivity())
        startActivityForResult(intent, PassportStatusViewModel.REQUEST_PASSPORT_SCAN)
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PassportStatusViewModel.REQUEST_PASSPORT_SCAN -> when (resultCode) {
                // The scanned passport goes to validation with the photo scan's extras.
                RESULT_OK -> goToValidatePassportActivity(data?.extras)
                PassportStatusViewModel.RESULT_MORE_OPTIONS -> showFragment(PassportVerifyOptionsFragment.newInstance())
            }
            REQUEST_VALIDATE_PASSPORT, REQUEST_PASSPORT_INPUT -> if (resultCode == RESULT_OK) {
                data?.getParcelableExtra<TravelerModel>(TravelerModel.extraKey)?.let {
                    viewModel.travelerContext = it
                }
                viewModel.completeTravelerContextVerifyDocs()
                if (viewModel.allDocsVerified() && viewModel.allDocsHaveS1()) {
                    succeedAndFinish()
                } else {
                    showFragment(SelectPassengerToVerifyFragment())
                }
            }
        }
    }

    companion object {
        private const val REQUEST_VALIDATE_PASSPORT = 791
        // The NFC input screen answers under the request code its bundle carries.
        private const val REQUEST_PASSPORT_INPUT = 790
    }
}
