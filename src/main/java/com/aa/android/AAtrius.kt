/*
 * Wraps a venue-mapping SDK for airport use: it configures the SDK, caches the list of supported
 * airport venues, turns gate names into points of interest, and asks for walking directions
 * between two such points. Every SDK request runs in one coroutine scope on the IO dispatcher and
 * reports back through lambdas supplied by the caller, not through return values. getAirports
 * fills the airports cache once and then sets initialized. The synchronous lookups getAirportName
 * and isAirportSupported(String) see data only after that first fetch succeeds. Gate lookups go
 * from a category search into getPoi, which picks one result or reports an error.
 */
package com.aa.android

import android.content.Context
import android.util.Log
import com.aa.android.aabase.util.DebugLog
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavPath
import com.dorvomex.sdk.llpublic.LLNavigationDatabase
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLOnGetDirectionsCallback
import com.dorvomex.sdk.llpublic.LLOnGetSearchResultsCallback
import com.dorvomex.sdk.llpublic.LLOnGetVenueListCallback
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList
import com.dorvomex.sdk.llpublic.LLVenueListEntry
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AAtrius {

    const val ADMIRALS_CLUB_SEARCH_KEY = "American Admirals Club"

    private var atriusJob: CompletableJob = Job()
    /**
     * The scope reads atriusCoroutineContext once, here, so it is bound to the job held at
     * construction. The getter below has no backing field, so it can be declared after this line,
     * while atriusJob must already be set.
     */
    private val atriusScope = CoroutineScope(atriusCoroutineContext)
    private val atriusCoroutineContext: CoroutineContext
        get() = atriusJob + Dispatchers.IO

    /**
     * Set to true only after a venue list has been fetched successfully. Until then, each
     * getAirports call starts a new fetch.
     */
    internal var initialized = false
    internal val database = LLVenueDatabase()
    internal val poiDatabase = LLPOIDatabase()
    internal val navDB = LLNavigationDatabase()
    /**
     * Keyed by each venue entry's id, with entries that have a null id skipped. isAirportSupported
     * looks codes up in lowercase.
     */
    internal var airports: HashMap<String, LLVenueListEntry> = HashMap()

    /**
     * Time of the previous log call in milliseconds, used by log to print the gap between
     * messages.
     */
    private var lastLog: Long = System.currentTimeMillis()

    /**
     * The application context and account id are set on the SDK configuration before the first
     * venue fetch, which then starts in the background.
     */
    fun initialize(application: Context, accountId: String) {
        LLConfiguration.singleton.applicationContext = application
        LLConfiguration.singleton.accountID = accountId
        initializeVenueList()
    }

    /**
     * On failure the error is only logged and atriusOnSuccess is never called. A caller such as
     * getAirports therefore gets no callback and keeps initialized false.
     */
    internal fun fetchVenueList(atriusOnSuccess: (llVenueList: LLVenueList) -> Unit) {
        database.getVenueList(object : LLOnGetVenueListCallback {
            override fun failureCallback(throwable: Throwable) {
                log(throwable.localizedMessage ?: "fetch venue failure")
            }

            override fun successCallback(venueList: LLVenueList) {
                atriusOnSuccess(venueList)
            }
        })
    }

    /**
     * The parameter log is only a message, and it hides the log function, so the body must call
     * this.log. The code is lowercased before the lookup, so "DFW" and "dfw" give the same answer.
     */
    fun isAirportSupported(
        log: String,
        airportCode: String,
        airportSupportedCallback: (s: String) -> Unit,
        airportNotSupportedCallbackL: () -> Unit = {}
    ) {
        getAirports(log) { airportList ->
            val lowercaseCode = airportCode.lowercase()
            if (airportList.containsKey(lowercaseCode)) {
                this.log("venues initialized, $airportCode is supported")
                airportSupportedCallback(airportCode)
            } else {
                this.log("venues initialized, $airportCode is not supported")
                airportNotSupportedCallbackL()
            }
        }
    }

    fun findGate(
        gate: String,
        airportCode: String,
        terminalIdentifier: String?,
        successCallback: (result: LLPOI) -> Unit,
        errorCallback: (err: String) -> Unit = { s: String -> DebugLog.e("AAtrius", s) }
    ) {
        // The search takes a list of category lists, so this single "gate" category is wrapped
        // again in listOf below.
        val category = ArrayList<String>()
        category.add("gate")

        atriusScope.launch {
            val locale = Locale.getDefault()
            poiDatabase.getSearchResults(
                airportCode,
                listOf(category),
                null,
                null,
                null,
                locale,
                object : LLOnGetSearchResultsCallback {
                    override fun failureCallback(throwable: Throwable) {
                        // The full stack trace goes into the error text. By default that text is
                        // only written to the debug log.
                        errorCallback("findGate error($airportCode, $gate): ${Log.getStackTraceString(throwable)}")
                    }

                    override fun successCallback(list: MutableList<LLPOI>) {
                        getPoi(
                            airportCode, gate, terminalIdentifier,
                            list, successCallback, errorCallback
                        )
                    }
                }
            )
        }.invokeOnCompletion {
            // This marks the end of the launched block, whose only work is to issue the search
            // call.
            log("find gate completed")
        }
    }

    fun getGatePOI(
        airportCode: String?,
        originGate: String?,
        destinationGate: String?,
        originTerminal: String?,
        destinationTerminal: String?,
        callback: (Pair<String, String>) -> Unit,
        errorCallback: ((t: Throwable) -> Unit)
    ) {
        // With a missing airport, origin gate or destination gate, the method returns without
        // calling either callback.
        if (airportCode.isNullOrEmpty() || originGate.isNullOrEmpty() || destinationGate.isNullOrEmpty()) {
            return
        }
        atriusScope.launch {
            val category = ArrayList<String>()
            category.add("gate")
            val locale = Locale.getDefault()
            poiDatabase.getSearchResults(
                airportCode, listOf(category), null, null, null, locale,
                object : LLOnGetSearchResultsCallback {
                    override fun failureCallback(throwable: Throwable) {
                        errorCallback(throwable)
                        log("Error fetching gate POIs: ${Log.getStackTraceString(throwable)}")
                    }

                    override fun successCallback(list: MutableList<LLPOI>) {
                        // getPoi calls its lambdas inline, before it returns, so both ids are
                        // already set when they are checked below. Errors from the two single
                        // lookups only go to the debug log. The caller learns of them through the
                        // combined IllegalStateException.
                        var poiOrigin: String? = null
                        getPoi(
                            airportCode, originGate, originTerminal,
                            list, { result ->
                                poiOrigin = result.id
                            }, { err -> DebugLog.e("AAtrius", err) }
                        )
                        var poiDestination: String? = null
                        getPoi(
                            airportCode, destinationGate, destinationTerminal,
                            list, { result ->
                                poiDestination = result.id
                            }, { err ->
                                DebugLog.e("AAtrius", err)
                            }
                        )
                        log("Gate POIs fetched: $poiOrigin, $poiDestination")
                        // These are copied into vals so the null checks smart-cast them for the
                        // Pair.
                        val origin = poiOrigin
                        val destination = poiDestination
                        if (origin == null || destination == null) {
                            errorCallback(IllegalStateException("gate POI not resolved ($airportCode, $originGate, $destinationGate)"))
                            return
                        }
                        callback(Pair(origin, destination))
                    }
                }
            )
        }.invokeOnCompletion {
            log("get gate poi completed")
        }
    }

    fun getEstimatedWalkTime(
        airportCode: String?,
        poiOrigin: String?,
        poiDestination: String?,
        callback: ((result: String) -> Unit),
        errorCallback: (t: Throwable) -> Unit = {}
    ) {
        // Missing input is only logged and neither callback runs.
        if (airportCode.isNullOrEmpty() || poiOrigin.isNullOrEmpty() || poiDestination.isNullOrEmpty()) {
            log("get estimated walk time, data missing")
            return
        }
        // An empty map is passed as the mapping argument to the directions request.
        val mapping = HashMap<String, List<String>>()
        val startPoint = LLNavigationPointForPOI(poiOrigin)
        val endPoint = LLNavigationPointForPOI(poiDestination)
        atriusScope.launch {
            navDB.getDirections(
                airportCode,
                startPoint,
                endPoint,
                LLNavAccessibilityType.Direct,
                mapping,
                object : LLOnGetDirectionsCallback {
                    override fun failureCallback(throwable: Throwable) {
                        log("error while getting estimated walking time: ${Log.getStackTraceString(throwable)}")
                        errorCallback(throwable)
                    }

                    override fun successCallback(llNavPath: LLNavPath) {
                        // The transit time is rounded up to a whole number before it is turned
                        // into text. For example, 83.2 becomes "84".
                        val seconds = ceil(llNavPath.transitTime())
                        callback(seconds.toInt().toString())
                    }
                }
            )
        }.invokeOnCompletion {
            log("get estimated walk time completed")
        }
    }

    fun showVenue(
        airportCode: String,
        callback: (airportCode: String, airportName: String, venueFiles: LLVenueFiles) -> Unit
    ) {
        atriusScope.launch {
            database.getVenueList(object : LLOnGetVenueListCallback {
                override fun failureCallback(throwable: Throwable) {
                    log("show venue error: ${Log.getStackTraceString(throwable)}")
                }

                override fun successCallback(llVenueList: LLVenueList) {
                    // If the venue list has no entry for this code, the method ends without
                    // calling callback or logging.
                    val venue = llVenueList[airportCode] ?: return
                    // Only the second component (the name) and the tenth (the venue files) are
                    // used.
                    val (_, name, _, _, _, _, _, _, _, venueFiles) = venue
                    callback.invoke(airportCode, name, venueFiles)
                }
            })
        }.invokeOnCompletion {
            log("show venue completed")
        }
    }

    fun getAirportName(airportCode: String): String {
        // The code is looked up exactly as passed, with no lowercasing. If the cache is empty or
        // has no match, the result is "".
        val airportName = airports.get(airportCode)?.name ?: ""
        log("$airportCode's name is $airportName")
        return airportName
    }

    fun isAirportSupported(airportCode: String): Boolean {
        // This answers only from the cache, so it is false for every code until getAirports has
        // fetched once.
        val supported = airports.containsKey(airportCode.lowercase())
        log("$airportCode is supported: $supported")
        return supported
    }

    fun getAirports(log: String? = null, airportListCallback: (airportsMap: HashMap<String, LLVenueListEntry>) -> Unit) {
        log?.let { this.log(it) }

        // The fetched entries are merged into the shared airports map, not put in a new one.
        // Entries from an earlier fetch stay unless the same id overwrites them.
        val callback = { el: LLVenueList ->
            el.values?.forEach {
                if (it.id != null) {
                    this.log("${it.id} :: $it")
                    airports[it.id!!] = it
                }
            }
            initialized = true
            this.log("Venues fetched: ${airports.size} airports")
            airportListCallback(airports)
        }

        // Each call made before a fetch succeeds starts its own fetch. After that, the callback
        // runs at once on the caller's thread with the cached map.
        if (!initialized) {
            this.log("Fetching venues")
            atriusScope.launch {
                fetchVenueList(callback)
            }.invokeOnCompletion {
                // it is the job's completion cause, which is null when the launched block ends
                // normally.
                this.log("Venues job completed, error: $it")
            }
        } else {
            this.log("Retrieving cache: ${airports.size} airports")
            airportListCallback(airports)
        }
    }

    /**
     * Choosing a gate takes three passes. First, an exact name "Gate <n>". Second, if that is not
     * unique, the exact matches whose level id contains the terminal identifier. Last, any name
     * containing the number. Each pass succeeds only when exactly one result is left.
     */
    internal fun getPoi(
        airportCode: String, gateNumber: String, terminalIdentifier: String?,
        results: MutableList<LLPOI>, successCallback: (result: LLPOI) -> Unit,
        errorCallback: (err: String) -> Unit
    ) {
        val bestMatches = results.filter { it.name == "Gate " + gateNumber }
        if (bestMatches.size == 1) { // spot on
            log("fetched gate bestMatch: ${bestMatches.first()}")
            successCallback(bestMatches.first())
            return
        }
        // terminal filter
        val bestWithTerminalFilter = bestMatches.filter { it ->
            validateTerminal(terminalIdentifier, it.level.id)
        }
        if (bestWithTerminalFilter.size == 1) { // spot on
            log("fetched gate bestWithTerminalFilter: ${bestWithTerminalFilter.first()}")
            successCallback(bestWithTerminalFilter.first())
            return
        }

        // This pass searches all results again, not just the exact matches. With gate "12", names
        // "Gate 12" and "Gate 112" give two hits, so errorCallback is called.
        val bestChance = results.filter { it.name.contains(gateNumber) }
        if (bestChance.size == 1) {
            log("fetched gate: $bestChance")
            successCallback(bestChance.first())
        } else {
            errorCallback(
                "findGate error($airportCode, $gateNumber): expected 1 result but ${bestChance.size} found: ${
                    bestChance.map {
                        it.name
                    }.joinToString(",", "[", "]")
                }"
            )
        }

    }

    /**
     * A null terminal identifier always gives false, so the terminal pass can only succeed when an
     * identifier is given.
     */
    private fun validateTerminal(terminalRawInfo: String?, levelId: String) =
        terminalRawInfo?.let {
            levelId.contains(it)
        } ?: false

    fun log(log: String) {
        // Inside apply, this is the previous timestamp, so the log tag carries the milliseconds
        // since the last message. For example, calls made 250 ms apart log as "AAtrius 250".
        lastLog.apply {
            val now = System.currentTimeMillis()
            DebugLog.d("AAtrius ${now - this}", log)
            lastLog = now
        }
    }

    fun initializeVenueList(log: String? = null) {
        // The message passed in, if any, is logged first. The callback only records that the venue
        // list arrived and ignores the map.
        getAirports(log) { this.log("Callback Initialized") }
    }

}
