/*
 * Offers the user three ways to verify a passport: camera scan, NFC chip reading, or manual
 * editing. onCreateView takes the activity-scoped PassportStatusViewModel, inflates the data-bound
 * layout and then configures the three option cards. Each card's click logs an analytics event and
 * then hands off: to the host activity, to a new activity launched by action string, or to a
 * Compose modal. Clicks cast requireActivity() to VerifyTravelDocumentsActivity, so the fragment
 * must be hosted there. The selected traveler is kept across recreation by saving its ID in
 * onSaveInstanceState and looking it up again in onCreateView.
 */
package com.aa.android.international.view

import androidx.compose.ui.ExperimentalComposeUiApi
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.international.R
import com.aa.android.international.databinding.FragmentPassportVerifyOptionsBinding
import com.aa.android.international.util.PassportAnalyticUtils
import com.aa.android.international.viewModel.PassportStatusViewModel
import com.aa.android.nav.NavUtils
import com.aa.android.nfc.manager.NfcScannerEligibilityChecker
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.dfm.DynamicModule
import kotlin.jvm.JvmStatic

@OptIn(ExperimentalComposeUiApi::class)
class PassportVerifyOptionsFragment : AmericanFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): PassportVerifyOptionsFragment {
            return PassportVerifyOptionsFragment()
        }
    }

    /**
     * Assigned in onCreateView, so every setup method and click handler below must run after that
     * point or they throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPassportVerifyOptionsBinding
    /**
     * Scoped to the activity through ViewModelProvider(requireActivity()), so this is the same
     * instance the host activity and its other fragments see.
     */
    private lateinit var viewModel: PassportStatusViewModel

    /**
     * Logs the click with the TRY_CAMERA_SCAN_AGAIN label first, then asks the host activity to
     * start the photo scan.
     */
    private fun onClickCameraEditMethod() {
        EventUtils.trackEvent(
            Event.ScreenView(
                Screen.PASSPORT_VERIFICATION_OPTIONS,
                PassportAnalyticUtils.buildTrackActionObject(
                    PassportAnalyticUtils.EventCategory.DYNAMIC_CONTENT,
                    PassportAnalyticUtils.EventName.PASSPORT_VERIFICATION,
                    PassportAnalyticUtils.EventAction.CLICK,
                    PassportAnalyticUtils.ScreenName.PASSPORT_VERIFICATION_OPTIONS,
                    PassportAnalyticUtils.EventLabel.TRY_CAMERA_SCAN_AGAIN
                )
            )
        )

        (requireActivity() as VerifyTravelDocumentsActivity).onPhotoScanPassport()
    }

    /**
     * Logs the click, resets the passport's swiped flag, then opens the manual-edit modal.
     */
    private fun onClickManualEditMethod() {
        EventUtils.trackEvent(
            Event.ScreenView(
                Screen.PASSPORT_VERIFICATION_OPTIONS,
                PassportAnalyticUtils.buildTrackActionObject(
                    PassportAnalyticUtils.EventCategory.DYNAMIC_CONTENT,
                    PassportAnalyticUtils.EventName.PASSPORT_VERIFICATION,
                    PassportAnalyticUtils.EventAction.CLICK,
                    PassportAnalyticUtils.ScreenName.PASSPORT_VERIFICATION_OPTIONS,
                    PassportAnalyticUtils.EventLabel.EDIT_MANUAL
                )
            )
        )
        // The flag is cleared only when it is currently true; a null traveler context or passport
        // skips this step, and the modal still opens.
        viewModel.travelerContext?.passport?.let {
            if (it.passportSwiped()) {
                it.setPassportSwiped(false)
            }
        }
        // setContent replaces any composition already in modalAlert, so each click shows a fresh
        // ModalCardPreview given the activity and the host view.
        binding.modalAlert.setContent {
            ModalCardPreview(
                requireActivity() as VerifyTravelDocumentsActivity,
                binding.modalAlert
            )
        }
    }

    private fun onClickNfcEditMethod() {
        EventUtils.trackEvent(
            Event.ScreenView(
                Screen.PASSPORT_VERIFICATION_OPTIONS,
                PassportAnalyticUtils.buildTrackActionObject(
                    PassportAnalyticUtils.EventCategory.DYNAMIC_CONTENT,
                    PassportAnalyticUtils.EventName.PASSPORT_VERIFICATION,
                    PassportAnalyticUtils.EventAction.CLICK,
                    PassportAnalyticUtils.ScreenName.PASSPORT_VERIFICATION_OPTIONS,
                    PassportAnalyticUtils.EventLabel.SCAN_WITH_NFC
                )
            )
        )
        // Starts the passport detail screen by action string with a bundle built by the view
        // model; this is reachable only when the NFC card got its listener.
        NavUtils.startActivity(
            "com.aa.android.action.passport_detail",
            viewModel.buildBundleForPassportNfcInputDataActivity()
        )
    }

    private fun setUpCameraEditMethodCardView() {
        // Loading the module's class by name is a probe: if it throws, the catch hides the whole
        // camera card. Any other exception later in this block also hides it. This is the only
        // card that shows the recommended badge.
        try {
            // Camera scan is only offered when the image text parser module can be loaded
            requireActivity().classLoader.loadClass(DynamicModule.IMAGE_TEXT_PARSER.className)
            binding.cameraScanCardView.methodTitle.text = getString(R.string.try_camera_scan_title)
            binding.cameraScanCardView.methodBody.text = getString(R.string.try_camera_scan_body)
            binding.cameraScanCardView.recommendedMethod.visibility = View.VISIBLE

            binding.cameraScanCardView.iconImageView.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_aileron_2_0_technology_mobile_camera_scan,
                    null
                )
            binding.cameraScanCardView.iconImageView.background
                .setTint(resources.getColor(R.color.iu_blue_benefits_text_color, null))
            binding.cameraScanCardView.root.setOnClickListener { onClickCameraEditMethod() }
            // Tags keyed on R.id.espresso give UI tests fixed string handles to find each view.
            binding.cameraScanCardView.methodTitle.setTag(R.id.espresso, "cameraScanCardViewMethodTitle");
            binding.cameraScanCardView.methodBody.setTag(R.id.espresso, "cameraScanCardViewMethodBody");
            binding.cameraScanCardView.recommendedMethod.setTag(R.id.espresso, "cameraScanCardViewRecommendedMethod");
            binding.cameraScanCardView.iconImageView.setTag(R.id.espresso, "cameraScanCardViewIconImageView");
            binding.cameraScanCardView.caret.setTag(R.id.espresso, "cameraScanCardViewCaret");
        } catch (e: Exception) {
            binding.cameraScanCardView.editMethodCardView.visibility = View.GONE
            e.toString()
        }
    }

    private fun setUpCardViews() {
        // Cards are set up in this order. The camera card's failures stay inside its own
        // try/catch, so the NFC and manual cards are configured either way.
        setUpCameraEditMethodCardView()
        setUpNfcEditMethodCardView()
        setUpManualEditMethodCardView()
    }

    private fun setUpManualEditMethodCardView() {
        binding.manualEditCardView.methodTitle.text = getString(R.string.manual_edit_title)
        binding.manualEditCardView.methodBody.text = getString(R.string.manual_edit_body)

        // The manual card is always visible and never marked recommended.
        binding.manualEditCardView.recommendedMethod.visibility = View.GONE
        binding.manualEditCardView.iconImageView.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_aileron_2_0_graphical_document_edit,
            null
        )
        binding.manualEditCardView.iconImageView.background
            .setTint(resources.getColor(R.color.iu_blue_benefits_text_color, null))
        binding.manualEditCardView.root.setOnClickListener { onClickManualEditMethod() }
        binding.manualEditCardView.methodTitle.setTag(R.id.espresso, "manualCardViewMethodTitle");
        binding.manualEditCardView.methodBody.setTag(R.id.espresso, "manualCardViewMethodBody");
        binding.manualEditCardView.recommendedMethod.setTag(R.id.espresso, "manualCardViewRecommendedMethod");
        binding.manualEditCardView.iconImageView.setTag(R.id.espresso, "manualCardViewIconImageView");
        binding.manualEditCardView.caret.setTag(R.id.espresso, "manualCardViewCaret");
    }

    private fun setUpNfcEditMethodCardView() {
        // NfcAdapter.getDefaultAdapter returns null on devices without NFC hardware, and the
        // checker receives that value. The application context from AALibUtils is used here
        // instead of the fragment's context.
        val nfcChecker = NfcScannerEligibilityChecker(NfcAdapter.getDefaultAdapter(AALibUtils.get().context))
        val nfcSupported = nfcChecker.isNfcSupported()
        // When NFC is unsupported the card is hidden and no click listener is attached, so the NFC
        // flow cannot start from this screen.
        if (nfcSupported) {
            binding.nfcCardView.editMethodCardView.visibility = View.VISIBLE
            binding.nfcCardView.methodTitle.text = getString(R.string.scan_with_nfc_reader_title)
            binding.nfcCardView.methodBody.text = getString(R.string.scan_with_nfc_reader_body)

            binding.nfcCardView.recommendedMethod.visibility = View.GONE
            binding.nfcCardView.iconImageView.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_aileron_2_0_technology_mobile_nfc_sensor,
                null
            )
            binding.nfcCardView.iconImageView.background
                .setTint(resources.getColor(R.color.iu_blue_benefits_text_color, null))
            binding.nfcCardView.root.setOnClickListener { onClickNfcEditMethod() }
        } else {
            binding.nfcCardView.editMethodCardView.visibility = View.GONE
        }

        // Tags are set in both branches, so tests can locate the NFC card even while it is hidden.
        binding.nfcCardView.methodTitle.setTag(R.id.espresso, "nfcCardViewMethodTitle");
        binding.nfcCardView.methodBody.setTag(R.id.espresso, "nfcCardViewMethodBody");
        binding.nfcCardView.recommendedMethod.setTag(R.id.espresso, "nfcCardViewRecommendedMethod");
        binding.nfcCardView.iconImageView.setTag(R.id.espresso, "nfcCardViewIconImageView");
        binding.nfcCardView.caret.setTag(R.id.espresso, "nfcCardViewCaret");
        binding.nfcCardView.editMethodCardView.setTag(R.id.espresso, "nfcCardView");

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().title = getString(R.string.passport_verification)
        // The view model must be fetched before the binding receives it and before setUpCardViews
        // attaches handlers that use it.
        viewModel = ViewModelProvider(requireActivity()).get(PassportStatusViewModel::class.java)
        // Inflated with a null parent and attachToRoot false; the fragment manager attaches the
        // returned root itself. The layoutInflater property is used rather than the inflater
        // parameter.
        binding =
            DataBindingUtil.inflate(
                layoutInflater, R.layout.fragment_passport_verify_options, null, false
            )
        binding.passportStatusViewModel = viewModel
        setUpCardViews()
        // Logs the screen-view state on every view creation, including after recreation.
        EventUtils.trackEvent(
            Event.ScreenView(
                PassportAnalyticUtils.ScreenName.PASSPORT_VERIFICATION_OPTIONS.screen,
                PassportAnalyticUtils.buildTrackStateObject(
                    PassportAnalyticUtils.ScreenName.PASSPORT_VERIFICATION_OPTIONS
                )
            )
        )
        // Only when a saved ID exists, travelerContext is replaced with whatever findTraveler
        // returns for it; on a first launch the view model's current context is kept.
        savedInstanceState?.getString("com.aa.android.extra.traveler.id")
            ?.let { id ->
                viewModel.travelerContext = viewModel.findTraveler(id)
            }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves under the same key that onCreateView reads. If there is no traveler context,
        // nothing is written and the restore step is skipped.
        viewModel.travelerContext?.let { traveler ->
            outState.putString("com.aa.android.extra.traveler.id", traveler.getID())
        }
    }
}
