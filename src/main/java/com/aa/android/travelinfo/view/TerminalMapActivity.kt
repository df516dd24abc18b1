/*
 * Shows an indoor terminal map for an airport code passed in the launching intent, hosted in a map
 * fragment from an SDK whose shared singletons hold the listeners and configuration. onCreate
 * reads the extras, logs a screen view, registers the SDK callbacks and starts the loading
 * animation. The venue loads the first time the map fragment starts. When initialization progress
 * reaches 1.0, the spinner hides and mapReady applies the optional club search, gate focus and
 * directions. Lifecycle calls and back presses are passed on to the fragment.
 */
package com.aa.android.travelinfo.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.aa.android.AAtrius
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.DebugLog
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.travelinfo.R
import com.aa.android.travelinfo.databinding.TerminalMapBinding
import com.aa.android.travelinfo.viewmodel.TerminalMapViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.AAExecutors
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLDependencyInjector
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLOnFailureListener
import com.dorvomex.sdk.llpublic.LLOnPOIPhoneClickedListener
import com.dorvomex.sdk.llpublic.LLOnPOIURLClickedListener
import com.dorvomex.sdk.llpublic.LLOnProgressListener
import com.dorvomex.sdk.llpublic.LLOnWarningListener
import java.util.HashMap
import java.util.Locale

@StabilityInferred(parameters = 0)
class TerminalMapActivity : AmericanActivity(), Injectable {
    companion object {
        /**
         * Used as the log tag for the missing-airport error and for SDK failure stack traces.
         */
        val TAG: String = TerminalMapActivity::class.java.simpleName

        private const val KEY_AIRPORT_CODE = "com.aa.android.airport_code"
        private const val KEY_GATE = "com.aa.android.airport_gate"
        private const val KEY_TERMINAL = "com.aa.android.airport_terminal"
        private const val KEY_IS_DEPARTURE_GATE = "com.aa.android.is_departure_gate"
        private const val KEY_ORIGIN_POI = "com.aa.android.connection_exp_origin_poi"
        private const val KEY_DEST_POI = "com.aa.android.connection_exp_destination_poi"
        private const val KEY_SHOW_ADMIRALS_CLUB_PINS = "com.aa.android.showAdmiralsClubPins"

        /**
         * Only the airport code and the pins flag are put here. onCreate reads the gate, terminal
         * and POI keys only when a caller has added them to the extras.
         */
        private fun newIntent(context: Context, airportCode: String?, showAdmiralsClubPins: Boolean) =
            Intent(context, TerminalMapActivity::class.java).apply {
                putExtra(KEY_AIRPORT_CODE, airportCode)
                putExtra(KEY_SHOW_ADMIRALS_CLUB_PINS, showAdmiralsClubPins)
            }

        @JvmStatic
        fun start(activity: Activity, airportCode: String?, shouldShowAdmiralsClubPins: Boolean) {
            activity.startActivity(newIntent(activity, airportCode, shouldShowAdmiralsClubPins))
        }
    }

    /**
     * Looked up on every access rather than cached, so it is null whenever the layout has no
     * fragment with that id.
     */
    private val locusMapsFragment: LLLocusMapsFragment?
        get() = supportFragmentManager.findFragmentById(R.id.llLocusMapsFragment) as LLLocusMapsFragment?
    private lateinit var binding: TerminalMapBinding
    private lateinit var viewModel: TerminalMapViewModel
    private var airportCode: String? = null
    private var showAdmiralsClubPins = false
    private var focusGate: String? = null
    private var focusTerminal: String? = null
    private var focusGateType: FocusGateType? = null
    private var showDirections = false
    /**
     * Empty strings mean no route. mapReady needs both values non-empty, as well as
     * showDirections, before it asks for directions.
     */
    private var originPOI = ""
    private var destinationPOI = ""
    /**
     * Set once the venue has been requested, so later fragment starts do not load it again.
     */
    private var showVenueCalled = false

    enum class FocusGateType {
        GATE_TYPE_DEPARTING, GATE_TYPE_ARRIVING
    }

    /**
     * Must run before the show and hide methods. Both cast the view's background to the
     * AnimationDrawable set here. The animation starts running but stays invisible until it is
     * shown.
     */
    private fun initInitializationProgressIndicator() {
        binding.initializationAnimationView.setBackgroundResource(R.drawable.ll_navigation_loading_animation)
        val animationDrawable = binding.initializationAnimationView.background as AnimationDrawable
        animationDrawable.start()
        animationDrawable.setVisible(false, false)
    }

    private fun showInitializationProgressIndicator() {
        binding.initializationAnimationViewBackground.visibility = View.VISIBLE
        binding.initializationAnimationView.visibility = View.VISIBLE
        val animationDrawable = binding.initializationAnimationView.background as AnimationDrawable
        // Passing restart true makes the animation begin again from its first frame each time the
        // indicator appears.
        animationDrawable.setVisible(true, true)
    }

    private fun hideInitializationProgressIndicator() {
        binding.initializationAnimationViewBackground.visibility = View.GONE
        binding.initializationAnimationView.visibility = View.GONE
        val animationDrawable = binding.initializationAnimationView.background as AnimationDrawable
        animationDrawable.setVisible(false, false)
    }

    private fun updateLevelLoadingProgressIndicator(progressPercent: Double, progressDescription: String) {}
    private fun initLocusMaps(airportCode: String) {
        // Registered with recursive false, so only fragments directly under this activity's
        // manager are reported. The venue request therefore waits until the map fragment has
        // actually started.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fragmentManager: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fragmentManager, f)
                if (f == locusMapsFragment && !showVenueCalled) {
                    showVenueCalled = true
                    showVenue(airportCode)
                }
            }
        }, false)

        LLDependencyInjector.singleton.onInitializationProgressListener = (object :
            LLOnProgressListener {
            override fun onProgressUpdate(
                progressPercent: Double,
                progressDescription: String
            ) {
                // Only an exact value of 1.0 counts as complete. A stream of 0.5 then 1.0 hides
                // the spinner and calls mapReady once; values that never reach exactly 1.0 leave
                // the spinner showing.
                if (1.0 == progressPercent) {
                    hideInitializationProgressIndicator()
                    mapReady();
                }
            }
        })
        LLDependencyInjector.singleton
            .onLevelLoadingProgressListener = (object : LLOnProgressListener {
                override fun onProgressUpdate(progressPercent: Double, progressDescription: String) {
                    updateLevelLoadingProgressIndicator(progressPercent, progressDescription)
                }
            })
        LLDependencyInjector.singleton
            .onPOIURLClickedListener = (object : LLOnPOIURLClickedListener {
                override fun onPOIURLClicked(url: String) {
                    // Opens the POI's URL with whatever app handles ACTION_VIEW for it.
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    })
                }
            })
        LLDependencyInjector.singleton
            .onPOIPhoneClickedListener = (object : LLOnPOIPhoneClickedListener {
                override fun onPOIPhoneClicked(phone: String) {
                    // ACTION_DIAL only fills in the dialer, so no call is placed without the
                    // user's action.
                    startActivity(Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse(phone)
                    })
                }
            })
        // Warnings are turned into stack traces but not reported anywhere; failures are logged and
        // hide the spinner
        LLDependencyInjector.singleton.onWarningListener = (object : LLOnWarningListener {
            override fun onWarning(throwable: Throwable) {
                Log.getStackTraceString(throwable)
            }
        })
        LLDependencyInjector.singleton.onFailureListener = (object : LLOnFailureListener {
            override fun onFailure(throwable: Throwable) {
                DebugLog.e(TAG, Log.getStackTraceString(throwable))
                Log.getStackTraceString(throwable.cause)
                // Posted to the main thread because the hide touches views.
                AAExecutors.postMainThread { hideInitializationProgressIndicator() }
            }
        })
    }

    private fun mapReady() {
        // Does nothing without an airport code. Each of the three requests below is independent,
        // so any combination can run.
        airportCode?.let { code ->
            if (showAdmiralsClubPins) {
                locusMapsFragment?.showSearchResults("American Admirals Club")
            }
            if (focusGate != null) {
                // The view model resolves the gate within the airport and optional terminal. Every
                // value it later posts to gateLiveData centres the map on that POI, for as long as
                // this activity is active.
                viewModel.findGate(focusGate!!, code, focusTerminal)
                viewModel.gateLiveData.observe(this) { poi ->
                    locusMapsFragment?.showPOI(
                        poi.id)
                }
            }
            if (showDirections && !TextUtils.isEmpty(originPOI) && !TextUtils.isEmpty(destinationPOI)) {
                // Passed empty, so no extra text-to-speech replacements are supplied.
                val additionalArabicTTSReplacements =
                    HashMap<String, String>()
                val originLLNavigationPointForPOImultiple = LLNavigationPointForPOI(
                    originPOI
                )
                val destinationLLNavigationPointForPOImultiple =
                    LLNavigationPointForPOI(
                        destinationPOI
                    )
                // Asks for a Direct route from the origin POI id to the destination POI id.
                locusMapsFragment?.showDirections(
                    originLLNavigationPointForPOImultiple,
                    destinationLLNavigationPointForPOImultiple,
                    LLNavAccessibilityType.Direct,
                    additionalArabicTTSReplacements
                )
            }
        }
    }

    override fun onBackPressed() {
        // Back first unwinds the map's own navigation stack. It only leaves the activity once that
        // stack is empty.
        if (locusMapsFragment?.hasBackStackItems() == true) {
            locusMapsFragment?.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    @Suppress("ComplexMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and then set as the content view, so the binding's root is the
        // whole screen.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.terminal_map, null, false)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[
                TerminalMapViewModel::class.java
        ]
        intent.extras?.let {
            // Stored lowercased, for example "DFW" becomes "dfw". That lowercased value is the one
            // passed to the map SDK and the view model.
            it.getString(KEY_AIRPORT_CODE)?.let { code ->
                airportCode = code.lowercase(Locale.ROOT)
            }
            if (it.containsKey(KEY_SHOW_ADMIRALS_CLUB_PINS)) {
                showAdmiralsClubPins = it.getBoolean(KEY_SHOW_ADMIRALS_CLUB_PINS)
            }
            if (it.containsKey(KEY_GATE)) {
                focusGate = it.getString(KEY_GATE).toString()
                focusTerminal = it.getString(KEY_TERMINAL).toString()
                // A missing flag reads as false, so the gate is treated as arriving.
                focusGateType = if (it.getBoolean(KEY_IS_DEPARTURE_GATE)) {
                    FocusGateType.GATE_TYPE_DEPARTING
                } else {
                    FocusGateType.GATE_TYPE_ARRIVING
                }
            }
            // Directions are only turned on when both keys are present. A null value under either
            // key becomes an empty string, which mapReady then skips.
            if (it.containsKey(KEY_ORIGIN_POI) && it.containsKey(KEY_DEST_POI)) {
                originPOI = it.getString(KEY_ORIGIN_POI) ?: ""
                destinationPOI = it.getString(KEY_DEST_POI) ?: ""
                showDirections = true
            }
        }
        // A missing airport code closes the screen before any SDK setup. The early return stops
        // the rest of onCreate from running.
        airportCode ?: run {
            DebugLog.e(TAG, "No airport found")
            finish()
            return
        }
        // An empty code still opens the map but logs no screen view. The event gets the code
        // uppercased again, so "dfw" is tracked as "DFW".
        if (airportCode!!.isNotEmpty()) {
            val extras = hashMapOf<String, Any>("airport_code" to airportCode!!.uppercase(Locale.ROOT))
            EventUtils.trackEvent(Event.ScreenView(Screen.TERMINAL_MAP, extras))
        }
        title = airportCode?.uppercase(Locale.US)
        // Set before initLocusMaps, so it is already in place when the fragment loads the venue.
        LLConfiguration.singleton.preventInitialPanAndZoom = false
        airportCode?.let {
            // Listeners are registered before the indicator is shown, so the failure listener can
            // hide it if setup fails.
            initLocusMaps(it)
            initInitializationProgressIndicator()
            showInitializationProgressIndicator()
        }
    }

    /**
     * Each lifecycle override below calls super first and then repeats the same callback on the
     * map fragment, if one is found.
     */
    override fun onDestroy() {
        super.onDestroy()
        locusMapsFragment?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        locusMapsFragment?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        locusMapsFragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        locusMapsFragment?.onResume()
        // Only on API 30 and later, where isNightModeActive exists. On older versions the toolbar
        // colour and the SDK's dark mode setting are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Dark styling needs both the system night mode and the feature flag. Night mode with
            // the flag off still gives the blue toolbar.
            val darkModeEnabled = resources.configuration.isNightModeActive && AAFeatureComposeDarkModeAllowed.enabled()
            toolbar.setBackgroundColor(
                    resources.getColor(
                        if (darkModeEnabled) {
                            R.color.black
                        } else {
                            R.color.american_blue
                        }, null))
            LLConfiguration.singleton.darkMode = darkModeEnabled
        }
    }

    override fun onStart() {
        super.onStart()
        locusMapsFragment?.onStart()
    }

    override fun onStop() {
        super.onStop()
        locusMapsFragment?.onStop()
    }

    private fun showVenue(airportCode: String) {
        // The venue name, asset version and files are handed to the fragment on the main thread,
        // so that the fragment is not touched from whatever thread the callback runs on.
        AAtrius.showVenue(airportCode) { venueName, venueAssetVersion, files ->
            AAExecutors.postMainThread {
                locusMapsFragment?.showVenue(venueName, venueAssetVersion, files)
            }
        }
    }
}
