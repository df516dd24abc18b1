/*
 * Fetches Adobe Target location content (A/B test assignments, cobrand ad payloads and a booking
 * banner) and wraps each request in an RxJava Observable that emits one result and completes. The
 * two A/B test requests and the cobrand ad request first check the application-scoped
 * CacheProvider and return a hit without contacting Adobe. On a miss they call
 * Target.retrieveLocationContent and parse the callback's JSON with Moshi, caching only usable
 * results. Most failures become Optional.empty() or a default cobrand model rather than onError. A
 * companion keeps a persisted bucketing seed, and sendMetric fires Adobe orders on its own
 * coroutine scope.
 */
package com.aa.android.util.target.repository

import androidx.annotation.VisibleForTesting
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.util.target.AdobeTarget
import com.aa.android.util.target.model.json.AdobeTargetABTestResponse
import com.aa.android.util.target.model.json.AdobeTargetChangeResResponse
import com.aa.android.util.target.model.json.CobrandAdDataModel
import com.aa.android.util.target.model.json.CobrandBookingSummary
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.TargetOrder
import com.adobe.marketing.mobile.TargetParameters
import com.adobe.marketing.mobile.TargetRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.observables.ConnectableObservable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.EOFException
import java.util.Optional
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each public request method builds a cold Observable, so no cache read or network call happens
 * until something subscribes (or connects, for the cobrand ad).
 */
class AdobeTargetRepository @Inject constructor(
        val cacheProvider: CacheProvider
) {

    companion object {
        /**
         * Shared preferences key holding the bucketing seed; stored without expiration
         */
        private const val KEY_BUCKETING = "native_booking_bucketing_percentage"

        private const val TAG: String = "AdobeTargetRepository"

        @VisibleForTesting
        fun getSeed(logFirebaseAnalytics: (Int) -> Unit): Int {
            var seed = PreferencesHelper.getPreferences().getInt(KEY_BUCKETING, 0)
            if (seed == 0) {
                // The upper bound of nextInt is exclusive, so seeds fall in 1..100 and can never
                // collide with the 0 sentinel.
                seed = Random(System.currentTimeMillis()).nextInt(1, 101)
                // apply writes asynchronously, so the new seed is returned before it is on disk.
                PreferencesHelper.edit().putInt(KEY_BUCKETING, seed).apply()
                logFirebaseAnalytics(seed)
            }

            DebugLog.d(TAG, "seed is $seed")

            return seed
        }

    }

    /**
     * Shared by every parse path, except when a caller passes its own adapter to
     * requestChangeResNativeExperiment.
     */
    val moshi: Moshi = Moshi.Builder().build()
    private val adobeTargetNativeBookingCacheKey = "AdobeTarget.NativeBookingCacheKey"
    /**
     * Fixed cache keys for the two A/B test results; cobrand ads are instead cached under their
     * target name.
     */
    private val adobeTargetRevenueTestCacheKey = "AdobeTarget.adobeTargetRevenueTestCacheKey"
    private val adobeTargetChangeResTestCacheKey = "AdobeTarget.adobeTargetChangeResTestCacheKey"
    /**
     * Parent job of metricScope. Its default dispatcher is Main, but sendMetric overrides it with
     * IO for each launch.
     */
    private var metricJob: CompletableJob = Job()
    private val metricScope = CoroutineScope(getMetricJobContext())

    /**
     * isDefault marks a placeholder, so callers can tell it from real content and it is never
     * cached.
     */
    private fun getCobrandDefault(): CobrandAdDataModel {
        return CobrandAdDataModel().apply { isDefault = true }
    }

    /**
     * The cause is wrapped so the non-fatal Crashlytics report carries this repository's context.
     */
    private fun reportError(cause: Throwable) {
        val error = IllegalStateException("Error in AdobeTargetRepository", cause)
        ExceptionUtils.reportCrashlyticsNonFatalException(error)
    }

    /**
     * The optional adapter replaces the Moshi-built one, so a test can control parsing. An empty
     * or unparseable response emits Optional.empty() and is not cached, so the next subscription
     * asks Adobe again.
     */
    fun requestChangeResNativeExperiment(adapter: JsonAdapter<AdobeTargetChangeResResponse>? = null): Observable<Optional<AdobeTargetChangeResResponse>> {

        val jsonAdapter = adapter ?: moshi.adapter(AdobeTargetChangeResResponse::class.java)
        return Observable.create(ObservableOnSubscribe<Optional<AdobeTargetChangeResResponse>> { emitter ->
            try {
                // The cache is checked on every subscription, so a result stored by an earlier
                // subscription short-circuits the network call.
                when (val responseCache = cacheProvider.get(adobeTargetChangeResTestCacheKey, ApplicationScope, AdobeTargetChangeResResponse::class.java)) {
                    is CacheResponse.Success -> {
                        emitter.onNext(Optional.of(responseCache.value))
                        emitter.onComplete()
                    }

                    else -> {
                        val targetRequest = TargetRequest(
                                AdobeTarget.CHANGE_RES_NATIVE_AB_TEST.targetName,
                                TargetParameters.Builder().parameters(null).build(),
                                "",
                                { response ->
                                    if (response.isNullOrEmpty()) {
                                        emitter.onNext(Optional.empty())
                                        emitter.onComplete()
                                        // This returns only from the callback lambda, skipping the
                                        // parse once empty has already been emitted and completed.
                                        return@TargetRequest
                                    }
                                    // Parse errors are swallowed to null here and not reported,
                                    // unlike the revenue experiment.
                                    val content = try { jsonAdapter.fromJson(response) } catch (e: Exception) { null }
                                    if (content == null) {
                                        emitter.onNext(Optional.empty())
                                    } else {
                                        DebugLog.d(TAG, "AdobeTargetABTestResponse is $content")
                                        emitter.onNext(Optional.of(content))
                                        // The result is cached only after it has been emitted, and
                                        // only for non-null content.
                                        cacheProvider.put(adobeTargetChangeResTestCacheKey, content, ApplicationScope)
                                    }
                                    emitter.onComplete()
                                })
                        // Emission happens later, inside the SDK callback, not during subscribe.
                        Target.retrieveLocationContent(arrayListOf(targetRequest), null)
                    }
                }
            } catch (e: Exception) {
                // Covers failures in the cache lookup or request construction; errors thrown later
                // inside the callback are not caught here.
                emitter.onNext(Optional.empty())
                emitter.onComplete()
            }
        })
    }

    /**
     * publish() makes this a ConnectableObservable, so nothing runs until connect() is called and
     * all subscribers share one request. subscribeOn(io) moves the cache read and request setup
     * off the calling thread. The target name doubles as the cache key.
     */
    fun requestCobrandAdContent(targetName: String): ConnectableObservable<CobrandAdDataModel> = Observable.create(
            ObservableOnSubscribe<CobrandAdDataModel> { emitter ->
                try {
                    val cacheRequest = cacheProvider.get(targetName, ApplicationScope, CobrandAdDataModel::class.java)
                    when (cacheRequest) {
                        is CacheResponse.Success -> {
                            DebugLog.d(TAG, "requestCobrandContent from Cache")
                            emitter.onNext(cacheRequest.value)
                            emitter.onComplete()
                        }
                        else -> {
                            DebugLog.d(TAG, "requestCobrandContent from Adobe")
                            val request = TargetRequest(
                                    targetName,
                                    TargetParameters.Builder().parameters(null).build(),
                                    "",
                                    { response ->
                                        try {
                                            // A fresh adapter is built for each response. A null
                                            // response or any parse exception falls through to the
                                            // default model.
                                            val jsonAdapter = moshi.adapter(CobrandAdDataModel::class.java)
                                            val content = jsonAdapter.fromJson(response)
                                            if (content == null) {
                                                emitter.onNext(getCobrandDefault())
                                            } else {
                                                // The validation result decides caching: only real
                                                // content is stored, so a placeholder never hides
                                                // later valid content from Adobe.
                                                val validated = validateCobrandAd(content)
                                                emitter.onNext(validated)
                                                if (!validated.isDefault) {
                                                    cacheProvider.put(targetName, validated, ApplicationScope)
                                                }
                                            }
                                            emitter.onComplete()
                                        } catch (e: Exception) {
                                            emitter.onNext(getCobrandDefault())
                                            emitter.onComplete()
                                        }
                                    }
                            )

                            Target.retrieveLocationContent(arrayListOf(request), null)
                        }
                    }

                } catch (e: Exception) {
                    // Failures before the Adobe call, such as a cache error, also yield the
                    // default model instead of an error.
                    emitter.onNext(getCobrandDefault())
                    emitter.onComplete()
                }
            })
            .subscribeOn(Schedulers.io())
            .publish()

    private fun getMetricJobContext(): CoroutineContext {
        return metricJob + Dispatchers.Main
    }

    /**
     * There is no cache here, so every subscription hits Adobe. The flag picks the revenue banner
     * location when true and the standard banner otherwise.
     */
    fun requestBookingCobrandContent(isCornerVerticalApi13PlusAndRevenue: Boolean): Observable<Optional<CobrandBookingSummary>> {
        return Observable.create (ObservableOnSubscribe<Optional<CobrandBookingSummary>> { emitter ->
            try {
                DebugLog.d(TAG, "requestBookingCobrandContent from Adobe")
                val locationName = when (isCornerVerticalApi13PlusAndRevenue) {
                    true -> AdobeTarget.BOOKING_COBRAND_REVENUE_BANNER
                    else -> AdobeTarget.BOOKING_COBRAND_BANNER
                }

                val request = TargetRequest(
                        locationName.targetName,
                        TargetParameters.Builder().parameters(null).build(),
                        "",
                        { response ->
                            try {
                                val jsonAdapter = moshi.adapter(CobrandBookingSummary::class.java)
                                val content = jsonAdapter.fromJson(response)
                                if (content == null) {
                                    // The raw response text goes into the report to help diagnose
                                    // the payload that would not parse.
                                    reportError(IllegalArgumentException("Unable to parse:\n $response"))
                                    emitter.onNext(Optional.empty())
                                    emitter.onComplete()
                                } else {
                                    emitter.onNext(Optional.of(content))
                                }
                                emitter.onComplete()
                            } catch (e: Exception) {
                                // Parse exceptions are reported and then turned into an empty
                                // result.
                                reportError(e)
                                emitter.onNext(Optional.empty())
                                emitter.onComplete()
                            }
                        }
                )

                Target.retrieveLocationContent(arrayListOf(request), null)
            } catch (e: Exception) {
                reportError(e)
                emitter.onNext(Optional.empty())
                emitter.onComplete()
            }
        })
    }

    /**
     * Any blank required field discards the whole parsed ad. For example, title "Card" with an
     * empty image URL gives a new default model. When all fields are present, the same instance is
     * returned with isDefault set to false.
     */
    private fun validateCobrandAd(cobrandAd: CobrandAdDataModel): CobrandAdDataModel {
        return if (cobrandAd.title.length == 0 ||
                cobrandAd.image.url.isNullOrEmpty() ||
                cobrandAd.destination.adDestination.home.length == 0 ||
                cobrandAd.destination.adDestination.myAccount.length == 0) {
            getCobrandDefault()
        } else {
            cobrandAd.isDefault = false
            cobrandAd
        }
    }

    /**
     * The cacheProvider parameter shadows the injected field, so both the cache read and the cache
     * write use the provider the caller passes in.
     */
    fun requestRevenueBookingExperiment(cacheProvider: CacheProvider): Observable<Optional<AdobeTargetABTestResponse>> {

        return Observable.create(ObservableOnSubscribe<Optional<AdobeTargetABTestResponse>> { emitter ->
            try {
                when (val responseCache = cacheProvider.get(adobeTargetRevenueTestCacheKey, ApplicationScope, AdobeTargetABTestResponse::class.java)) {
                    is CacheResponse.Success -> {
                        DebugLog.d(TAG, "requestRevenueBookingExperiment from Cache")

                        emitter.onNext(Optional.of(responseCache.value))
                        emitter.onComplete()
                    }
                    else -> {
                        DebugLog.d(TAG, "requestRevenueBookingExperiment from Adobe")
                        val targetRequest = TargetRequest(
                                AdobeTarget.REVENUE_BOOKING_AB_TEST.targetName,
                                TargetParameters.Builder().parameters(null).build(),
                                "",
                                { response ->
                                    try {
                                        val jsonAdapter = moshi.adapter(AdobeTargetABTestResponse::class.java)
                                        val content = jsonAdapter.fromJson(response)
                                        if (content == null) {
                                            reportError(IllegalArgumentException("requestRevenueBookingExperiment unable to parse:\n $content"))
                                            emitter.onNext(Optional.empty())
                                            emitter.onComplete()
                                        } else {
                                            DebugLog.d(TAG, "AdobeTargetABTestResponse is $content")
                                            emitter.onNext(Optional.of(content))
                                            cacheProvider.put(adobeTargetRevenueTestCacheKey, content, ApplicationScope)
                                        }
                                        emitter.onComplete()
                                    } catch (e: EOFException) {
                                        DebugLog.w(TAG, "Not eligible for test")
                                        emitter.onNext(Optional.empty())
                                        emitter.onComplete()
                                    } catch (e: Exception) {
                                        // Any other parse failure is reported, emits empty, and
                                        // leaves the cache untouched.
                                        reportError(e)
                                        emitter.onNext(Optional.empty())
                                        emitter.onComplete()
                                    }
                                })

                        Target.retrieveLocationContent(arrayListOf(targetRequest), null)
                    }
                }
            } catch (e: Exception) {
                reportError(e)
                emitter.onNext(Optional.empty())
                emitter.onComplete()
            }
        })
    }

    /**
     * Maps Adobe's experience names to the booking flow to use.
     */
    enum class NativeBookingExperience(val adobeName: String) {
        WEB("Control_Web"),
        NATIVE("Experiment_Native");

        companion object {
            /**
             * Any string that is not a known name falls back to NATIVE. For example, "Control_Web"
             * gives WEB, while "" or "Other" gives NATIVE.
             */
            fun fromString(value: String): NativeBookingExperience {
                return if (value == NATIVE.adobeName) {
                    NATIVE
                } else if (value == WEB.adobeName) {
                    WEB
                } else {
                    NATIVE
                }
            }
        }
    }

    /**
     * Sends the target's metric to Adobe as an order on the target's location
     */
    fun sendMetric(targetType: AdobeTarget) {

        // This is fire-and-forget. The caller is not blocked and gets no result, and a failure is
        // only logged, not sent to Crashlytics.
        metricScope.launch(Dispatchers.IO) {
            try {
                // The metric is sent as a TargetOrder whose id is the metric name, with a total of
                // 0.0 and no purchased product ids, attached to the target's own location.
                val request = TargetRequest(
                        targetType.targetName,
                        TargetParameters.Builder()
                                .order(TargetOrder(targetType.metricName, 0.0, null))
                                .build(),
                        "",
                { /* we don't care what is returned */ })
                Target.retrieveLocationContent(arrayListOf(request), null)
            } catch (e: Exception) {
                DebugLog.e(TAG, "Unable to send metric to Adobe", e)
            }
        }
    }
}
