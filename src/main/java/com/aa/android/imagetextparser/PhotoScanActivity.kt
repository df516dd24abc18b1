/*
 * Runs a camera screen that reads a passport's machine-readable zone and hands the result back to
 * the calling activity. PhotoScanViewModel starts the camera, and the observers keep asking it to
 * capture and analyze frames until it emits MrzData. That data drives onScanComplete, which stops
 * the sweeping indicator, shows a success state, and returns PassportData with the traveler id as
 * the result. The back and more-options paths return only the traveler id with their result codes.
 * The sweep animation is started in onResume and stopped in onPause, sharing the
 * scannerIndicatorAnimationSet field.
 */
package com.aa.android.imagetextparser

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.imagetextparser.databinding.ActivityPhotoScanBinding
import com.aa.android.imagetextparser.model.ScanState
import com.aa.android.imagetextparser.model.mrz.MrzData
import com.aa.android.international.util.PassportAnalyticUtils
import com.aa.android.international.viewModel.PassportStatusViewModel
import com.aa.android.model.international.PassportData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.AAExecutors
import com.aa.android.util.AAVibrationUtils
import com.aa.android.util.AAViewAnimationUtils
import com.aa.util2.data.CountryCodeUtil
import com.google.android.play.core.splitcompat.SplitCompat

class PhotoScanActivity : AmericanActivity() {

    private lateinit var binding: ActivityPhotoScanBinding
    private lateinit var viewModel: PhotoScanViewModel

    /**
     * Current sweep animator for the scanner indicator; it stays null until the first onResume
     * layout pass and is replaced on every startScannerAnimation call.
     */
    var scannerIndicatorAnimationSet: AnimatorSet? = null

    companion object {
        /**
         * Timings in milliseconds; with these values the forward sweep runs from 250 to 750 and
         * the return sweep from 750 to 1250, so one leg begins as the other ends.
         */
        private const val ANIM_SCANNER_DURATION: Long = 500
        private const val ANIM_SCANNER_RETURN_DELAY: Long = 750
        private const val ANIM_SCANNER_START_DELAY: Long = 250
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Records a cancelled result that still carries the traveler id before the default back
        // handling runs.
        setResultAndFinish(RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * Copies the scanned names, document number, dates and country onto a new TravelerData's
     * PassportData, then wraps that traveler in the PassportData returned to the caller.
     */
    private fun getPassportData(data: MrzData): PassportData {
        val traveler = TravelerData().apply {
            firstName = data.firstName
            lastName = data.lastName
            passportData = PassportData("", this.firstName, data.lastName)
            passportData.passportFirstName = data.firstName
            passportData.passportMiddleName = data.middleName
            passportData.passportLastName = data.lastName
            passportData.passportDocumentNumber = data.passportNumber
            // If the parsed birth date falls after now, it is moved back a century, so a year read
            // as 2050 becomes 1950; the expiration date gets no such correction, and a null parse
            // stays null.
            passportData.passportDateOfBirth = AADateTimeUtils.fromPassportYearMonthDay(data.dateOfBirth)
                ?.let { if (it.isAfterNow) it.minusYears(100) else it }
            passportData.passportExpirationDate = AADateTimeUtils.fromPassportYearMonthDay(data.expiration)
            // The scanned country is a three-letter code and is stored as its two-letter form.
            passportData.passportIssuingCountryCode =
                CountryCodeUtil.iso3CountryCodeToIso2CountryCode(data.country)
        }
        return PassportData(traveler)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Makes the code and resources of the installed split available to this activity.
        SplitCompat.installActivity(this)
    }

    private fun onScanComplete(data: MrzData) {
        // Logs the camera event with true on success, where the camera-ready path logs false.
        val scanEvent = viewModel.buildEventForCamera(true)
        EventUtils.trackEvent(Event.Log(LogType.PASSPORT_CAMERA_SCAN, scanEvent))

        // Stopping the animator first keeps its end listener from restarting the sweep after the
        // indicator is hidden.
        stopScannerAnimation()
        binding.scannerIndicator.visibility = View.GONE
        binding.fieldGuides.setBackgroundResource(com.aa.android.R.drawable.successful_scan)
        binding.scanTextGroup.visibility = View.INVISIBLE
        binding.scanCompleteGroup.visibility = View.VISIBLE

        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        AAVibrationUtils(vibrator).vibrate(50, 255)

        val animationListener = object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // The result is set only after the translate animation ends and a further 1500 ms
                // pass, so the success state stays on screen before the activity finishes.
                AAExecutors.MAIN_HANDLER.postDelayed({
                    val trackMap = HashMap<String, String>()
                    trackMap["amr.customer_message"] = "Scan complete"
                    trackMap["amr.scan"] = "true"
                    EventUtils.trackEvent(Event.ScreenView(Screen.PASSPORT_VALIDATION, trackMap))
                    val intent = Intent()
                    intent.putExtra("com.aa.android.extra.traveler.id", viewModel.travelerId)
                    intent.putExtra(PassportData.getExtraKey(), getPassportData(data))
                    setResult(RESULT_OK, intent)
                    finish()
                }, 1500)
            }

            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        }

        val translate = AAViewAnimationUtils.getStandardAnimation(
            this,
            com.aa.android.R.anim.camera_scan_complete, 300, animationListener
        )

        val fadeIn = AnimationUtils.loadAnimation(this, com.aa.android.R.anim.fade_in)
        binding.completeText.startAnimation(fadeIn)
        binding.completeImage.startAnimation(translate)
    }

    /**
     * Returns the given result code with only the traveler id attached, without any passport data.
     */
    private fun setResultAndFinish(result: Int) {
        val intent = Intent()
        intent.putExtra("com.aa.android.extra.traveler.id", viewModel.travelerId)
        setResult(result, intent)
        finish()
    }

    private fun setupObservers() {
        viewModel.state.observe(this) { state ->
            if (state == ScanState.FOUND_ERROR) {
                viewModel.captureAndAnalyzePicture(ContextCompat.getMainExecutor(this))
            }
        }

        viewModel.cameraReady.observe(this) { cameraReady ->
            if (cameraReady) {
                val scanEvent = viewModel.buildEventForCamera(false)
                EventUtils.trackEvent(Event.Log(LogType.PASSPORT_CAMERA_SCAN, scanEvent))
                viewModel.captureAndAnalyzePicture(ContextCompat.getMainExecutor(this))
            }
        }

        // Every emitted MRZ value runs the completion flow.
        viewModel.mrzScanData.observe(this) { data ->
            onScanComplete(data)
        }
    }

    private fun startScannerAnimation() {
        // Posting to scanRoot defers the setup until after layout, so the measured widths are
        // non-zero.
        binding.scanRoot.post {
            scannerIndicatorAnimationSet = AnimatorSet().apply {
                interpolator = LinearInterpolator()
            }
            val indicatorWidth = binding.scannerIndicator.measuredWidth
            // The indicator stops flush with the right edge; for example, a 1080-wide root and a
            // 40-wide indicator give an end position of 1040.
            val endPosition = binding.scanRoot.measuredWidth - indicatorWidth
            val scannerIndicatorForwardAnimation = ObjectAnimator.ofFloat(
                binding.scannerIndicator,
                "translationX", 0f, endPosition.toFloat()
            ).apply {
                duration = ANIM_SCANNER_DURATION
                startDelay = ANIM_SCANNER_START_DELAY
            }
            val scannerIndicatorBackAnimation = ObjectAnimator.ofFloat(
                binding.scannerIndicator,
                "translationX", endPosition.toFloat(), 0f
            ).apply {
                duration = ANIM_SCANNER_DURATION
                startDelay = ANIM_SCANNER_RETURN_DELAY
            }

            // Both animators are placed in one set and start together; their different start
            // delays stagger them into an out-and-back sweep.
            scannerIndicatorAnimationSet?.play(scannerIndicatorForwardAnimation)?.with(
                scannerIndicatorBackAnimation
            )

            // Restart the set when it ends so the indicator keeps sweeping
            scannerIndicatorAnimationSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    scannerIndicatorAnimationSet?.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            // The set's interpolator is applied to its children, so this decelerating curve
            // replaces the linear one assigned when the set was created.
            scannerIndicatorAnimationSet?.interpolator = DecelerateInterpolator(4f)
            scannerIndicatorAnimationSet?.start()
        }
    }

    /**
     * Listeners are removed before end() because end() fires onAnimationEnd, which would otherwise
     * restart the sweep.
     */
    private fun stopScannerAnimation() {
        scannerIndicatorAnimationSet?.let {
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
    }

    /**
     * Logs the more-options action, then closes with RESULT_MORE_OPTIONS; the view argument is
     * ignored.
     */
    fun goToPassportVerifyOptions(@Suppress("UNUSED_PARAMETER") view: View?) {
        val pageAction = PassportAnalyticUtils.buildTrackActionObject(
            PassportAnalyticUtils.EventCategory.DYNAMIC_CONTENT,
            PassportAnalyticUtils.EventName.CAMERA_SCAN,
            PassportAnalyticUtils.EventAction.MORE_OPTIONS,
            PassportAnalyticUtils.ScreenName.CAMERA_PASSPORT_SCAN)
        EventUtils.trackEvent(Event.ScreenView(Screen.CAMERA_PASSPORT_SCAN, pageAction))
        setResultAndFinish(PassportStatusViewModel.RESULT_MORE_OPTIONS)
    }

    /**
     * Initializes the view and starts the camera
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Observers are registered before the camera starts, so the camera-ready and scan results
        // it produces reach this activity.
        viewModel = ViewModelProvider(this).get(PhotoScanViewModel::class.java)
        setupObservers()
        viewModel.startCamera(
            binding.cameraView, this,
            this, ContextCompat.getMainExecutor(this)
        )

        // The success views stay hidden until onScanComplete reveals them.
        binding.scanCompleteGroup.visibility = View.GONE

        // Both extras are optional; a missing value leaves the matching view model field
        // unchanged, and the name is shown only when it is present.
        intent.extras?.let { extras ->
            extras.getString("com.aa.android.fullName")?.let { name ->
                viewModel.travelerFullName = name
                binding.nameOnPassport.text = viewModel.travelerFullName
            }

            extras.getString("com.aa.android.extra.traveler.id")?.let { name ->
                viewModel.travelerId = name
            }
        }

        EventUtils.trackEvent(Event.ScreenView(Screen.PASSPORT_SCAN, null))
    }

    override fun onPause() {
        super.onPause()
        // Stops the sweep while the activity is paused; onResume builds a fresh animator set.
        stopScannerAnimation()
    }

    override fun onResume() {
        super.onResume()
        startScannerAnimation()
    }
}
