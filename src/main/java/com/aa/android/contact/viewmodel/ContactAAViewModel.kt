/*
 * Loads contact details that match the signed-in user's elite tier and exposes them to a screen
 * through LiveData, along with loading, error and chat flags. fetchContactInfo converts the user's
 * EliteStatus into a TierStatus and queries the repository. Each response is routed into
 * contactInfo or contactInfoError, and loading is cleared on every outcome. Repository
 * subscriptions are held in a CompositeDisposable that onCleared disposes. Whether chat is shown
 * depends either on a feature flag or on a LiveChat availability string.
 */
package com.aa.android.contact.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.authentication.UserManager
import com.aa.android.feature.manage.AAFeatureAsappChatSdk
import com.aa.android.model.user.EliteStatus
import com.aa.android.util.target.model.json.LiveChat
import com.aa.data2.contactus.TierStatus
import com.aa.data2.contactus.repository.ContactInfoRepository
import com.aa.data2.entity.contactus.ContactInfo
import com.aa.dataretrieval2.DataResponse

import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.EnumMap
import java.util.Locale

import javax.inject.Inject

class ContactAAViewModel @Inject constructor(
    private val contactInfoRepository: ContactInfoRepository
) : ViewModel() {

    /**
     * Each fetchContactInfo call adds its subscription here, so onCleared cancels all pending
     * requests at once.
     */
    private val disposables = CompositeDisposable()
    private var adobeTargetDisposable: Disposable? = null

    var showChatLayout: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var contactInfo: MutableLiveData<ContactInfo> = MutableLiveData<ContactInfo>()
    var contactInfoError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var userIsInFlight: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Successful results are stored per EliteStatus, but only when the user has a status; when no
     * user is signed in, nothing is stored.
     */
    private val mContactInfoMap: EnumMap<EliteStatus, ContactInfo> =
        EnumMap<EliteStatus, ContactInfo>(EliteStatus::class.java)

    /**
     * The when is an expression with no else, so the compiler requires every EliteStatus constant
     * and null to be covered; a missing user maps to NONE.
     */
    private fun convertToTierStatus(status: EliteStatus?): TierStatus {
        return when (status) {
            null, EliteStatus.NONE -> TierStatus.NONE
            EliteStatus.GOLD -> TierStatus.GOLD
            EliteStatus.PLATINUM -> TierStatus.PLATINUM
            EliteStatus.PLATINUM_PRO -> TierStatus.PLATINUM_PRO
            EliteStatus.EXECUTIVE_PLATINUM -> TierStatus.EXECUTIVE_PLATINUM
            EliteStatus.CONCIERGEKEY -> TierStatus.CONCIERGEKEY
        }
    }

    /**
     * isGuest is always present, while tierLevel and aadvantageNumber appear only for a logged-in,
     * non-null user. For example, a statusLevel of "gold" becomes "GOLD".
     */
    private fun createTargetParameters(): Map<String, String?> {
        val targetParameters: MutableMap<String, String?> = HashMap()
        val isGuest = !UserManager.isLoggedIn
        targetParameters["isGuest"] = isGuest.toString()

        if (UserManager.isLoggedIn) {
            val user = UserManager.currentUser
            if (user != null) {
                targetParameters["tierLevel"] = user.statusLevel.uppercase(Locale.getDefault())
                targetParameters["aadvantageNumber"] = user.aaNumber
            }
        }
        return targetParameters
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        adobeTargetDisposable?.dispose()
    }

    fun fetchContactInfo() {
        // This is null when nobody is signed in, and the conversion then yields TierStatus.NONE.
        val tierStatus = UserManager.currentUser?.eliteStatus
        val convertedTierStatus = convertToTierStatus(tierStatus)

        // The flag is set before subscribing, and both the response handler and the error callback
        // reset it to false.
        loading.value = true
        disposables.add(contactInfoRepository.getContactInfo(convertedTierStatus)
            .subscribe(
                { contactResponse ->
                    loading.value = false
                    // DataResponse subtypes other than Error and Success change nothing except the
                    // loading flag cleared above.
                    when (contactResponse) {
                        is DataResponse.Error -> {
                            contactInfoError.value = true
                        }
                        is DataResponse.Success -> {
                            contactInfo.value = contactResponse.value.contactInfo
                            tierStatus?.let { status ->
                                mContactInfoMap[status] = contactResponse.value.contactInfo
                            }
                        }
                        else -> {}
                    }
                },
                {
                    // This callback handles a failure of the stream itself, which is separate from
                    // a DataResponse.Error value.
                    loading.value = false
                    contactInfoError.value = true
                })
        )
    }

    /**
     * Both checks are needed because "unavailable" contains "available". So "unavailable" gives
     * false, "available" gives true, and a null chat or null availability gives false.
     */
    fun shouldShowChat(chat: LiveChat?) = chat?.availability?.let { it.contains("available") && !it.contains("unavailable") } ?: false

    fun showChatIfNeeded() {
        // postValue may be called from any thread, and observers receive the flag on the main
        // thread.
        showChatLayout.postValue(AAFeatureAsappChatSdk.isEnabled())
    }
}
