package com.aa.android.flightcard.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aa.android.flightcard.R
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.databinding.FlightcardHeaderBinding
import com.aa.android.flightcard.model.FlightCardHeaderModel
import com.aa.android.flightcard.viewmodel.FlightCardHeaderViewModel
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A widget used as the header of a flight card or flight status display.
 */
class FlightCardHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The Activity or Fragment that the widget is being used in
     */
    var livedataLifecycleOwner: LifecycleOwner? = null
    private var mFlightLayoutType: HeaderLayout = HeaderLayout.FLIGHT_CARD
    private var mHeaderUseCase: HeaderUseCase = HeaderUseCase.LOCAL

    private val baseStartMargin: Float
    private var baseEndMargin: Float
    val viewModelKey: String by lazy { UUID.randomUUID().toString() }
    /**
     * This stays null until updateScaling is first called.
     */
    private var lastPercentFromTop: Float? = null

    /**
     * Listener for flight card events
     */
    var listener: FlightCardHeaderListener? = null

    /**
     * Current view mode of the flight card
     */
    @get:Synchronized
    var viewMode = ViewMode.Idle
        private set

    /**
     * Binding object to manage view components
     */
    lateinit var mBinding: FlightcardHeaderBinding

    /**
     * The margins are read before the layout exists. parseAttributes runs before updateForViewMode
     * so the first update uses the XML layout type and use case. At this point there is no
     * ViewModel yet, so the alert is treated as absent.
     */
    init {
        baseStartMargin = resources.getDimension(R.dimen.travel_alert_left_margin)
        baseEndMargin = resources.getDimension(R.dimen.travel_alert_right_margin)
        parseAttributes(context, attrs)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.flightcard_header, this, true)
        mBinding.flightcardHeaderTravelAlert.setOnClickListener { listener?.onTravelAlertClick() }
        updateForViewMode()
    }

    /**
     * Setup the layout type and use case for the header
     *
     * @param headerLayout card or status
     * @param headerUseCase local or global
     */
    fun setup(headerLayout: HeaderLayout, headerUseCase: HeaderUseCase) {
        mFlightLayoutType = headerLayout
        mHeaderUseCase = headerUseCase
        updateForViewMode()
    }

    /**
     * Each enum's constant order must match the integer values of its styleable attribute, because
     * the value is used directly as an index into values(). A missing attribute gives 0, which is
     * FLIGHT_CARD and LOCAL. A value outside the enum's range throws during inflation.
     */
    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FlightCardHeader, 0, 0)
        val headerTypeIndex = a.getInt(R.styleable.FlightCardHeader_flightHeaderType, 0)
        val headerUseCaseIndex = a.getInt(R.styleable.FlightCardHeader_flightHeaderUseCase, 0)
        a.recycle()
        mFlightLayoutType = HeaderLayout.values()[headerTypeIndex]
        mHeaderUseCase = HeaderUseCase.values()[headerUseCaseIndex]
    }

    /**
     * Triggers an update to the view mode
     *
     * @param viewMode the view mode to start
     */
    fun startViewMode(viewMode: ViewMode) {
        // This check runs outside the lock, so repeating the current mode skips the visibility
        // update entirely.
        if (this.viewMode == viewMode) {
            return
        }

        synchronized(this) {
            this.viewMode = viewMode
        }
        updateForViewMode()
    }

    /**
     * Ends the view mode and sets the mode to idle
     */
    fun endViewMode() {
        synchronized(this) {
            viewMode = ViewMode.Idle
        }
        updateForViewMode()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only the end margin is reloaded. The start margin keeps the value read at construction.
        baseEndMargin = resources.getDimension(R.dimen.travel_alert_right_margin)
        updateSwipePosition()
    }

    /**
     * Returns visible when the pager has more than one child, gone otherwise.
     */
    private fun getPagerVisibilityForPageCount(): Int {
        // A single page or none hides the pager, since there is nothing to switch between.
        return if (mBinding.pagerIndicator.childCount > 1) View.VISIBLE else View.GONE
    }

    private fun updateForViewMode() {
        if (mFlightLayoutType == HeaderLayout.FLIGHT_CARD) {
            updateForFlightCardLayout()
        } else if (mFlightLayoutType == HeaderLayout.FLIGHT_STATUS) {
            updateForFlightStatusLayout()
        }
    }

    private fun updateForFlightCardLayout() {
        // The alert counts as absent while there is no ViewModel or no model value.
        val hasAlert = mBinding.viewModel?.model?.value?.hasTravelAlert == true
        val alertVisibility = if (hasAlert) { View.VISIBLE } else { View.GONE }
        when (viewMode) {
            ViewMode.Idle -> {
                when (mHeaderUseCase) {
                    HeaderUseCase.LOCAL -> {
                        updateFieldVisibility(View.GONE, UNUSED_VISIBILITY, UNUSED_VISIBILITY,
                                UNUSED_VISIBILITY, UNUSED_VISIBILITY, UNUSED_VISIBILITY)
                    }
                    HeaderUseCase.GLOBAL -> {
                        updateFieldVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                                View.VISIBLE, getPagerVisibilityForPageCount(), alertVisibility)
                    }
                }
            }
            ViewMode.InitialAnimation -> {
                when (mHeaderUseCase) {
                    HeaderUseCase.LOCAL -> {
                        // INVISIBLE keeps the alert's layout space when an alert exists. GONE
                        // removes the space when there is none.
                        updateFieldVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                                View.VISIBLE, getPagerVisibilityForPageCount(),
                                if (mBinding.viewModel?.model?.value?.hasTravelAlert == true)
                                    View.INVISIBLE else View.GONE)
                    }
                    HeaderUseCase.GLOBAL -> {
                    }
                }
            }
            ViewMode.Collapsing -> {
                when (mHeaderUseCase) {
                    HeaderUseCase.LOCAL -> {
                        updateFieldVisibility(View.GONE, UNUSED_VISIBILITY, UNUSED_VISIBILITY,
                                UNUSED_VISIBILITY, UNUSED_VISIBILITY, UNUSED_VISIBILITY)
                    }
                    HeaderUseCase.GLOBAL -> {
                        updateFieldVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                                View.VISIBLE, getPagerVisibilityForPageCount(), alertVisibility)
                    }
                }
            }
            ViewMode.Swiping -> {
                when (mHeaderUseCase) {
                    HeaderUseCase.LOCAL -> {
                        updateFieldVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                                View.VISIBLE, View.INVISIBLE,
                                if (mBinding.viewModel?.model?.value?.hasTravelAlert == true)
                                    View.INVISIBLE else View.GONE)
                    }
                    HeaderUseCase.GLOBAL -> {
                        updateFieldVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                                View.INVISIBLE, View.VISIBLE, alertVisibility)
                    }
                }
            }
        }
    }

    private fun updateForFlightStatusLayout() {
        when (viewMode) {
            ViewMode.Idle -> {
                when (mHeaderUseCase) {
                    HeaderUseCase.LOCAL -> {
                        updateFieldVisibility(View.GONE, UNUSED_VISIBILITY, UNUSED_VISIBILITY,
                                UNUSED_VISIBILITY, UNUSED_VISIBILITY, UNUSED_VISIBILITY)
                    }
                    HeaderUseCase.GLOBAL -> {
                        updateFieldVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                                View.VISIBLE, View.GONE, View.GONE)
                    }
                }
            }
            ViewMode.InitialAnimation -> {
                when (mHeaderUseCase) {
                    HeaderUseCase.LOCAL -> {
                        updateFieldVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                                View.VISIBLE, View.GONE, View.GONE)
                    }
                    HeaderUseCase.GLOBAL -> {
                        updateFieldVisibility(View.GONE, UNUSED_VISIBILITY, UNUSED_VISIBILITY,
                                UNUSED_VISIBILITY, UNUSED_VISIBILITY, UNUSED_VISIBILITY)
                    }
                }
            }
            ViewMode.Collapsing -> {
                when (mHeaderUseCase) {
                    HeaderUseCase.LOCAL -> {
                        updateFieldVisibility(View.GONE, UNUSED_VISIBILITY, UNUSED_VISIBILITY,
                                UNUSED_VISIBILITY, UNUSED_VISIBILITY, UNUSED_VISIBILITY)
                    }
                    HeaderUseCase.GLOBAL -> {
                        updateFieldVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                                View.VISIBLE, View.GONE, View.GONE)
                    }
                }
            }
            ViewMode.Swiping -> {
                when (mHeaderUseCase) {
                    HeaderUseCase.LOCAL -> {
                        updateFieldVisibility(View.GONE, UNUSED_VISIBILITY, UNUSED_VISIBILITY,
                                UNUSED_VISIBILITY, UNUSED_VISIBILITY, UNUSED_VISIBILITY)
                    }
                    HeaderUseCase.GLOBAL -> {
                        updateFieldVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                                View.VISIBLE, View.GONE, View.GONE)
                    }
                }
            }
        }
    }

    private fun updateFieldVisibility(visibility: Int, lastUpdatedVis: Int, cityPairVis: Int,
                                      reservationVis: Int, pageIndicatorVis: Int, alertVis: Int) {
        // UNUSED_VISIBILITY leaves that view as it is, so hiding the whole header keeps the
        // children's last visibilities.
        if (visibility != UNUSED_VISIBILITY) {
            setVisibility(visibility)
        }

        if (lastUpdatedVis != UNUSED_VISIBILITY) {
            mBinding.lastUpdated.setVisibility(lastUpdatedVis)
        }

        // The city pair visibility is only applied before updateScaling has run, or while the list
        // is below the top. This keeps the INVISIBLE state that updateScaling sets at the top from
        // being overridden by a view-mode change.
        if (cityPairVis != UNUSED_VISIBILITY) {
            lastPercentFromTop?.let {
                if (it > 0) {
                    mBinding.cityPairContainer.visibility = cityPairVis
                }
            } ?: run {
                mBinding.cityPairContainer.visibility = cityPairVis
            }
        }

        if (reservationVis != UNUSED_VISIBILITY) {
            mBinding.reservationInfoHolder.setVisibility(reservationVis)
        }

        if (pageIndicatorVis != UNUSED_VISIBILITY) {
            mBinding.pagerIndicator.setVisibility(pageIndicatorVis)
        }

        if (alertVis != UNUSED_VISIBILITY) {
            mBinding.flightcardHeaderTravelAlert.setVisibility(alertVis)
        }
    }

    /**
     * A value of 0 or more scales the alert margins between their start and end values. A negative
     * value pins them at the start margin.
     */
    private var swipePosition = 0f

    fun setSwipePosition(offset: Float) {
        swipePosition = offset
        updateSwipePosition()
    }

    /**
     * A negative position pins both alert margins to the start margin. Otherwise the margins shift
     * by the position times their difference. For example, with start 16 and end 48, a position of
     * 0.5 gives a delta of 16, so both margins are 32. A position of 1 gives a left margin of 48
     * and a right margin of 16.
     */
    private fun updateSwipePosition() {
        val params = mBinding.flightcardHeaderTravelAlert.layoutParams as LinearLayout.LayoutParams
        if (swipePosition < 0) {
            params.leftMargin = baseStartMargin.roundToInt()
            params.rightMargin = baseStartMargin.roundToInt()
        } else {
            val delta: Float = swipePosition * abs(baseEndMargin - baseStartMargin)
            params.leftMargin = (baseStartMargin + delta).roundToInt()
            params.rightMargin = (baseEndMargin - delta).roundToInt()
        }
        requestLayout()
    }

    /**
     * Sets the lifecycle owner and obtains the {@link FlightCardHeaderViewModel} for the binding.
     *
     * @param lifecycleOwner the activity or fragment for the viewModelStoreOwner
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        livedataLifecycleOwner = lifecycleOwner
        mBinding.lifecycleOwner = lifecycleOwner
        // viewModelKey is a random UUID per header, so each header gets its own ViewModel in the
        // owner's store, even when several headers share one Activity or Fragment.
        mBinding.viewModel = when (lifecycleOwner) {
            is FragmentActivity -> viewModelKey?.let {
                ViewModelProvider(lifecycleOwner).get(it, FlightCardHeaderViewModel::class.java)
            } ?: ViewModelProvider(lifecycleOwner).get(
                    FlightCardHeaderViewModel::class.java)
            is Fragment -> viewModelKey?.let {
                ViewModelProvider(lifecycleOwner).get(it, FlightCardHeaderViewModel::class.java)
            } ?: ViewModelProvider(lifecycleOwner).get(
                    FlightCardHeaderViewModel::class.java)
            else -> throw RuntimeException("Owner must be instance of Fragment or FragmentActivity")
        }
    }

    /**
     * Sets the {@link FlightCardDataProvider} object onto the {@link FlightCardHeaderViewModel}.
     *
     * @param dataProvider the object that provides {@link FlightCardHeaderModel} objects
     */
    fun setDataProvider(dataProvider: FlightCardDataProvider<FlightCardHeaderModel>) {
        // This must follow setLifecycleOwner. Before that, viewModel and livedataLifecycleOwner
        // are null, so the provider is dropped and nothing is observed. Each call registers
        // another observer.
        mBinding.viewModel?.setDataProvider(dataProvider)
        livedataLifecycleOwner?.let { lifecycleOwner ->
            mBinding.viewModel?.model?.observe(lifecycleOwner, Observer { model ->
                updateForViewMode()
            })
        }
    }

    /**
     * Updates the scaling properties for the header components
     *
     * @param alphaValue the transparency to set on the reservation info and pager indicator
     * @param textScaling the amount to scale the city names in the header
     * @param arrowScaling the amount to scale the arrow between the cities
     */
    fun updateScaling(alphaValue: Float, textScaling: Float, arrowScaling: Float, percentListViewFromTop: Float) {
        mBinding.reservationInfoHolder.setAlpha(alphaValue)
        mBinding.pagerIndicator.setAlpha(alphaValue)
        mBinding.cityPairContainer.scaleX = textScaling
        mBinding.cityPairContainer.scaleY = textScaling
        mBinding.cityToArrow.scaleX = arrowScaling
        mBinding.cityToArrow.scaleY = arrowScaling
        // At or above the top, the city pair is hidden. The stored percentage stops later
        // view-mode updates from showing it again.
        if (percentListViewFromTop <= 0) {
            mBinding.cityPairContainer.visibility = View.INVISIBLE
        } else {
            mBinding.cityPairContainer.visibility = View.VISIBLE
        }
        lastPercentFromTop = percentListViewFromTop
    }

    /**
     * Updates the pager indicators for multiple itineraries and flights
     *
     * @param position the current position being shown in the view pager
     * @param count the count of views in the view pager
     */
    fun setupPagerIndicators(position: Int, count: Int) {
        // A count of 0 or 1 removes the indicators, since there is nothing to switch between.
        if (count > 1) {
            val inflater = LayoutInflater.from(context)
            // Indicators are only rebuilt when the count changes. Otherwise only the checked state
            // moves. A position outside 0 until count leaves none checked.
            if (count != mBinding.pagerIndicator.childCount) {
                mBinding.pagerIndicator.removeAllViews()
                for (i in 0 until count) {
                    inflater.inflate(R.layout.page_indicator_view, mBinding.pagerIndicator, false).apply {
                        val view = this as RadioButton
                        mBinding.pagerIndicator.addView(view)
                        view.isChecked = i == position
                    }
                }
            } else {
                for (i in 0 until count) {
                    val view = mBinding.pagerIndicator.getChildAt(i) as RadioButton
                    view.isChecked = i == position
                }
            }
            // This runs after the children change so the pager visibility, which depends on
            // childCount, is recomputed.
            updateForViewMode()
        } else {
            mBinding.pagerIndicator.removeAllViews()
            updateForViewMode()
        }
    }

    fun getLastUpdatedLabel(): TextView {
        return mBinding.lastUpdated
    }

    fun setLastUpdated(lastUpdated: CharSequence) {
        mBinding.lastUpdated.text = lastUpdated
    }

    /**
     * Notifies the registered listener of flight card events
     */
    interface FlightCardHeaderListener {
        /**
         * Handler for travel alert click event
         */
        fun onTravelAlertClick()
    }

    /**
     * Enumeration of the layout types for the header display
     */
    enum class HeaderLayout {
        /**
         * Layout type for a FlightCard view
         */
        FLIGHT_CARD,
        /**
         * Layout type for a FlightStatus view
         */
        FLIGHT_STATUS
    }

    /**
     * Enumeration of the possible view modes
     */
    enum class ViewMode {
        /**
         * An idle mode when the widget is not transitioning
         */
        Idle,
        /**
         * View mode for the initial animation
         */
        InitialAnimation,
        /**
         * State of the widget while collapsing
         */
        Collapsing,
        /**
         * State of the widget while being swiped
         */
        Swiping
    }

    /**
     * Enumeration of the use cases for the header's display
     */
    enum class HeaderUseCase {
        LOCAL,
        GLOBAL
    }

    companion object {
        /**
         * Constant for a value that indicates the attribute
         * is not modified on visibility change.
         */
        private val UNUSED_VISIBILITY = -1
    }
}
