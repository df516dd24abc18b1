/*
 * A screen-level ViewModel for passenger details that turns repository streams into LiveData for
 * the screen. It covers the eligibility flag, an app strings map, the phone country codes that can
 * receive texts, and a regex map keyed by name. It also forwards contact-info updates to a
 * caller's listener. Every Rx subscription goes into one CompositeDisposable, which is disposed in
 * onCleared, so no callback from these streams runs after the ViewModel is cleared. The retrieve
 * methods must be called explicitly; nothing loads at construction.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.international.util.EligibilityChecker
import com.aa.android.managetrip.UpdateReservationRepository
import com.aa.android.model.Status
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.UpdateResResponse
import com.aa.android.network.listeners.RxRequestListener
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.configuration.stringsapi.StringsRepository
import com.aa.data2.entity.config.resource.list.SupportedPhoneCountryCodes
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class PassengerDetailViewModel @Inject constructor(
    val stringsRepository: StringsRepository,
    val resourceRepository: ResourceRepository,
    val updateReservationRepository: UpdateReservationRepository,
    val eligibilityChecker: EligibilityChecker
) : ViewModel() {

    /**
     * Eligibility is written with postValue, which LiveData accepts from any thread. The other
     * fields are set through .value, which LiveData only accepts on the main thread.
     */
    val eligible = MutableLiveData<Boolean>()
    val appStringsMap = MutableLiveData<Map<String, String>?>()
    val textablePhoneCodes = MutableLiveData<SupportedPhoneCountryCodes?>()
    val regex = MutableLiveData<Map<String, String?>>()

    private val disposables = CompositeDisposable()

    fun checkEligibility(flightData: FlightData) {
        val pnr = flightData.pnr
        eligibilityChecker.checkEligibility(pnr, flightData.requesterTraveler.travelerID, flightData) {
            // True only when the check succeeds and returns true: a null result or any non-success
            // status yields false.
            eligible.postValue(if (it.status == Status.SUCCESS) it.data ?: false else false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending repository work and stops late results from touching LiveData
        // or calling listeners.
        disposables.dispose()
    }

    fun retrieveData() {
        disposables.add(
            stringsRepository.getStringsMap()
                .subscribe(
                    { dataResponse ->
                        when (dataResponse) {
                            is DataResponse.Success -> appStringsMap.value = dataResponse.value.stringMap
                            is DataResponse.Loading -> Unit // no-op
                            is DataResponse.Error -> {
                                // An error or a stream failure still emits an empty map, so
                                // observers waiting on strings always receive a value. Loading
                                // emits nothing.
                                appStringsMap.value = emptyMap()
                            }
                        }
                    },
                    { e -> appStringsMap.value = emptyMap() }
                )
        )
        disposables.add(
            resourceRepository.getTextSupportedPhoneCountryCodes()
                .subscribe(
                    { dataResponse ->
                        when (dataResponse) {
                            is DataResponse.Success -> {
                                // Errors here are ignored, so textablePhoneCodes keeps its
                                // previous value, which is null until a success arrives.
                                textablePhoneCodes.value = dataResponse.value
                            }

                            is DataResponse.Loading -> Unit // no-op
                            is DataResponse.Error -> Unit // no-op
                        }
                    },
                    { Unit } // no-op
                )
        )
    }

    fun retrieveRegex() {
        disposables.add(
            resourceRepository.getRegexList()
                .subscribe(
                    { dataResponse ->
                        when (dataResponse) {
                            is DataResponse.Success -> {
                                // Entries with a null key are dropped, which is why the non-null
                                // assertion cannot fail. With duplicate keys toMap keeps the last
                                // one: [(a,x),(null,y),(a,z)] gives {a=z}.
                                regex.value = dataResponse.value.let { regexList ->
                                    regexList.regularExpressionList.resourceItems.filter { it.key != null }.map {
                                        it.key!! to it.value
                                    }.toMap()
                                }
                            }
                            is DataResponse.Loading -> Unit // no-op
                            is DataResponse.Error -> regex.value = emptyMap()
                        }
                    },
                    { regex.value = emptyMap() }
                )
        )
    }

    fun updateContactInfo(
        recordLocator: String,
        firstName: String,
        lastName: String,
        phoneCountryCode: String,
        phoneNumber: String,
        emailAddress: String,
        marketingOptInFlag: Boolean,
        listener: RxRequestListener<UpdateResResponse>,
    ) {
        // marketingOptInFlag is passed on as havingSSR. Each new call adds its own subscription,
        // so overlapping calls each report to their own listener.
        disposables.add(updateReservationRepository
            .updateContactInfo(
                recordLocator = recordLocator,
                requesterFirstName = firstName,
                requesterLastName = lastName,
                phoneCountryCode = phoneCountryCode,
                phoneNumber = phoneNumber,
                emailAddress = emailAddress,
                havingSSR = marketingOptInFlag
            )
            .subscribe(
                {
                    // Loading responses are skipped, so the listener hears once per final result:
                    // onSuccess with the response, or onError for an Error response or a stream
                    // failure.
                    if (it is DataResponse.Success) {
                        listener.onSuccess(it.value)
                    } else if (it is DataResponse.Error) {
                        listener.onError(it.throwable)
                    }
                },
                { error -> listener.onError(error) }
            ))
    }
}
