/*
 * Lets the user pick an airport from a filterable list, or pick one of their recent searches, and
 * returns the choice to the calling screen as a result Intent. onCreate binds the layout, passes
 * the launch extras to AirportSearchViewModel2, and then builds the recent-searches list and the
 * airport list. Text typed into airportName drives the AirportsAdapter filter. Each filter pass
 * reports its result count to the view model through filterListener, together with the shared
 * settled flag. Tapping a row, or pressing Done on a known airport code, builds the result extras
 * and ends in doFinish. doFinish hides the keyboard, sets the result and finishes the activity.
 */
package com.aa.android.booking.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Filter
import android.widget.TextView
import androidx.appcompat.app.combineWith
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.booking.ui.viewmodel.AirportSearchViewModel2
import com.aa.android.databinding.ActivityAirportsSearchBinding
import com.aa.android.flightinfo.recentSearches.RecentSearchAdapter
import com.aa.android.model.reservation.RecentSearch
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.BackgroundManager
import com.aa.android.util.AAExecutors
import com.aa.android.util.AAGuiUtils
import com.aa.android.util.AAViewAnimationUtils
import com.aa.android.util.DarkModeUtil
import com.aa.android.util.ViewUtils
import java.util.Locale

class AirportSearchActivity2 : AmericanActivity(), Injectable {

    lateinit var binding: ActivityAirportsSearchBinding

    /**
     * Read once, on first use. The safe cast yields null when the extra is absent or has another
     * type, and setupRecentSearchesList then does nothing.
     */
    private val searchType by lazy {
        @Suppress("DEPRECATION")
        intent.extras?.getSerializable("com.aa.android.recent_search_type") as? RecentSearch.RecentSearchType
    }

    private lateinit var viewModel: AirportSearchViewModel2

    /**
     * Starts false and becomes true the first time a text change inserts at most one character.
     * Nothing resets it, so it stays true for the rest of this activity's life.
     */
    var settled = false

    /**
     * Each filter pass reports its result count to the view model here, along with the current
     * settled value.
     */
    val filterListener = Filter.FilterListener {
        viewModel.setFilteredResultsCount(it, settled)
    }

    /**
     * @param resultCode
     * @param intent Optional, can be null.  Allows us to pass back airports and other user selected info back to the app
     */
    private fun doFinish(resultCode: Int, intent: Intent?) {
        // Dismiss keyboard when backing out
        binding.airportName.clearFocus()
        AAGuiUtils.hideKeyboard(binding.airportName)
        // Without an Intent only the result code is returned, as when the user cancels.
        if (intent == null) {
            setResult(resultCode)
        } else {
            setResult(resultCode, intent)
        }
        finish()
    }

    private fun setupRecentSearchesList() {
        // Without a search type the recent-searches list gets no adapter, no observer and no load.
        val searchType = searchType ?: return
        val adapter = RecentSearchAdapter(searchType)
        binding.recentSearchesList.adapter = adapter
        binding.recentSearchesList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                selectRecentSearchItem(adapter, this@AirportSearchActivity2, parent, view, position, id)
            }

        viewModel.recentSearches.observe(
            this,
            Observer<List<RecentSearch>> {
                adapter.setRecentSearches(it)
            }
        )
        // Called after the observer is registered, so the loaded list reaches the adapter.
        viewModel.loadRecentSearches(searchType)
    }

    private fun setupAirportList(initialCode: String?) {
        val adapter = AirportsAdapter(DarkModeUtil.isDarkModeOn(resources))
        binding.airportList.adapter = adapter

        var initialCodeApplied = false
        viewModel.aaAirports.combineWith(viewModel.allAirports) { aaAirports, allAirports ->
            Pair(aaAirports, allAirports)
        }.observe(this) {
            adapter.setAirports(it.first, it.second)
            // This runs on every emission of either airport list. The initial code is put into
            // the field only on the first emission, and only if the user has typed nothing yet;
            // later emissions refilter the field's current text. The setText also goes through the
            // TextWatcher, which filters a second time.
            if (!initialCode.isNullOrEmpty()) {
                if (!initialCodeApplied) {
                    initialCodeApplied = true
                    if (binding.airportName.text.isNullOrEmpty()) {
                        binding.airportName.setText(initialCode)
                    }
                }
                // The field's current text is preferred. initialCode is used only if the text is
                // null.
                adapter.filter.filter(binding.airportName.text?.toString() ?: initialCode, filterListener)
            }
        }

        // Both lists are requested after the combined observer is attached.
        viewModel.retrieveAllAirports()
        viewModel.retrieveAaAirports()

        binding.airportList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                selectAirportItem(adapter, this@AirportSearchActivity2, parent, view, position, id)
            }

        binding.airportName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the number of characters that replaced the old ones. Typing "D" gives
                // count 1 and sets settled. Pasting "DFW" into an empty field gives count 3 and
                // leaves settled unchanged.
                settled = settled || count <= 1
            }
            override fun afterTextChanged(s: Editable?) {
                // Every edit refilters with the full current text, including a programmatic
                // setText.
                s?.toString()?.let { input ->
                    adapter.filter.filter(input, filterListener)
                }
            }
        })

        // Wire up the "select" button on the keyboard to do the insertion
        binding.airportName.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The trim removes leading and trailing characters at or below a space, so "
                // dfw\n" becomes "dfw". A match needs both an airport name and a country code for
                // that code. Otherwise nothing is selected and the field stays open.
                binding.airportName.text?.toString()?.trim { it <= ' ' }?.let { airportCode ->
                    adapter.getAirportNameForCode(airportCode)?.let {
                        adapter.getCountryCodeFromAirportCode(airportCode)?.let { countryCode ->
                            selectAirportAndClose(adapter, airportCode, countryCode)
                            return@OnEditorActionListener false
                        }
                    }
                }
            }
            // Both paths return false, so the action is not reported as consumed.
            false
        })
    }

    private fun selectAirportAndClose(
        adapter: AirportsAdapter,
        airportCode: String,
        countryCode: String
    ) {
        // The list is filtered down to the chosen code before the screen closes.
        adapter.filter.filter(airportCode, filterListener)
        val resultIntent = Intent()
        // Locale.ROOT keeps the uppercasing the same on every device, so "dfw" always becomes
        // "DFW".
        val code = airportCode.toUpperCase(Locale.ROOT)
        resultIntent.putExtra("com.aa.android.airport_code", code)
        resultIntent.putExtra(
            "com.aa.android.airport_country_code",
            countryCode
        )
        // Defaults to false when the view model holds no value.
        resultIntent.putExtra("com.aa.android.from_airport", viewModel.isOriginAirport.value ?: false)
        resultIntent.putExtra(
            "com.aa.android.change_trip_position",
            viewModel.changeTripPosition
        )
        // The multi-city extras are added only for a multi-city search. Otherwise they are absent,
        // not false.
        if (viewModel.isMultiCitySearch) {
            resultIntent.putExtra("com.aa.android.is_multi_city_booking_search", true)
            resultIntent.putExtra("com.aa.android.multi_city_booking_position",
                    viewModel.multiCitySearchPosition)
        }
        doFinish(Activity.RESULT_OK, resultIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and then set as the whole content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_airports_search, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(AirportSearchViewModel2::class.java)
        binding.viewModel = viewModel
        // This runs before the setup calls and the isChangeTripFlow check below. It is skipped
        // when the activity was started with no extras.
        intent.extras?.let { viewModel.parseExtras(it) }
        setupRecentSearchesList()
        // The same airport_code key that the result uses also seeds the search field.
        setupAirportList(intent.extras?.getString("com.aa.android.airport_code"))
        binding.cancel.setOnClickListener {
            doFinish(Activity.RESULT_CANCELED, null)
        }

        // Outside the change-trip flow the screen gets a translucent status bar, a background
        // image, an entrance animation and a delayed keyboard. Inside that flow it gets only a
        // blurred background that matches the theme.
        if (!viewModel.isChangeTripFlow) {
            ViewUtils.setTranslucentStatusBarColor(this, 0)

            BackgroundManager.setupBackgroundImage(window)

            binding.searchContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so the animation and keyboard
                    // setup run only once and not on every later layout pass.
                    binding.searchContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    AAViewAnimationUtils.setupAnimation(
                        window,
                        binding.searchContainer,
                        1,
                        500
                    )

                    // The delay equals the 500 passed to setupAnimation just above. Focus and the
                    // keyboard come only after that wait.
                    AAExecutors.mainHandler().postDelayed(
                        {
                            binding.airportName.requestFocus()
                            AAGuiUtils.showKeyboard(binding.airportName)
                        },
                        500L
                    )
                }
            })
        } else {
            /* Set background blur */
            if (DarkModeUtil.isDarkModeOn(resources))
            {
                window.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_blurred_dark, null))
            }
            else
            {
                window.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_blurred_light, null))
            }
        }


        // These dark-mode colors are applied after both background branches, so they apply in
        // either flow.
        if (DarkModeUtil.isDarkModeOn(resources)) {
            binding.airportSearchLayout.setBackgroundColor(resources.getColor(R.color.system_grey_dark))
            binding.airportSearchHeader.setTextColor(resources.getColor(R.color.white))
            binding.airportName.setTextColor(resources.getColor(R.color.white))
            binding.airportList.setBackgroundColor(resources.getColor(R.color.divider_gray_2))
            binding.noResults.setTextColor(resources.getColor(R.color.white))
            binding.noResultsDivider.setBackgroundColor(resources.getColor(R.color.divider_gray_2))
        }

    }

    private fun selectAirportItem(
        adapter: AirportsAdapter,
        activity: AirportSearchActivity2,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The tapped row's airport supplies both the code and the country code, so a list tap
        // skips the name lookup that the Done key needs.
        with(adapter.getItem(position)) {
            activity.selectAirportAndClose(
                adapter,
                airport.code, airport.countryCode
            )
        }
    }

    private fun selectRecentSearchItem(
        adapter: RecentSearchAdapter,
        activity: AirportSearchActivity2,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // A null item at the tapped position leaves the screen open.
        adapter.getItem(position)?.let { clickedRecentSearch ->
            val resultIntent = Intent().apply {
                putExtra("com.aa.android.EXTRA_RECENT_SEARCH", clickedRecentSearch)
                putExtra("com.aa.android.from_airport_code", clickedRecentSearch.fromAirportCode)
                putExtra("com.aa.android.to_airport_code", clickedRecentSearch.toAirportCode)

                // The depart date is added whenever it is present, for any search type.
                clickedRecentSearch.departDate?.let { depDate ->
                    putExtra("aa:depart_date", depDate)
                }

                // Booking-type searches also return arriveDate as the return date, and they write
                // the depart date again under the same key.
                if (clickedRecentSearch.isBookingTypeSearch) {
                    putExtra("aa:depart_date", clickedRecentSearch.departDate)
                    putExtra("aa:return_date", clickedRecentSearch.arriveDate)
                }
            }
            // Recent searches return their own extras instead of airport_code.
            activity.doFinish(Activity.RESULT_OK, resultIntent)
        }
    }
}
