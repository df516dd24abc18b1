/*
 * Backs an account enrollment form: it loads lookup lists such as countries, phone codes, states,
 * name suffixes and COPPA age limits into LiveData, and updates visibility and input-type LiveData
 * as the user picks a country or a birth date. On submit, the form's LiveData fields are copied
 * into an EnrollmentBody and sent through the enrollment repository. A successful response either
 * ends the flow at once when web SSO login is enabled, or logs in with the new AAdvantage number
 * and loads the profile into UserManager. Failures go to fieldErrorMap or enrollmentError, and
 * isEnrollmentInProgress is set to false on them. Every Rx subscription is held in one
 * CompositeDisposable that onCleared disposes, so retrieveData and onSubmit must run while the
 * view model is alive.
 */
package com.aa.android.viewmodel

import android.text.InputType
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.authentication.UserManager
import com.aa.android.command.CommandUtils
import com.aa.android.data.EnrollmentRepository
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.feature.loyalty.AAFeatureWebSsoLogin
import com.aa.android.model.AAError
import com.aa.android.model.EnrollmentBody
import com.aa.android.model.EnrollmentFormData
import com.aa.android.model.user.User
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.util.AppAnalyticsUtil
import com.aa.android.util.EnrollmentUtils
import com.aa.authentication2.AuthenticationManager
import com.aa.authentication2.AuthenticationResponse
import com.aa.authentication2.TokensManager
import com.aa.authentication2.model.UserLoginInfo
import com.aa.authentication2.sso.store.PkceStore
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.loyalty.EnrollmentResponse
import com.aa.data2.loyalty.AccountRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.data.CountryCodeUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

/**
 * Gets its repositories and auth helpers by injection; accountRepository and tokensManager are
 * used only after a successful in-app login, and pkceStore is not read by the methods here.
 */
class EnrollmentViewModel @Inject constructor(
    private val authenticationManager: AuthenticationManager,
    private val resourceRepository: ResourceRepository,
    private val enrollmentRepository: EnrollmentRepository,
    internal val accountRepository: AccountRepository,
    internal val tokensManager: TokensManager,
    private val pkceStore: PkceStore,
) : ViewModel() {

    companion object {
        internal const val TAG = "EnrollmentViewModel"
    }

    /**
     * Maps a country code to its COPPA minimum age; it stays null until the
     * COPPAMinimumAge-by-country mobile constant is parsed, and is left unchanged if that JSON
     * fails to parse.
     */
    private var coppaCountryCodeAgeMap: HashMap<String, Int>? = null

    // Observed setter for selectedBirthDate
    var selectedBirthDate: Calendar? = null
        set(value) {
            field = value
            // A null date only stores the null, leaving the displayed date, the form's birthDate
            // and the COPPA message as they were.
            value?.let {
                _displayBirthDate.value = displayDateFormat.format(it.time)
                formData.birthDate.value = apiDateFormat.format(it.time)
                // Uses the current coppaMinimumAge, which may already be a country-specific value
                // set by onAddressCountryCodeSelected.
                evaluateCoppaMessageVisibility(value, coppaMinimumAge)
            }
        }

    /**
     * Holds every subscription made here, including the nested login subscription, so onCleared
     * stops them all together.
     */
    private val disposables = CompositeDisposable()

    /**
     * The display pattern gives an abbreviated month, a two-digit day and a four-digit year; the
     * API pattern gives year-month-day with dashes.
     */
    private val displayDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @VisibleForTesting
    var coppaMinimumAge = 13 // Checking to make sure user is 13 or older for COPPA validation

    /**
     * Filled with the list ordered by CountryCodeUtil.orderedCountryCodes once loadCountryCodes
     * succeeds.
     */
    private val _countryCodes = MutableLiveData<Map<String, String>>()
    val countryCodes: LiveData<Map<String, String>> = _countryCodes

    // Phone number country codes
    private val _phoneCountryCodes = MutableLiveData<Map<String, String>>()
    val phoneCountryCodes: LiveData<Map<String, String>> = _phoneCountryCodes

    // Name suffixes
    private val _nameSuffixes = MutableLiveData<Map<String, String>>()
    val nameSuffixes: LiveData<Map<String, String>> = _nameSuffixes

    // US states
    private val _usStates = MutableLiveData<Map<String, String>>()
    /**
     * Keyed by the resource item's value with its key as the map value, as built in getStatesUsa;
     * the same inversion is used for Canada and for suffixes.
     */
    val usStates: LiveData<Map<String, String>> = _usStates

    private val _canadaStates = MutableLiveData<Map<String, String>>()
    val canadaStates: LiveData<Map<String, String>> = _canadaStates

    private val _displayBirthDate = MutableLiveData<String>()
    val displayBirthDate: LiveData<String> = _displayBirthDate

    // Enrollment error
    private val _enrollmentError = MutableLiveData<Throwable>()
    val enrollmentError: LiveData<Throwable> = _enrollmentError

    // Sets the maximum length of phone number
    private val _phoneNumberMaxLength = MutableLiveData(10)
    val phoneNumberMaxLength: LiveData<Int> = _phoneNumberMaxLength

    // Shows the COPPA message when the user is younger than the minimum age
    private val _coppaMessageVisibility = MutableLiveData(View.GONE)
    val coppaMessageVisibility: LiveData<Int> = _coppaMessageVisibility

    // Checks whether the state dropdown will show up depending on the selected address country code
    private val _stateCodeLayoutVisibility = MutableLiveData(View.GONE)
    val stateCodeLayoutVisibility: LiveData<Int> = _stateCodeLayoutVisibility

    /**
     * Keys come from EnrollmentUtils.parseFieldErrors and are copied into errorViewIdsLastTime at
     * the same time.
     */
    private val _fieldErrorMap = MutableLiveData<Map<Int, String>>(emptyMap())
    val fieldErrorMap: LiveData<Map<Int, String>> = _fieldErrorMap

    // List of resource id's of those views that received an error when creating account
    private val _errorViewIdsLastTime = MutableLiveData<List<Int>>(emptyList())
    val errorViewIdsLastTime: LiveData<List<Int>> = _errorViewIdsLastTime

    // Whether enrollment is in progress
    internal val _isEnrollmentInProgress = MutableLiveData(false)
    val isEnrollmentInProgress: LiveData<Boolean> = _isEnrollmentInProgress

    // Setting ZipCode editTextInput to text when user picks a non US country.
    private val _zipCodeTextInputType = MutableLiveData(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
    val zipCodeTextInputType: LiveData<Int> = _zipCodeTextInputType

    // Set once enrollment succeeds
    internal val _isSuccessfulEnrollment = MutableLiveData(false)
    val isSuccessfulEnrollment: LiveData<Boolean> = _isSuccessfulEnrollment

    /**
     * Each field is its own LiveData that the form writes; createEnrollmentBody reads them all at
     * submit time.
     */
    val formData = EnrollmentFormData()

    /**
     * Runs the enrollment request and, on a usable result, chains login and profile loading; only
     * one branch of the response handler runs per emission.
     */
    private fun enroll(enrollmentBody: EnrollmentBody) {
        // Set before subscribing so the UI shows progress at once; failure branches and the end of
        // the login path set it back to false.
        _isEnrollmentInProgress.value = true

        disposables.add(
            enrollmentRepository.enroll(enrollmentBody).subscribe(
                { response: DataResponse<EnrollmentResponse> ->
                    if (response is DataResponse.Success) {
                        val enrollmentData = response.value.enrollmentData

                        // Field errors are checked before presentation errors, so a response
                        // carrying both shows only the per-field errors.
                        val fieldErrors = EnrollmentUtils.parseFieldErrors(enrollmentData.fieldErrors)
                        if (fieldErrors.isNotEmpty()) {
                            _isEnrollmentInProgress.value = false
                            sendFailedEnrollmentAnalytics()
                            _errorViewIdsLastTime.value = fieldErrors.keys.toList()
                            _fieldErrorMap.value = fieldErrors
                            return@subscribe
                        }

                        val enrollmentError = EnrollmentUtils.parsePresentationError(enrollmentData.presentationErrors)
                        if (enrollmentError != null) {
                            _isEnrollmentInProgress.value = false
                            sendFailedEnrollmentAnalytics()
                            _enrollmentError.value = enrollmentError
                            return@subscribe
                        }

                        // Success handling runs only when a number is returned; a success with no
                        // errors and no number changes no LiveData.
                        enrollmentData.aadvantageNumber?.let {
                            sendSuccessfulEnrollmentAnalytics()
                            sendAirshipCustomEvent()
                            // With web SSO login enabled, the in-app login is skipped; a
                            // preference flag records that the next login follows enrollment.
                            if (AAFeatureWebSsoLogin.isEnabled()) {
                                PreferencesHelper.saveBoolean("isFirstLoginFromEnrollment", true)
                                _isEnrollmentInProgress.value = false
                                _isSuccessfulEnrollment.value = true
                                return@subscribe
                            }

                            // The new AAdvantage number is the username, the enrolled last name is
                            // passed as UserLoginInfo's password argument and the enrolled
                            // password as its pin argument.
                            val username = it
                            val password = enrollmentBody.lastName
                            val pin = enrollmentBody.password

                            // Either value blank stops the flow with a LoginFailure error before
                            // authenticate is called.
                            if (password.isBlank() || pin.isBlank()) {
                                _isEnrollmentInProgress.value = false
                                _enrollmentError.value = AAErrorException(AAError(AAError.ErrorMessage("LoginFailure", "Missing Credentials")))
                                return@subscribe
                            }

                            val userLoginInfo = UserLoginInfo(username, password, pin, true)
                            // Added to the same CompositeDisposable so clearing the view model
                            // also cancels a login still in flight.
                            disposables.add(
                                authenticationManager.authenticate(userLoginInfo)
                                    .flatMap { authResponse ->
                                        if (authResponse is AuthenticationResponse.Success) {
                                            val user = authResponse.userInfo.toUser()
                                            UserManager.currentUser = user
                                            sendUserUpdateEvent(user)
                                            // The bearer header is built from
                                            // tokensManager.accessToken as read after authenticate
                                            // succeeded.
                                            accountRepository.getProfile(
                                                isAuthRequired = true,
                                                auth = "Bearer %1\$s".format(tokensManager.accessToken),
                                                aaNumber = user.aaNumber,
                                                isCobrandedCardMember = user.isCobrandedCardMember
                                            )
                                        } else {
                                            Observable.error(Exception("Login failed, unable to call the profile endpoint"))
                                        }
                                    }
                                    .subscribe(
                                        { profileResponse ->
                                            if (profileResponse is DataResponse.Success) {
                                                val profile = profileResponse.value
                                                UserManager.currentUser?.let { user ->
                                                    UserManager.updateCurrentUser(user, user, profile)
                                                }
                                            }
                                            // Loading emissions are ignored; both a Success and an
                                            // Error profile response mark enrollment successful,
                                            // and only the stream error callback reports a
                                            // failure.
                                            if (profileResponse !is DataResponse.Loading) {
                                                _isSuccessfulEnrollment.value = true
                                                _isEnrollmentInProgress.value = false
                                            }
                                        },
                                        {
                                            // Any error from authenticate, the flatMap or the
                                            // profile request logs the user out and posts a token
                                            // login error.
                                            onEnrollmentError()
                                        }
                                    )
                            )
                        }
                    } else if (response is DataResponse.Error) {
                        // A DataResponse.Error from enrollment is posted as is; other response
                        // types such as Loading reach neither branch and leave the progress flag
                        // true.
                        _isEnrollmentInProgress.value = false
                        sendFailedEnrollmentAnalytics()
                        _enrollmentError.value = response.throwable
                    }
                },
                { exception ->
                    sendFailedEnrollmentAnalytics()
                    // Stream-level errors get the same handling as a DataResponse.Error.
                    _isEnrollmentInProgress.value = false
                    _enrollmentError.value = exception
                }
            )
        )
    }

    /**
     * Hides the message when no birth date is set; otherwise compares the age as of today with the
     * given minimum.
     */
    private fun evaluateCoppaMessageVisibility(birthDate: Calendar?, coppaMinimumAge: Int) {
        if (birthDate == null) {
            _coppaMessageVisibility.value = View.GONE
            return
        }
        val today = Calendar.getInstance()
        // Ages are whole years, so a user on the exact birthday counts as the new age.
        val userAge = getUserAge(birthDate, today)

        _coppaMessageVisibility.value = if (userAge < coppaMinimumAge) View.VISIBLE else View.GONE
    }

    private fun getUserAge(birthDate: Calendar, today: Calendar): Int {
        // Starts from the year difference and subtracts one if this year's birthday has not come
        // yet; for example a year difference of 13 with a birthday on the 15th of the current
        // month and today the 10th gives 12.
        var age: Int = today[Calendar.YEAR] - birthDate[Calendar.YEAR]
        if (birthDate[Calendar.MONTH] > today[Calendar.MONTH] ||
            birthDate[Calendar.MONTH] == today[Calendar.MONTH] && birthDate[Calendar.DAY_OF_MONTH] > today[
                Calendar.DAY_OF_MONTH
            ]
        ) {
            age--
        }
        return age
    }

    /**
     * Sends a synchronous logout command that asks to go to login, then posts a token login
     * failure for the screen.
     */
    internal fun onEnrollmentError() {
        _isEnrollmentInProgress.value = false
        CommandUtils.sendSyncCommand(
            "com.aa.android.command.logout",
            mapOf("goToLogin" to true),
        )
        _enrollmentError.value = AAErrorException(AAError(AAError.ErrorMessage("LoginFailure", "Token Login Failure")))
    }

    private fun sendAirshipCustomEvent() {
        // Today's date in the system zone as month, day and year digits with no separators.
        val today = ZonedDateTime.now().format(DateTimeFormatter.ofPattern("MMddyyyy"))
        val enrollmentDate = Pair("enrollment_date", today)
        AirshipManager.trackCustomEvent("enrollment", mapOf(enrollmentDate))
    }

    internal fun sendUserUpdateEvent(user: User) {
        // Builds the analytics context map from the just-logged-in user before tracking the update
        // event.
        val contextData = AppAnalyticsUtil.getUserContextDataMap(user)
        EventUtils.trackEvent(Event.UserUpdate(contextData))
    }

    private fun setCoppaValues(map: Map<String, String>) {
        // Only keys present in the map change state; missing constants keep the current values.
        map["COPPAMinimumAge"]?.let {
            coppaMinimumAge = it.toInt()
        }

        map["COPPACountryMinimumAge"]?.let {
            try {
                // The TypeToken keeps the generic HashMap type for Gson, so a JSON object whose
                // keys are country codes and whose values are ages parses straight into the map;
                // only JsonSyntaxException is caught.
                val type = object : TypeToken<HashMap<String?, Int?>?>() {}.type
                coppaCountryCodeAgeMap = Gson().fromJson(it, type)
            } catch (ex: JsonSyntaxException) {
                DebugLog.d(TAG, "Unable to get coppaCountryMinimumAgeGson. Error: " + ex.message)
            }
        }
    }

    private fun updateStateCodeSpinner(countryCode: String) {
        // Matching is case-insensitive, so "us" and "CA" both show the state dropdown.
        when (countryCode.uppercase()) {
            "US",
            "CA",
            -> {
                _stateCodeLayoutVisibility.value = View.VISIBLE
            }

            else -> {
                // Clears any state picked under an earlier country so it is not sent with a
                // country that has no state list.
                formData.addressStateCode.value = ""
                _stateCodeLayoutVisibility.value = View.GONE
            }
        }
    }

    private fun updateZipCodeTextInputType(countryCode: String) {
        // Only the US gets a numeric keyboard; every other code, including Canada, keeps free text
        // for postal codes.
        _zipCodeTextInputType.value =
            when (countryCode.uppercase()) {
                "US" -> InputType.TYPE_CLASS_NUMBER
                else ->
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
            }
    }

    /**
     * Null fields become empty strings and every value is trimmed, so a first name of " Ann " is
     * sent as "Ann".
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createEnrollmentBody(enrollmentFormData: EnrollmentFormData): EnrollmentBody = EnrollmentBody(
        firstName = enrollmentFormData.firstName.value.orEmpty().trim(),
        lastName = enrollmentFormData.lastName.value.orEmpty().trim(),
        email = enrollmentFormData.emailAddress.value.orEmpty().trim(),
        emailVerify = enrollmentFormData.emailAddressVerify.value.orEmpty().trim(),
        city = enrollmentFormData.addressCity.value.orEmpty().trim(),
        password = enrollmentFormData.password.value.orEmpty().trim(),
        countryPhoneCode = enrollmentFormData.phoneCountryCode.value.orEmpty().trim(),
        phoneNumber = enrollmentFormData.phoneNumber.value.orEmpty().trim(),
        countryCode = enrollmentFormData.addressCountryCode.value.orEmpty().trim(),
        addressLine1 = enrollmentFormData.addressLineOne.value.orEmpty().trim(),
        addressLine2 = enrollmentFormData.addressLineTwo.value.orEmpty().trim(),
        postalCode = enrollmentFormData.addressZipCode.value.orEmpty().trim(),
        state = enrollmentFormData.addressStateCode.value.orEmpty().trim(),
        dateOfBirth = enrollmentFormData.birthDate.value.orEmpty().trim(),
        nameSuffix = enrollmentFormData.suffix.value.orEmpty().trim(),
    )

    @VisibleForTesting
    fun getCountryPhoneCodes() {
        // Only a Success updates the phone codes; errors are only logged and other response types
        // are ignored.
        val disposable = resourceRepository.getCountryPhoneCodes()
            .subscribe(
                { response ->
                    if (response is DataResponse.Success) {
                        _phoneCountryCodes.value = CountryCodeUtil.orderedCountryPhoneCodes(response.value)
                    }
                },
                { throwable: Throwable -> DebugLog.e(TAG, throwable.message) },
            )
        disposables.add(disposable)
    }

    /*
    * Before the COPPA filter can be added to the enrollment process, dynamic
    * fields values must be retrieved from mobile constants.
    * */
    @VisibleForTesting
    fun getMobileConstants() {
        // Delivers the COPPA constants this view model needs; without them the default age of 13
        // and no country map apply.
        val disposable = resourceRepository.getMobileConstants()
            .subscribe(
                { response ->
                    if (response is DataResponse.Success) {
                        val mobileConstantsResourceItems = response.value.mobileConstantsList.resourceItems
                        // Items with a null key are dropped; if two items share a key, associate
                        // keeps the later value.
                        setCoppaValues(mobileConstantsResourceItems.filterNot { it.key == null }.associate { it.key!! to it.value })
                    }
                },
                { throwable: Throwable -> DebugLog.e(TAG, throwable.message) },
            )
        disposables.add(disposable)
    }

    @VisibleForTesting
    fun getStatesCanada() {
        val disposable = resourceRepository.getStatesCanada()
            .subscribe(
                { response ->
                    if (response is DataResponse.Success) {
                        val canadaStatesResourceItems = response.value.canadaStatesList.resourceItems
                        _canadaStates.value =
                            canadaStatesResourceItems.filterNot { it.key == null }.associate { it.value to it.key!! }
                    }
                },
                { throwable: Throwable -> DebugLog.e(TAG, throwable.message) },
            )
        disposables.add(disposable)
    }

    fun getStatesUsa() {
        val disposable = resourceRepository.getStatesUsa()
            .subscribe(
                { response ->
                    if (response is DataResponse.Success) {
                        val usaStatesResourceItems = response.value.usaStatesList.resourceItems
                        _usStates.value =
                            usaStatesResourceItems.filterNot { it.key == null }.associate { it.value to it.key!! }
                    }
                },
                { throwable: Throwable -> DebugLog.e(TAG, throwable.message) },
            )
        disposables.add(disposable)
    }

    /**
     * Order matters: the country age is looked up before the COPPA check re-runs, then the state
     * dropdown and zip input type follow the new country.
     */
    fun onAddressCountryCodeSelected(countryCode: String) {
        formData.addressCountryCode.value = countryCode
        coppaMinimumAge = getCoppaMinimumAge(coppaCountryCodeAgeMap, countryCode)
        evaluateCoppaMessageVisibility(selectedBirthDate, coppaMinimumAge)
        updateStateCodeSpinner(countryCode)
        updateZipCodeTextInputType(countryCode)
    }

    fun onPhoneCountryCodeSelected(countryCode: String) {
        formData.phoneCountryCode.value = countryCode

        // Adjusts max phone number to be either 10 or 15 depending on country
        // Add more case statement if additional countries with longer phone number length
        val maxNumber = if (countryCode.startsWith("US")) 10 else 15
        _phoneNumberMaxLength.value = maxNumber

        // Checking to see if the user's input phone number's length exceed max length
        if (formData.phoneNumber.value!!.length > maxNumber) {
            formData.phoneNumber.value = ""
        }
    }

    /**
     * Starts six independent requests whose results can arrive in any order; each fills its own
     * LiveData.
     */
    fun retrieveData() {
        loadCountryCodes()
        getCountryPhoneCodes()
        loadNameSuffixes()
        getStatesUsa()
        getStatesCanada()
        getMobileConstants()
    }

    private fun getCoppaMinimumAge(
        coppaCountryCodeAgeMap: HashMap<String, Int>?,
        countryCode: String,
    ): Int {
        // Returns the country's age if the map has that exact key, else the current
        // coppaMinimumAge; with a map holding {"XX": 16}, "XX" gives 16 and any other code or a
        // null map keeps the current value.
        return (
            coppaCountryCodeAgeMap
                ?.let { hashMap -> if (hashMap.containsKey(countryCode)) hashMap[countryCode]!! else coppaMinimumAge }
                ?: coppaMinimumAge
            ) as Int
    }

    @VisibleForTesting
    fun loadCountryCodes() {
        // Only a Success updates the country list; errors are only logged.
        val disposable = resourceRepository.getCountryCodes()
            .subscribe(
                { response ->
                    if (response is DataResponse.Success) {
                        _countryCodes.value = CountryCodeUtil.orderedCountryCodes(response.value)
                    }
                },
                { throwable: Throwable -> DebugLog.e(TAG, throwable.message) },
            )
        disposables.add(disposable)
    }

    @VisibleForTesting
    fun loadNameSuffixes() {
        val disposable = resourceRepository.getNameSuffixes()
            .subscribe(
                { response ->
                    if (response is DataResponse.Success) {
                        val suffixResourceItems = response.value.nameSuffixesList.resourceItems
                        // Same key and value inversion as the state lists, with null keys dropped.
                        _nameSuffixes.value =
                            suffixResourceItems.filterNot { it.key == null }.associate { it.value to it.key!! }
                    }
                },
                { throwable -> DebugLog.e(TAG, throwable.message) },
            )
        disposables.add(disposable)
    }

    private fun sendFailedEnrollmentAnalytics() {
        // Logged for field errors, presentation errors and request failures, but not for the login
        // failures after a successful enrollment.
        EventUtils.trackEvent(Event.Log(LogType.ENROLL_FAIL, null))
    }

    private fun sendSuccessfulEnrollmentAnalytics() {
        // Logged as soon as a number comes back, before the web SSO check or any login attempt.
        EventUtils.trackEvent(Event.Log(LogType.ENROLL_SUCCESS, null))
    }

    fun onAddressStateCodeSelected(stateCode: String) {
        formData.addressStateCode.value = stateCode
    }

    override fun onCleared() {
        // Disposes enrollment, login and lookup subscriptions, so no callback writes LiveData
        // after the view model is cleared.
        disposables.dispose()
    }

    fun onSubmit() {
        // No validation is done here; the whole form is sent and server field errors come back
        // through fieldErrorMap.
        enroll(createEnrollmentBody(formData))
    }

    fun onSuffixSelected(suffix: String) {
        formData.suffix.value = suffix
    }
}
