/*
 * Extension functions that run the booking search screen of BookingSearchViewModel. They keep the
 * multi-city legs in multiCityModels and publish that list through multiCitySearchData, store and
 * restore searches in preferences, and turn the form into an award URL, a revenue query string or
 * a native BookingSearchRequest. The business or personal travel type choice goes from
 * onTravelTypeClick to onBusinessClick, getSmbName and getSmb. The results fill companyNameUiModel
 * and model, and setSmbLoadingErrorState returns the screen to the personal view. Several values
 * depend on feature flags and on UserManager's current user, which is null when nobody is signed
 * in.
 */
package com.aa.android.booking

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.platform.ComposeView
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.authentication.UserManager
import com.aa.android.booking.BookingSearchModel.SearchType
import com.aa.android.compose_ui.ui.booking.CompanyDataUi
import com.aa.android.compose_ui.ui.booking.SmbContent
import com.aa.android.compose_ui.ui.booking.TravelType
import com.aa.android.databinding.FragmentBookingSearchBinding
import com.aa.android.feature.booking.AAFeatureNativeBookingRevenueSearch
import com.aa.android.feature.booking.AAFeatureSMBDeepLinkV2
import com.aa.android.feature.booking.AAFeatureShowNativeRevenueMultiCity
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.feature.buy.AAFeatureSMBDeepLink
import com.aa.android.model.reservation.RecentSearch
import com.aa.android.model.reservation.multiCityPairs
import com.aa.android.model.user.User
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.data2.booking.model.BookingSearchRequest
import com.aa.data2.booking.model.CabinClass
import com.aa.data2.booking.model.SmbRequest
import com.aa.data2.booking.model.SmbResponse
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import com.squareup.moshi.Types
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Cabin value produced by getNativeCabinClassValue when the displayed cabin text is exactly
 * BUSINESS_FIRST_RAW_CABIN_CLASS.
 */
const val NATIVE_BUSINESS_FIRST = "Business,First"
/**
 * Displayed cabin label that both cabin mappers compare against with a case-sensitive equals; any
 * other text maps to show-all or to an empty string.
 */
const val BUSINESS_FIRST_RAW_CABIN_CLASS = "Business / First"
private const val SHOW_ALL_RAW_CABIN_CLASS = "Show all"

private const val TAG = "BookingSearchViewModelExts"

/**
 * Sent as the Udo value in getNativeSearchRequest only when refundable-only is on and isV2 returns
 * true.
 */
private const val FLEXIBLE_SEARCH_TYPE = "Flexible"
/**
 * Legacy cabin code for award searches, chosen by getLegacyCabinClassValue when isRevenue is
 * false.
 */
private const val AWARD_BUSINESS_FIRST = "BUSINESS,FIRST"
/**
 * Legacy cabin code for revenue searches, chosen by getLegacyCabinClassValue when isRevenue is
 * true.
 */
private const val REVENUE_BUSINESS_FIRST = "BUSINESS_FIRST"
private const val LEGACY_SHOW_ALL = "SHOW_ALL"
/**
 * The two query fragments that addChooseFlightSmbAnalytics adds to revenue URLs for business
 * travel.
 */
private const val REQUEST_TRAVEL_TYPE_BUSINESS = "&travel_type=business"
private const val TIER_LEVEL_REQUEST_ANALYTICS = "&amr.aadvantageTierLevel="
/**
 * Message used for both the exception and the error text when getSmb has no request to send.
 */
private const val INVALID_SEARCH = "Invalid Search"

/**
 * Logic to request update a model to add another multi city flight search
 */
fun BookingSearchViewModel.addAnotherFlight(): Boolean {
    // Award multi-city searches also have a cap held in the model, so adding fails once that cap
    // is reached even when fewer than four legs exist.
    if (isBookWithMiles && isMultiCity) {
        if ((multiCitySearchData.value?.size ?: 0) >= model.maxNumberOfAwardMulticitySearch) {
            return false
        }
    }
    // A null LiveData value counts as zero legs. With 3 legs a fourth is added and true is
    // returned; with 4 legs nothing changes and false is returned.
    if ((multiCitySearchData.value?.size ?: 0) < 4) {
        multiCityModels.add(MultiCitySearchModel())
        multiCitySearchData.postValue(multiCityModels)
        model.multiCityFlightCount = multiCitySearchData.value?.size ?: 0
        return true
    }
    return false
}

/**
 * Adds analytics only for business users (smbEligible or accountTypeIsBusinessExtra) when the SMB
 * flag is on and Business is selected. The tier value joins statusLevel, an optional "Concur|", an
 * optional "Aadvb|" and the company name. For example, status "Gold", business extra and not
 * smbEligible, with company "Acme", gives "&amr.aadvantageTierLevel=Gold|Concur|Acme".
 */
private fun addChooseFlightSmbAnalytics(
    sb: StringBuilder,
    viewModel: BookingSearchViewModel,
) {
    UserManager.getCurrentUser()?.let { user ->
        if (user.isBusinessUser() && isAaFeatureSmbEnabled() && viewModel.isSelectedTravelType(TravelType.BUSINESS)) {
            sb.append(REQUEST_TRAVEL_TYPE_BUSINESS)
            sb.append(
                TIER_LEVEL_REQUEST_ANALYTICS +
                        user.statusLevel +
                        '|' +
                        (if (user.accountTypeIsBusinessExtra) {
                            "Concur|"
                        } else {
                            ""
                        }) +
                        (if (user.smbEligible) {
                            "Aadvb|"
                        } else {
                            ""
                        }) +
                        (if (isSmbV2Enabled()) {
                            // With SMB V2 the name comes from the company list entry whose aid
                            // matches the selection, or is empty when none matches; otherwise the
                            // single observed company name is used.
                            viewModel.getCompanyName() ?: ""
                        } else {
                            viewModel.companyNameUiModel.observeCompanyName().value
                        })
            )
        }
    }
}

/**
 * Restores legs from the CSVs written by cacheMultiCitySearch. Those CSVs end with a comma, so
 * dropLastWhile removes the trailing empty item. For example, "DFW,ORD," splits to DFW, ORD and an
 * empty item, which leaves two airports.
 */
fun BookingSearchViewModel.applyCacheToMultiCity() {
    val cachedFroms =
        PreferencesHelper.getString(
            ".PREFS_MULTICITY_FROMS", null)?.split(",")?.dropLastWhile { it.isEmpty()
        }

    val cachedTos =
        PreferencesHelper.getString(
            ".PREFS_MULTICITY_TOS", null
        )?.split(",")?.dropLastWhile { it.isEmpty() }

    val cachedDepartures =
        PreferencesHelper.getString(
            ".PREFS_MULTICITY_DEPARTURES", null)?.split(",")?.dropLastWhile { it.isEmpty()
        }

    // The stored origins decide how many legs there are; a missing destination or date at the same
    // index becomes "". A stored empty string gives an empty list, so clear never runs and the
    // current legs stay.
    if (cachedFroms != null) {
        cachedFroms.forEachIndexed { i, from ->
            if (i == 0) {
                multiCityModels.clear()
            }
            val departure = cachedDepartures?.getOrNull(i) ?: ""
            val to = cachedTos?.getOrNull(i) ?: ""
            multiCityModels.add(MultiCitySearchModel(_departureDate = departure, _fromAirport = from, _toAirport = to))
        }
    } else {
        // Without multi-city data, the legs are rebuilt from the one-way or round-trip keys, but
        // only if origin, destination and departure date are all non-empty; otherwise the legs are
        // left alone.
        val fromAirport = PreferencesHelper.getString("BookingSearch.FromAirport", "")
        val toAirport = PreferencesHelper.getString("BookingSearch.ToAirport", "")
        val departDate = PreferencesHelper.getString("BookingSearch.DepartDate", "")

        if (!fromAirport.isNullOrEmpty() &&
                    !toAirport.isNullOrEmpty() &&
                    !departDate.isNullOrEmpty()
        ) {
            multiCityModels.clear()
            multiCityModels.add(MultiCitySearchModel(_departureDate = departDate, _fromAirport = fromAirport, _toAirport = toAirport))
            val isRoundTrip = PreferencesHelper.getBoolean("BookingSearch.IsRoundTrip", false)
            val returnDate = PreferencesHelper.getString("BookingSearch.ReturnDate", null)
            // A round trip becomes a reversed second leg on the return date; otherwise a blank
            // second leg is added, so this branch always leaves exactly two legs.
            if (isRoundTrip) {
                multiCityModels.add(MultiCitySearchModel(_departureDate = returnDate, _fromAirport = toAirport, _toAirport = fromAirport))
            } else {
                multiCityModels.add(MultiCitySearchModel())
            }
        }
    }

    // Posted on every path, including when nothing changed.
    multiCitySearchData.postValue(multiCityModels)
}

/**
 * Saves the search under the single-trip keys and the multi-city CSV keys. It indexes
 * multiCityModels[0] and [1] directly, so it expects at least two legs. The return date stored is
 * the second leg's departure date, and the departure list comes from multiCitySearchData rather
 * than multiCityModels.
 */
fun BookingSearchViewModel.cacheMultiCitySearch(
    passengerCount: String,
    cabinClass: String,
) {
    val (fromsCsv, tosCsv, departureList) = getMultiCityFromToAirports()
    PreferencesHelper
        .edit()
        .putBoolean("BookingSearch.IsRoundTrip", isRoundTrip)
        .putBoolean("BookingSearch.IsMultiCity", isMultiCity)
        .putString("BookingSearch.FromAirport", multiCityModels[0]?.fromAirport)
        .putString("BookingSearch.ToAirport", multiCityModels[0]?.toAirport)
        .putString("BookingSearch.DepartDate", departureList.firstOrNull())
        .putString("BookingSearch.ReturnDate", multiCityModels[1]?.departureDate)
        .putString("BookingSearch.PassengerCount", passengerCount)
        .putString("BookingSearch.CabinClass", cabinClass)
        .putBoolean("BookingSearch.ShowRefundableOnly", isRefundableOnly)
        .putBoolean(".BookWithMiles", isBookWithMiles)
        .putBoolean(".CorporateBooking", isCorporateBooking)
        .putString(".PREFS_MULTICITY_FROMS", fromsCsv)
        .putString(".PREFS_MULTICITY_TOS", tosCsv)
        .putString(".PREFS_MULTICITY_DEPARTURES", departureList.joinToString(","))
        .apply()
}

/**
 * Compares each leg with every later leg, and the first pair with the same non-empty origin and
 * destination is returned. Only the later leg is marked invalid. j counts from the start of the
 * subList, so i + 1 is added. For example, legs DFW-ORD, LAX-SFO, DFW-ORD give i=0 and j=1, so
 * Pair(0, 2). With no duplicate the result is null.
 */
fun BookingSearchViewModel.checkMultiCityFlightMatch(): Pair<Int, Int>? {
    multiCityModels.withIndex().forEach { (i, source) ->
        multiCityModels.subList(i + 1, multiCityModels.size).withIndex().forEach { (j, target) ->
            if (source.fromAirport.isNotEmpty() &&
                        source.toAirport.isNotEmpty() &&
                        target.fromAirport.isNotEmpty() &&
                        target.toAirport.isNotEmpty() &&
                        source.fromAirport == target.fromAirport &&
                        source.toAirport == target.toAirport
            ) {
                target.setIsFromAirportValid(false)
                target.setIsToAirportValid(false)
                return Pair(i, j + i + 1)
            }
        }
    }

    return null
}

/**
 * Shared by onPersonalClick and setSmbLoadingErrorState. It drops the business data, hides and
 * empties the company picker, and locks passenger count selection.
 */
fun BookingSearchViewModel.enableSmbPersonalView() {
    clearBusinessData()
    companyNameUiModel.setVisible(false)
    companyNameUiModel.observeCompanyNameList().clear()
    disablePassengerCountSelection.postValue(true)
}

/**
 * Builds the award search URL from the given base plus query parameters. Dates are rewritten from
 * a/b/c digit groups to c-a-b, so "11/30/99" becomes "99-11-30". Text that does not match the
 * pattern passes through unchanged because replaceFirst finds nothing.
 */
fun BookingSearchViewModel.getAwardsUrl(
    formData: BookingSearchFormData,
    url: String?,
): String {
    val baseUrl = "$url?"
    val sb =
        StringBuilder(baseUrl)
            .append("type=${searchType.awardValue}")
            .append("&nearbyAirports=true")

    // Multi-city sends the first leg as from, to and depart, and also every leg as a Moshi JSON
    // "slices" array that is URI-encoded. When multiCitySearchData has no value, none of these
    // parameters are added.
    if (searchType == SearchType.MultiCity) {
        val multiCitySearch =
            multiCitySearchData.value?.map { params ->
                val first = params.fromAirport
                val second = params.toAirport
                val departureDate = params.departureDate
                val regex = "([0-9]+)/([0-9]+)/([0-9]+)"
                val replacement = "$3-$1-$2"
                val replacedDate = regex.toRegex().replaceFirst(departureDate, replacement)
                val departDateEncoded = Uri.encode(replacedDate)
                Slice(
                    orig = first,
                    dest = second,
                    date = departDateEncoded,
                )
            }
        if (multiCitySearch != null) {
            sb.append("&from=").append(multiCitySearch.firstOrNull()?.orig)
            sb.append("&to=").append(multiCitySearch.firstOrNull()?.dest)
            sb.append("&depart=").append(multiCitySearch.firstOrNull()?.date)
            val listType = Types.newParameterizedType(List::class.java, Slice::class.java)
            val adapter = moshi.adapter<List<Slice?>?>(listType)
            sb.append("&slices=" + Uri.encode(adapter.toJson(multiCitySearch)))
        }
    } else {
        sb.append("&from=").append(Uri.encode(formData.fromAirport))
        sb.append("&to=").append(Uri.encode(formData.toAirport))
        val departDate = formData.departDate
        val regex = "([0-9]+)/([0-9]+)/([0-9]+)"
        val replacement = "$3-$1-$2"
        val replacedDate = regex.toRegex().replaceFirst(departDate, replacement)
        val departDateEncoded = Uri.encode(replacedDate)
        sb.append("&depart=").append(departDateEncoded)

        if (isRoundTrip) {
            val returnDate = formData.returnDate
            val regex = "([0-9]+)/([0-9]+)/([0-9]+)"
            val replacement = "$3-$1-$2"
            // A missing return date is sent as the literal text "unknown" after the same rewrite.
            val replacedDate = regex.toRegex().replaceFirst(returnDate ?: "unknown", replacement)
            val returnDateEncoded = Uri.encode(replacedDate)
            sb.append("&return=").append(returnDateEncoded)
        }
    }

    sb.append("&searchType=Award")
    sb.append("&pax=" + Uri.encode(formData.passengerCount))
    sb.append("&refundable=" + (if (isRefundableOnly) "true" else "false"))
    sb.append("&cabin=" + Uri.encode(formData.cabinClass))
    val token = formData.token
    // The App-Token parameter is added only when the form carries a token.
    if (token != null) {
        sb.append("&App-Token=").append(Uri.encode(token))
    }
    // Elite level and miles balance are added only for a signed-in user.
    UserManager.getCurrentUser()?.let {
        val eliteLevel = it.eliteStatus.toString()
        val milesBalance = it.awardMiles
        sb.append("&eliteLevel=").append(Uri.encode(eliteLevel))
        sb.append("&milesBalance=" + Uri.encode(milesBalance.toString()))
    }
    sb.append("&SupportStatusCode=true")
    return sb.toString()
}

/**
 * Returns the name of the first company whose companyAid equals aid, or null when no entry
 * matches.
 */
fun BookingSearchViewModel.getCompanyName(): String? = companyNameUiModel.observeCompanyNameList().firstOrNull { it.companyAid == aid }?.companyName

/**
 * Each airport is followed by a comma, so both CSVs end with one; applyCacheToMultiCity relies on
 * dropping it. Legs DFW→ORD and ORD→LAX give "DFW,ORD," and "ORD,LAX,". With no LiveData value the
 * result is two empty strings and an empty list.
 */
fun BookingSearchViewModel.getMultiCityFromToAirports(): Triple<String, String, List<String>> {
    var fromsCsv = ""
    var tosCsv = ""
    val departureList = mutableListOf<String>()

    multiCitySearchData.value?.forEach { multiCityModel ->
        fromsCsv += "${multiCityModel.fromAirport},"
        tosCsv += "${multiCityModel.toAirport},"
        departureList.add(multiCityModel.departureDate)
    }

    return Triple(fromsCsv, tosCsv, departureList)
}

/**
 * Builds the native search request. The search type sets the trip type, and the trip type sets the
 * slices. The form's cabin is applied to every slice, and a missing date becomes LocalDate.MIN.
 * passengerCount.toInt() throws NumberFormatException when the text is not an integer. Loyalty
 * info is null without a user, and isCobrandedCardMember is sent only when isV2 is true.
 */
fun BookingSearchViewModel.getNativeSearchRequest(formData: BookingSearchFormData): BookingSearchRequest {
    val tripType: BookingSearchRequest.Metadata.TripType =
        when (searchType) {
            SearchType.RoundTrip -> {
                BookingSearchRequest.Metadata.TripType.roundTrip
            }
            SearchType.OneWay -> {
                BookingSearchRequest.Metadata.TripType.oneWay
            }
            SearchType.MultiCity -> {
                BookingSearchRequest.Metadata.TripType.multiCity
            }
        }

    // One-way gives one slice and round trip gives two with the airports swapped. Multi-city gives
    // one slice per entry of multiCityModels, not of the LiveData.
    val slices = when (tripType) {
        BookingSearchRequest.Metadata.TripType.oneWay -> {
            listOf(
                BookingSearchRequest.Slice(
                allCarriers = true,
                cabin = CabinClass.fromString(formData.cabinClass),
                departureDate = formData.departDate_2 ?: LocalDate.MIN,
                destination = formData.toAirport,
                includeNearbyAirports = false,
                origin = formData.fromAirport,
            ))
        }
        BookingSearchRequest.Metadata.TripType.multiCity -> {
            multiCityModels.map { multiCityModel ->
                BookingSearchRequest.Slice(
                    allCarriers = true,
                    cabin = CabinClass.fromString(formData.cabinClass),
                    departureDate = multiCityModel.departureLocalDate ?: LocalDate.MIN,
                    destination = multiCityModel.toAirport,
                    includeNearbyAirports = false,
                    origin = multiCityModel.fromAirport,
                )
            }
        }
        BookingSearchRequest.Metadata.TripType.roundTrip -> {
            listOf(
                BookingSearchRequest.Slice(
                    allCarriers = true,
                    cabin = CabinClass.fromString(formData.cabinClass),
                    departureDate = formData.departDate_2 ?: LocalDate.MIN,
                    destination = formData.toAirport,
                    includeNearbyAirports = false,
                    origin = formData.fromAirport,
                ),
                BookingSearchRequest.Slice(
                    allCarriers = true,
                    cabin = CabinClass.fromString(formData.cabinClass),
                    departureDate = formData.returnDate_2 ?: LocalDate.MIN,
                    destination = formData.fromAirport,
                    includeNearbyAirports = false,
                    origin = formData.toAirport,
                )
            )
        }
    }

    return BookingSearchRequest(
        metadata = BookingSearchRequest.Metadata(
            tripType = tripType,
            udo = if (isV2() && isRefundableOnly) BookingSearchRequest.Metadata.Udo(FLEXIBLE_SEARCH_TYPE) else null
        ),
        passengers = listOf(
            BookingSearchRequest.Passenger(
                type = BookingSearchRequest.Passenger.Type.adult,
                count = formData.passengerCount.toInt(),
            )
        ),
        queryParams = BookingSearchRequest.QueryParams(),
        slices = slices,
        tripOptions = BookingSearchRequest.TripOptions(
            locale = "en_US",
            searchType = if (isBookWithMiles) {
                BookingSearchRequest.TripOptions.SearchPayType.award
            } else {
                BookingSearchRequest.TripOptions.SearchPayType.revenue
            }
        ),
        loyaltyInfo = UserManager.getCurrentUser()?.let { user ->
            BookingSearchRequest.LoyaltyInfo(
                eliteLevel = BookingSearchRequest.LoyaltyInfo.EliteLevel.fromString(user.statusLevel),
                loyaltyBalance = user.awardMiles,
                loyaltyId = user.aaNumber,
                isCobrandedCardMember = if (isV2()) user.isCobrandedCardMember else null
            )
        }
    )
}

/**
 * The Adobe Target request runs only for users who are not business users and only with the native
 * revenue flag on; both skip cases write the same debug message.
 */
fun BookingSearchViewModel.getRevenueBookingAdobeTargetContent() {
    if (UserManager.getCurrentUser()?.isBusinessUser() != true && AAFeatureNativeBookingRevenueSearch.enabled()) {
        requestRevenueBookingAdobeTargetContent()
    } else {
        DebugLog.d(
            TAG,
            "Skipping requestRevenueBookingAdobeTargetContent, AAFeatureNativeBookingRevenueSearch disabled"
        )
    }
}

/**
 * Returns only a query string with no base URL. Multi-city origins and destinations go in
 * unencoded, and a round trip's second segment carries only its travel date.
 */
fun BookingSearchViewModel.getRevenueUrl(formData: BookingSearchFormData): String {
    val sb =
        StringBuilder()
            .apply {
                append("tripType=${searchType.revenueValue}")
                if (searchType === SearchType.MultiCity) {
                    multiCitySearchData.value?.forEachIndexed {
                        index: Int,
                            multiCityModel: MultiCitySearchModel,
                        ->
                        append("&segments[$index].origin=${multiCityModel.fromAirport}")
                        append("&segments[$index].destination=${multiCityModel.toAirport}")
                        append("&segments[$index].travelDate=" + Uri.encode(multiCityModel.departureDate))
                    }
                } else {
                    append("&segments[0].origin=" + Uri.encode(formData.fromAirport))
                    append("&segments[0].destination=" + Uri.encode(formData.toAirport))
                    append("&segments[0].travelDate=" + Uri.encode(formData.departDate))
                    if (isRoundTrip) {
                        append("&segments[1].travelDate=" + Uri.encode(formData.returnDate))
                    }
                }
                append("&passengerCount=${formData.passengerCount}")
                append("&refundable=" + if (isRefundableOnly) "true" else "false")
                append("&cabin=" + Uri.encode(formData.cabinClass))
                formData.token?.let { append("&App-Token=" + Uri.encode(it)) }
                append("&SupportStatusCode=true")
                // For SMB users, business travel that is not a trip link adds travelType and aid.
                // tripLink is "true" only for business travel that is a trip link. Other users get
                // tripLink from the corporate booking toggle.
                if (this@getRevenueUrl.isSmbExperienceAllowed()) {
                    if (!isTripLink && isSelectedTravelType(TravelType.BUSINESS)) {
                        append("&travelType=business")
                        append("&aid=$aid")
                    }
                    append(
                        "&tripLink=" +
                                if (isSelectedTravelType(TravelType.BUSINESS) && isTripLink) {
                                    "true"
                                } else {
                                    "false"
                                }
                    )
                } else {
                    append("&tripLink=" + if (isCorporateBooking) "true" else "false")
                }

                // The analytics are appended last, after all search parameters.
                addChooseFlightSmbAnalytics(sb = this, viewModel = this@getRevenueUrl)
            }

    return sb.toString()
}

/**
 * With no signed-in user the repository is not called. Instead a single NOT_FOUND Error is
 * emitted, so subscribers take their error branch.
 */
fun BookingSearchViewModel.getSmb(): Observable<DataResponse<SmbResponse>> =
    getSmbRequest()?.let {
        bookingRepository.getSmb(it)
    } ?: run {
        Observable.just<DataResponse<SmbResponse>>(
            DataResponse.Error<SmbResponse>(
                DataError.NOT_FOUND(),
                RuntimeException(INVALID_SEARCH),
                INVALID_SEARCH,
            ),
        )
    }

/**
 * Marks the company field as loading, then fetches SMB data on the IO scheduler and handles
 * results on the main thread. On success it stores the trip link flag and the web URL. With V2 it
 * fills the whole company list; otherwise it stores the first entity's account number as aid and
 * its name. An error in a successful body is still shown.
 */
@VisibleForTesting
fun BookingSearchViewModel.getSmbName() {
    companyNameUiModel.setLoadingState(true)
    disposables.add(
        getSmb()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: DataResponse<SmbResponse> ->
                    when (response) {
                        is DataResponse.Loading<*> -> {
                            companyNameUiModel.setLoadingState(true)
                        }
                        is DataResponse.Success<SmbResponse> -> {
                            companyNameUiModel.setLoadingState(false)
                            model.isTripLink = response.value?.isTripLink ?: false
                            model.searchWebUrl = response.value?.continueAction?.url
                            if (isSmbV2Enabled()) {
                                companyNameUiModel.setCompanyNameList(
                                    response.value?.entities?.map { CompanyDataUi(it.name, it.accountNumber) }
                                        ?: emptyList()
                                )
                            } else {
                                model.aid = response.value?.entities?.firstOrNull()?.accountNumber
                                companyNameUiModel.setCompanyName(response.value?.entities?.firstOrNull()?.name ?: "")
                            }
                            response.value?.error?.let { error ->
                                companyNameUiModel.setErrorContent(error)
                            }
                        }
                        is DataResponse.Error<SmbResponse> -> {
                            // An error first resets the screen to the personal view. Then the
                            // shown error is taken from the response, then from the body, then the
                            // default; one that lacks title, message or actions is replaced by the
                            // default.
                            setSmbLoadingErrorState()
                            // Fall back to the error inside the response body, then to the default error
                            val error =
                                response.getErrorFor()
                                    ?: (response.errorObject as? SmbResponse)?.error
                                    ?: getDefaultError()
                            if (error.title == null || error.message == null || error.actions == null) {
                                companyNameUiModel.setErrorContent(getDefaultError())
                            } else {
                                companyNameUiModel.setErrorContent(error)
                            }
                        }
                    }
                },
                {
                    // A failed stream shows the default error and resets the SMB state in the same
                    // way as an Error response.
                    companyNameUiModel.setErrorContent(getDefaultError())
                    setSmbLoadingErrorState()
                },
            ),
    )
}

/**
 * Null when nobody is signed in, which is what makes getSmb emit its error.
 */
@VisibleForTesting
fun BookingSearchViewModel.getSmbRequest() =
    UserManager.getCurrentUser()?.let {
        SmbRequest(it.aaNumber, it.accountTypeIsBusinessExtra, it.smbEligible)
    }

/**
 * Checks if a user is allowed for native booking experience. Award searches are allowed unless a
 * multi city search has more flights than the award limit. Business users need the SMB feature and
 * the personal travel type selected; other users need the revenueBookingExperience variable set.
 * Revenue searches also need AAFeatureNativeBookingRevenueSearch, and multi city ones
 * AAFeatureShowNativeRevenueMultiCity as well.
 *
 * @return true if they are allowed native booking otherwise false.
 */
fun BookingSearchViewModel.isNativeBookingAllowed(): Boolean {
    val currentUser = UserManager.getCurrentUser()

    return when {
        isBookWithMiles -> {
            when {
                // The award limit uses ">", so with a limit of 3, three legs are allowed and four
                // are refused.
                isMultiCity && (multiCityModels.size > model.maxNumberOfAwardMulticitySearch) -> false
                else -> true
            }
        }

        currentUser != null && currentUser.isBusinessUser() -> {
            if (isAaFeatureSmbEnabled() && isSelectedTravelType(TravelType.PERSONAL)) {
                if (isMultiCity) {
                    when {
                        !AAFeatureShowNativeRevenueMultiCity.enabled() -> false
                        else -> AAFeatureNativeBookingRevenueSearch.enabled()
                    }
                } else {
                    // non-mc
                    AAFeatureNativeBookingRevenueSearch.enabled()
                }
            } else {
                false
            }
        }

        else -> {
            (revenueBookingExperience == true) &&
                    if (isMultiCity) {
                        when {
                            !AAFeatureShowNativeRevenueMultiCity.enabled() -> false
                            else -> AAFeatureNativeBookingRevenueSearch.enabled()
                        }
                    } else {
                        // non-mc
                        AAFeatureNativeBookingRevenueSearch.enabled()
                    }
        }
    }
}

/**
 * True only for a signed-in business user with the SMB flag on; getRevenueUrl uses it to choose
 * its tripLink logic.
 */
fun BookingSearchViewModel.isSmbExperienceAllowed(): Boolean {
    return UserManager.getCurrentUser()?.isBusinessUser() == true &&
        isAaFeatureSmbEnabled()
}

/**
 * Selecting Business unlocks passenger count, turns off award booking and starts loading company
 * data for the picker.
 */
fun BookingSearchViewModel.onBusinessClick() {
    travelTypeUiModel.setTravelType(TravelType.BUSINESS)
    companyNameUiModel.setVisible(true)
    disablePassengerCountSelection.postValue(false)
    isBookWithMiles = false

    getSmbName()
}

/**
 * Rebuilds the legs from a multi-city recent search, keeping only origin and destination pairs;
 * dates are left empty. Recents of any other type are logged and ignored, and the award toggle
 * follows the recent search.
 */
fun BookingSearchViewModel.onMultiCityRecentSearchSelected(recentSearch: RecentSearch) {
    if (recentSearch.recentSearchType != RecentSearch.RecentSearchType.FLIGHT_SEARCH_MULTICITY) {
        DebugLog.e("BookingSearchViewModel", "Not a multicity recent?")
        return
    }

    multiCityModels.clear()
    recentSearch.multiCityPairs().forEach { pair ->
        multiCityModels.add(
            MultiCitySearchModel(
                _fromAirport = pair.first,
                _toAirport = pair.second,
            ),
        )
    }
    isBookWithMiles = recentSearch.isAward
    multiCitySearchData.postValue(multiCityModels)
    model.multiCityFlightCount = multiCitySearchData.value?.size ?: 0
}

/**
 * Resets the business data first and then sets the travel type, so the personal view never keeps a
 * stale company.
 */
fun BookingSearchViewModel.onPersonalClick() {
    enableSmbPersonalView()
    travelTypeUiModel.setTravelType(TravelType.PERSONAL)
    disablePassengerCountSelection.postValue(true)
}

/**
 * Other travel type values do nothing, but the travel type error state is cleared for every value.
 */
fun BookingSearchViewModel.onTravelTypeClick(travelType: TravelType) {
    when (travelType) {
        TravelType.PERSONAL -> {
            onPersonalClick()
        }
        TravelType.BUSINESS -> {
            onBusinessClick()
        }
        else ->
            Unit
    }

    travelTypeUiModel.setErrorState(false)
}

/**
 * Sets revenueBookingExperience from the cached Adobe Target experiment, which
 * isNativeBookingAllowed checks for non-business users. An absent cache value leaves the flag
 * unchanged. A null isEligible is reported as a non-fatal error and then treated as false.
 */
fun BookingSearchViewModel.requestRevenueBookingAdobeTargetContent() {
    disposables.add(
        adobeTargetRepository
            .requestRevenueBookingExperiment(cacheProvider)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { cacheResponse ->
                    if (cacheResponse.isPresent) {
                        val value = cacheResponse.get()
                        if (value.isEligible == null) {
                            ExceptionUtils.reportCrashlyticsNonFatalException(
                                IllegalArgumentException("Unexpected null value for $cacheResponse"),
                            )
                        }
                        revenueBookingExperience = value.isEligible ?: false
                    }
                    cacheResponse.toString()
                },
                {
                    ExceptionUtils.reportCrashlyticsNonFatalException(
                        IllegalStateException(
                            "Failure with requestRevenueBookingAdobeTargetContent",
                            it,
                        ),
                    )
                },
            ),
    )
}

/**
 * Saves the origin and destination CSVs with the first departure date and an empty return date.
 */
fun BookingSearchViewModel.saveMultiCityToRecentSearches() {
    val (fromsCsv, tosCsv, departureList) = getMultiCityFromToAirports()
    saveToRecentSearches(fromsCsv, tosCsv, departureList.firstOrNull() ?: "", "")
}

/**
 * Run on any SMB failure. It resets to the personal view, stops loading, shows the error, clears
 * the company name and returns the selector to the neutral TRAVEL_TYPE value.
 */
fun BookingSearchViewModel.setSmbLoadingErrorState() {
    enableSmbPersonalView()
    companyNameUiModel.setLoadingState(false)
    companyNameUiModel.setShowError(true)
    companyNameUiModel.setCompanyName("")
    travelTypeUiModel.setTravelType(TravelType.TRAVEL_TYPE)
}

/**
 * The Compose UI sends its clicks back to onTravelTypeClick and onCompanyClick, so all SMB state
 * changes go through these extensions.
 */
fun BookingSearchViewModel.setSmbContent(composeView: ComposeView) {
    composeView.setContent {
        SmbContent(
            darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled(),
            travelTypeUiModel = travelTypeUiModel,
            isV2 = isSmbV2Enabled(),
            companyNameUiModel = companyNameUiModel,
            onTravelTypeClick = { travelType -> onTravelTypeClick(travelType) },
            onCompanyClick = { companyAid -> onCompanyClick(companyAid) },
        )
    }
}

/**
 * Reads the form fields' text. useNativeCabinClass picks the native cabin mapping; otherwise the
 * legacy mapping is used, and for it isRevenue chooses between the revenue and award codes.
 */
fun FragmentBookingSearchBinding.toBookingSearchFormData(
    token: String?,
    isRevenue: Boolean,
    useNativeCabinClass: Boolean = false,
) = BookingSearchFormData(
    token = token,
    passengerCount = passengerCount.text,
    cabinClass =
    if (useNativeCabinClass) {
        getNativeCabinClassValue(cabinClass.text)
    } else {
        getLegacyCabinClassValue(cabinClass.text, isRevenue)
    },
    fromAirport = fromAirport.text,
    toAirport = toAirport.text,
    departDate = departDate.text,
    returnDate = returnDate.text,
)

/**
 * "Business / First" maps to BUSINESS_FIRST when isRevenue is true and to "BUSINESS,FIRST" when it
 * is false; any other label maps to SHOW_ALL.
 */
@VisibleForTesting
fun getLegacyCabinClassValue(rawCabinClass: String, isRevenue: Boolean): String =
    if (BUSINESS_FIRST_RAW_CABIN_CLASS == rawCabinClass) {
        if (isRevenue) {
            REVENUE_BUSINESS_FIRST
        } else {
            AWARD_BUSINESS_FIRST
        }
    } else {
        LEGACY_SHOW_ALL
    }

/**
 * "Business / First" maps to "Business,First"; any other label maps to an empty string.
 */
@VisibleForTesting
fun getNativeCabinClassValue(rawCabinClass: String): String =
    if (BUSINESS_FIRST_RAW_CABIN_CLASS == rawCabinClass) {
        NATIVE_BUSINESS_FIRST
    } else {
        ""
    }

private fun isAaFeatureSmbEnabled(): Boolean = AAFeatureSMBDeepLink.enabled()

/**
 * A user counts as a business user when either SMB eligibility or the business extra account type
 * is set.
 */
fun User.isBusinessUser(): Boolean = smbEligible || accountTypeIsBusinessExtra

private fun isSmbV2Enabled(): Boolean = AAFeatureSMBDeepLinkV2.enabled()

/**
 * Uses the native revenue search flag; it controls the flexible Udo and the co-branded card field
 * in getNativeSearchRequest.
 */
private fun isV2(): Boolean = AAFeatureNativeBookingRevenueSearch.enabled()

/**
 * Sets model.aid; getSmbName also writes it when SMB V2 is off.
 */
fun BookingSearchViewModel.onCompanyClick(aid: String) {
    model.aid = aid
}

/**
 * Converts using the device's default time zone, so the result depends on that zone.
 */
fun Date.toLocalDate(): LocalDate = LocalDate.from(toInstant().atZone(ZoneId.systemDefault()))
