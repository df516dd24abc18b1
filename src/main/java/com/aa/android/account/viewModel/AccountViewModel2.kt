/*
 * Builds the account screen state for the signed-in user held by UserManager. At construction it
 * fills the header info and the Citi ad flag from that cached user, then fetches the account
 * response. On success the response updates the cached award miles, and the header is rebuilt with
 * the server's header data and tooltip. The badges, account and Admirals Club card requests all
 * add their subscriptions to one CompositeDisposable, which is cleared in onCleared. The Admirals
 * banner shows when stored prefs say the user is a member with a valid card date; otherwise a
 * refresh fetches card detail, stores it and re-validates once without refreshing.
 */
package com.aa.android.account.viewModel

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.aabase.util.validateExpirationDate
import com.aa.android.account.R
import com.aa.android.account.model.AAdvantageStatus
import com.aa.android.account.model.AccountHeaderInfo
import com.aa.android.account.model.AwardMileageInfo
import com.aa.android.authentication.UserManager
import com.aa.android.model.user.User
import com.aa.android.toggles.FeatureToggle
import com.aa.authentication2.admirals.AdmiralsCardPrefsHelper
import com.aa.data2.entity.loyalty.AccountHeader
import com.aa.data2.entity.loyalty.AccountResponse
import com.aa.data2.entity.loyalty.BadgesAndRibbons
import com.aa.data2.entity.loyalty.ToolTip
import com.aa.data2.entity.loyalty.admiralsclub.AdmiralsCardDetail
import com.aa.data2.entity.loyalty.cobrand.CobrandAd
import com.aa.data2.entity.loyalty.cobrand.EcmBannerState
import com.aa.data2.loyalty.AccountRepository
import com.aa.data2.loyalty.admiralsclub.AdmiralsClubCardRepository
import com.aa.data2.loyalty.cobrand.CobrandBannerRepository
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class AccountViewModel2 @Inject constructor(
    private val accountRepository: AccountRepository,
    cobrandBannerRepository: CobrandBannerRepository,
    private val admiralsRepository: AdmiralsClubCardRepository,
    private val prefsHelper: AdmiralsCardPrefsHelper,
) : ViewModel() {
    /**
     * Holds every subscription made here so onCleared can stop their callbacks once the view model
     * is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts as Loading; if there is no current user at init, no request is made and it stays
     * Loading until getAccountInfo is called.
     */
    private val _dataResponse = MutableLiveData<DataResponse<AccountResponse>>(DataResponse.Loading())
    val dataResponse: LiveData<DataResponse<AccountResponse>>
        get() = _dataResponse

    private val _accountHeaderInfo = MutableLiveData<AccountHeaderInfo>()
    val accountHeaderInfo: LiveData<AccountHeaderInfo>
        get() = _accountHeaderInfo

    private val _badgesAndRibbonsData = MutableLiveData<BadgesAndRibbons>()
    val badgesAndRibbonsData: LiveData<BadgesAndRibbons>
        get() = _badgesAndRibbonsData

    private val _showCitiAd = MutableLiveData<Boolean>()
    val showCitiAd: LiveData<Boolean>
        get() = _showCitiAd

    /**
     * Backed by Compose state so composables reading showInfoToolTip recompose when it changes.
     */
    private val showInfoToolTipState = mutableStateOf(false)
    var showInfoToolTip: Boolean
        get() = showInfoToolTipState.value
        set(value) {
            showInfoToolTipState.value = value
        }

    private val infoToolTipState = mutableStateOf<ToolTip?>(null)
    var infoToolTip: ToolTip?
        get() = infoToolTipState.value
        set(value) {
            infoToolTipState.value = value
        }

    /**
     * Exposed directly from the repository, so its value is whatever the repository posts.
     */
    val ecmBannerState: LiveData<EcmBannerState> = cobrandBannerRepository.ecmBannerState
    private val _cobrandAd = MutableLiveData(CobrandAd.NONE)
    val cobrandAd: LiveData<CobrandAd> = _cobrandAd
    /**
     * Public and mutable; the default banner action in validateAdmiralsEligible sets it with
     * postValue, so it can be set from a background thread.
     */
    val showAdmiralsClubCardBanner = MutableLiveData(false)

    /**
     * With no signed-in user, no header, ad flag or request is set up.
     */
    init {
        UserManager.currentUser?.let {
            _accountHeaderInfo.value = createAccountHeaderInfo(it)
            _showCitiAd.value = it.canShowCitiAd()
            getAccountInfo(it.aaNumber)
        }
    }

    @VisibleForTesting
    fun createAccountHeaderInfo(
        currentUser: User,
        accountHeader: AccountHeader? = null,
        infoToolTip: ToolTip? = null,
    ): AccountHeaderInfo {
        // Derived first because the status expiration below depends on it.
        val aAdvantageStatus = getAAdvantageStatusFromTierLevel(currentUser.statusLevel)

        // Cobranded card members see the cardholder expiration text; everyone else sees their award miles expiration
        val cardholderExpirationText = when {
            currentUser.isCobrandedCardMember -> {
                accountHeader?.cardholderExpirationText ?: ""
            }
            else -> {
                // Without a context no string resource can be read, so the expiration text stays
                // empty.
                val context = AALibUtils.get().context

                if (context == null) {
                    ""
                } else if (currentUser.awardMilesExpiration.isNotBlank()) {
                    context.getString(
                        R.string.account_header_milesExpiration,
                        toLongDateFormat(currentUser.awardMilesExpiration),
                    )
                } else {
                    ""
                }
            }
        }

        // Members and million milers get no status expiration; a "gold" user who is not a million
        // miler gets statusExpiration reformatted, or "" if it fails to parse.
        val statusExpirationDate = if (aAdvantageStatus == AAdvantageStatus.Member || accountHeader?.isMillionMiler == true) {
            ""
        } else {
            toLongDateFormat(currentUser.statusExpiration)
        }

        return AccountHeaderInfo(
            firstName = currentUser.firstName,
            lastName = currentUser.lastName,
            aadvantageNumber = currentUser.aaNumber,
            aadvantageStatus = aAdvantageStatus,
            expirationDate = statusExpirationDate,
            awardMileageInfo = AwardMileageInfo(
                milesBalance = AATextUtils.toNumberFormat(currentUser.awardMiles),
                expirationMessage = cardholderExpirationText,
            ),
            awardMilesToolTip = infoToolTip,
        )
    }

    @VisibleForTesting
    fun getAAdvantageStatusFromTierLevel(statusLevel: String?): AAdvantageStatus {
        // Lowercased so "Gold" and "GOLD" both map to Gold; null or any unlisted level, such as
        // "silver", becomes Member.
        return when (statusLevel?.lowercase()) {
            "executive platinum", "exec platinum" -> AAdvantageStatus.ExecutivePlatinum
            "gold" -> AAdvantageStatus.Gold
            "platinum pro" -> AAdvantageStatus.PlatinumPro
            "conciergekey" -> AAdvantageStatus.ConciergeKey
            "platinum" -> AAdvantageStatus.Platinum
            else -> AAdvantageStatus.Member // unknown should be shown as member
        }
    }

    /**
     * Refresh entry point; does nothing when no user is signed in.
     */
    fun getAccountInfo() {
        UserManager.currentUser?.let {
            getAccountInfo(it.aaNumber)
        }
    }

    fun getBadgesAndRibbonsData(user: User?, showBadgesAndRibbonsUpsell: Boolean) {
        // A null user means no request is made.
        user ?: return

        val disposable = accountRepository.getBadgesAndRibbons(user.aaNumber, showBadgesAndRibbonsUpsell)
            .subscribe(
                { dataResponse: DataResponse<BadgesAndRibbons> ->
                    if (dataResponse is DataResponse.Success) {
                        // Only Success updates the LiveData; Loading and Error responses keep the
                        // last badges shown.
                        _badgesAndRibbonsData.value = dataResponse.value
                    }
                },
                {
                    // Do nothing on error.
                },
            )
        disposables.add(disposable)
    }

    @VisibleForTesting
    fun handleAdmiralsEligible(
        isEligible: Boolean = false,
        hasPrefs: Boolean = true,
        displayBanner: () -> Unit,
        makeRequest: () -> Unit,
    ) {
        // Eligibility wins; when not eligible and hasPrefs is false, neither action runs.
        // validateAdmiralsEligible never passes hasPrefs, so there the request path is always
        // taken when the user is not eligible.
        when {
            isEligible -> displayBanner()
            hasPrefs -> makeRequest()
        }
    }

    @VisibleForTesting
    fun isCardValid(validTru: String): Boolean {
        // An empty date string is never valid.
        return validTru.isNotEmpty() && (validTru.isNotBlank() || validateExpirationDate(validTru))
    }

    @VisibleForTesting
    fun isUserEligible(setMember: (Boolean) -> Unit): Boolean {
        // Membership is reported through setMember even when the card date is invalid, so the
        // caller can still decide to refresh.
        val isMember = prefsHelper.isMember()
        setMember(isMember)
        return isMember && isCardValid(prefsHelper.getDate())
    }

    fun parseExtras(bundle: Bundle?) {
        // A null bundle or a missing extra returns early and leaves the current ad (initially
        // NONE) unchanged.
        val ad = bundle?.getSerializable("com.aa.android.extra.cobrand_ad") as CobrandAd? ?: return
        _cobrandAd.value = ad
    }

    @VisibleForTesting
    fun refreshAdmiralsCardInfo(onSuccess: (AdmiralsCardDetail) -> Unit) {
        disposables.add(
            admiralsRepository.getAdmiralsClubInfo()
                .subscribe(
                    {
                        if (it is DataResponse.Success) {
                            // Only Success reaches onSuccess; errors and other responses are
                            // dropped.
                            onSuccess(it.value)
                        }
                    },
                    {
                        // Do nothing on error.
                    },
                ),
        )
    }

    fun showCitiAdBanner(): Boolean {
        UserManager.currentUser?.let {
            // Reads the current user on each call, unlike _showCitiAd, which is set once in init.
            return it.canShowCitiAd()
        }
        return false
    }

    @VisibleForTesting
    fun toLongDateFormat(dateString: String): String {
        // Parses a Sabre month/day/year string and reformats it without the day name; any
        // exception, including one from blank input, yields "".
        return try {
            AADateTimeUtils.getAADateWithoutDayStr(AADateTimeUtils.fromSabreMonthDayYear(dateString))
        } catch (e: Exception) {
            ""
        }
    }

    @VisibleForTesting
    fun updateCurrentUserAwardMiles(miles: Int?) {
        val user = UserManager.currentUser ?: return
        // A null miles value leaves the user untouched; assigning currentUser back stores the
        // changed user through UserManager.
        miles?.let {
            user.awardMiles = it
            UserManager.currentUser = user
        }
    }

    /**
     * The default updateAndValidate stores the fetched detail and re-runs with refresh false. The
     * second pass can show the banner but never fetches again, so there is at most one request per
     * call.
     */
    fun validateAdmiralsEligible(
        refresh: Boolean,
        updateAndValidate: (AdmiralsCardDetail) -> Unit = {
            AdmiralsCardPrefsHelper().add(it)
            validateAdmiralsEligible(false)
        },
        displayBanner: () -> Unit = {
            showAdmiralsClubCardBanner.postValue(true)
        },
    ) {
        // Set by the isUserEligible callback while the arguments are evaluated, before makeRequest
        // can run and read it.
        var isMember = false
        handleAdmiralsEligible(
            isEligible = isUserEligible { isMember = it },
            displayBanner = displayBanner,
            makeRequest = {
                if (isMember && refresh) {
                    refreshAdmiralsCardInfo {
                        updateAndValidate(it)
                    }
                }
            },
        )
    }

    @VisibleForTesting
    fun getAccountInfo(aadvantageNumber: String) {
        // Resets observers to Loading on every refresh, not only the first.
        _dataResponse.value = DataResponse.Loading()
        val disposable = accountRepository.getAccountInfoBff(FeatureToggle.EARNED_LAST_YEAR_OVERRIDE.isEnabled(), aadvantageNumber)
            .subscribe(
                { dataResponse: DataResponse<AccountResponse> ->
                    if (dataResponse is DataResponse.Success) {
                        // Miles are written to the cached user before the header is rebuilt, so
                        // createAccountHeaderInfo shows the new balance.
                        updateCurrentUserAwardMiles(dataResponse.value.awardMiles)

                        UserManager.currentUser?.let {
                            val accountHeader = dataResponse.value.accountHeader
                            val toolTip = dataResponse.value.infoToolTips?.awardMiles
                            _accountHeaderInfo.value = createAccountHeaderInfo(it, accountHeader, toolTip)
                        }
                    }
                    // Every response the repository emits is published, after any header update,
                    // including non-success ones.
                    _dataResponse.value = dataResponse
                },
                {
                    // Stream errors become a generic UNKNOWN error that carries the throwable, so
                    // observers still leave the loading state.
                    _dataResponse.value = DataResponse.Error(DataError.UNKNOWN(), it, "")
                },
            )
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposes all pending subscriptions so no callback writes to LiveData after the view
        // model is cleared.
        disposables.clear()
    }
}
