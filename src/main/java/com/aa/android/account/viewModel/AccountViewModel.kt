/*
 * Holds the account screen's state as LiveData and fills it from the loyalty account repository.
 * The init block seeds the name and header from the signed-in user; getAccountInfo then fetches
 * the account and passes it to updateData. updateData maps the response once into AadvantageInfo
 * through the companion helpers, writes the new values back into UserManager's current user, and
 * then publishes each derived label and flag. The per-tier maximum lookups read the last published
 * AadvantageInfo, so they return zero until a fetch has succeeded. Every subscription goes into
 * one CompositeDisposable, which is disposed in onCleared.
 */
package com.aa.android.account.viewModel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.account.R
import com.aa.android.authentication.UserManager
import com.aa.android.feature.account.AAFeatureSystemwideUpgrades
import com.aa.android.feature.loyalty.AAFeature500MileToComplimentary
import com.aa.android.feature.loyalty.AAFeatureHideEsq
import com.aa.android.model.AAError
import com.aa.android.model.account.AAdvantageTier
import com.aa.android.model.user.AadvantageInfo
import com.aa.android.model.user.EliteStatus
import com.aa.android.model.user.SystemwideDataV2
import com.aa.android.model.user.TierThreshold
import com.aa.android.model.user.User
import com.aa.android.network.exceptions.AAErrorException
import com.aa.data2.entity.loyalty.Account
import com.aa.data2.entity.loyalty.AlertBanner
import com.aa.data2.entity.loyalty.BadgesAndRibbons
import com.aa.data2.entity.loyalty.MilesUpgradePurchaseEligibility
import com.aa.data2.loyalty.AccountRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class AccountViewModel @Inject constructor(
    val accountRepository: AccountRepository
) :
    ViewModel() {
    /**
     * Collects the account and badge subscriptions so onCleared can cancel any still pending,
     * which stops their callbacks from writing into this ViewModel's LiveData after it is cleared.
     */
    val disposables = CompositeDisposable()
    val aadvantageInfo = MutableLiveData<AadvantageInfo?>()
    val badgesAndRibbonsData = MutableLiveData<BadgesAndRibbons?>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<AAError?>()
    val capitalizedName = MutableLiveData<String?>()
    val showTotal500MileBalance = MutableLiveData<Boolean?>()
    val showBuyButton = MutableLiveData<Boolean?>()
    val accountHeader = MutableLiveData<String?>()
    val advantageTierExpiryLabel = MutableLiveData<String>()
    val availableAwardMilesExpiryLabel = MutableLiveData<String>()
    val hasSystemWideUpgrades = MutableLiveData<Boolean>()
    val totalSystemwideUpgradesBalance = MutableLiveData<String>()
    val citiCardAdText = MutableLiveData<String>()
    val showCitiCardContainer = MutableLiveData<Boolean>()
    /**
     * Starts at false so the banner stays hidden until updateEqdAlertBanner has run against
     * fetched data.
     */
    val showEqdAlertBanner = MutableLiveData(false)
    val eqdAlertBanner = MutableLiveData<AlertBanner>()
    /**
     * Read once when the ViewModel is built, so a later change to the flag has no effect on an
     * existing instance.
     */
    val showHowToQualify = !AAFeatureHideEsq.isEnabled

    /**
     * Gives the screen something to show before the fetch finishes: the header starts as the bare
     * member number and is replaced by the formatted header in updateData. With no current user,
     * the name and header stay null.
     */
    init {
        showBuyButton.value = false
        val user = UserManager.getCurrentUser()
        if (user != null) {
            capitalizedName.value = AATextUtils.nameCapitalize(
                String.format(
                    "%s %s", user.firstName, user.lastName
                )
            )
            accountHeader.value = user.aaNumber
        }
    }

    /**
     * Sets loading and clears any earlier error before subscribing, so the screen never shows a
     * stale error next to the spinner. A Success response goes to updateData, and an Error
     * response has its throwable wrapped into an AAError. Any other response type only clears
     * loading. A stream failure is wrapped the same way as an Error response.
     */
    fun getAccountInfo(aadvantageNumber: String) {
        loading.value = true
        error.value = null
        disposables.add(accountRepository.getAccountInfoMws(aadvantageNumber).subscribe({ accountDataResult ->
            loading.value = false
            if (accountDataResult is DataResponse.Success) {
                updateData(accountDataResult.value)
            } else if (accountDataResult is DataResponse.Error) {
                error.value =
                    AAErrorException.wrap(accountDataResult.throwable).aaError
            }
        }, { throwable ->
            loading.value = false
            error.value = AAErrorException.wrap(throwable).aaError
        }))
    }

    /**
     * Calls addAccountInfoToUser before setting aadvantageInfo. LiveData delivers the new value to
     * active observers synchronously, so any observer that reads UserManager already sees the
     * updated miles and expiry. Every derived value is computed from the same info instance, so
     * the published fields stay consistent with each other.
     */
    private fun updateData(account: Account) {
        val info = mapAccountToAadvantageInfo(account)
        addAccountInfoToUser(info)
        aadvantageInfo.value = info
        showTotal500MileBalance.value = determineTotal500MileVisibility(info)
        showBuyButton.value = determineBuyButtonVisibility(info)
        accountHeader.value = generateAccountHeader(info)
        advantageTierExpiryLabel.value = generateTierExpiryLabel(info)
        availableAwardMilesExpiryLabel.value = generateAwardMilesExpiry(info)
        hasSystemWideUpgrades.value = determineHasSystemUpgrades(info)
        totalSystemwideUpgradesBalance.value = generateSystemwideUpgradeBalance(info)
        updateEqdAlertBanner(account.myAccount.alertBanners)
    }

    /**
     * Picks the dollar threshold for the given status from the last published info. Any status
     * other than the three named ones uses the Gold threshold, including NONE and CONCIERGEKEY.
     * Before the first successful fetch, or when the info has no thresholds, the result is zero.
     * For example, PLATINUM_PRO with no data returns 0.
     */
    fun maxDollarsForTier(status: EliteStatus): BigDecimal {
        return when (status) {
            EliteStatus.PLATINUM -> aadvantageInfo.value?.tierThreshold?.maxPlatDollars ?: BigDecimal(
                0
            )

            EliteStatus.PLATINUM_PRO -> aadvantageInfo.value?.tierThreshold?.maxPlatProDollars
                ?: BigDecimal(0)

            EliteStatus.EXECUTIVE_PLATINUM -> aadvantageInfo.value?.tierThreshold?.maxExecPlatDollars
                ?: BigDecimal(0)

            else -> aadvantageInfo.value?.tierThreshold?.maxGoldDollars ?: BigDecimal(0)
        }
    }

    /**
     * Same selection as maxDollarsForTier, applied to the qualifying-miles thresholds.
     */
    fun maxMilesForTier(status: EliteStatus): BigDecimal {
        return when (status) {
            EliteStatus.PLATINUM -> aadvantageInfo.value?.tierThreshold?.maxPlatMiles ?: BigDecimal(
                0
            )

            EliteStatus.PLATINUM_PRO -> aadvantageInfo.value?.tierThreshold?.maxPlatProMiles
                ?: BigDecimal(0)

            EliteStatus.EXECUTIVE_PLATINUM -> aadvantageInfo.value?.tierThreshold?.maxExecPlatMiles
                ?: BigDecimal(0)

            else -> aadvantageInfo.value?.tierThreshold?.maxGoldMiles ?: BigDecimal(0)
        }
    }

    /**
     * Same selection as maxDollarsForTier, applied to the qualifying-segment thresholds.
     */
    fun maxSegsForTier(status: EliteStatus): BigDecimal {
        return when (status) {
            EliteStatus.PLATINUM -> aadvantageInfo.value?.tierThreshold?.maxPlatSegs ?: BigDecimal(
                0
            )

            EliteStatus.PLATINUM_PRO -> aadvantageInfo.value?.tierThreshold?.maxPlatProSegs
                ?: BigDecimal(0)

            EliteStatus.EXECUTIVE_PLATINUM -> aadvantageInfo.value?.tierThreshold?.maxExecPlatSegs
                ?: BigDecimal(0)

            else -> aadvantageInfo.value?.tierThreshold?.maxGoldSegs ?: BigDecimal(0)
        }
    }

    override fun onCleared() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Only a Success response updates badgesAndRibbonsData. Error responses and stream failures
     * are dropped without touching loading or error, so a badge failure never shows on the account
     * screen.
     */
    fun requestBadgeData(aadvantageNumber: String) {
        disposables.add(accountRepository.getBadgesAndRibbons(aadvantageNumber).subscribe({ dataResponse ->
            if (dataResponse is DataResponse.Success) {
                badgesAndRibbonsData.value = dataResponse.value
            }
        }, {}))
    }

    /**
     * Returns true when no user is signed in, as well as for members who are not cobranded
     * cardholders.
     */
    fun showCitiAdBanner(): Boolean {
        // Not shown to cobranded card members
        val user = UserManager.getCurrentUser()
        return !(user != null && user.isCobrandedCardMember)
    }

    /**
     * With the feature flag on, the banner is always hidden. Otherwise it shows the first banner
     * whose type matches "eqd" in any letter case. When none matches, only the show flag is
     * cleared, so eqdAlertBanner keeps its previous value and observers should gate on
     * showEqdAlertBanner.
     */
    @VisibleForTesting
    fun updateEqdAlertBanner(alertBanners: List<AlertBanner>?) {
        if (AAFeatureHideEsq.isEnabled) {
            showEqdAlertBanner.value = false
            return
        }

        val eqd = alertBanners?.firstOrNull { it.type.equals("eqd", ignoreCase = true) }
        if (eqd == null) {
            showEqdAlertBanner.value = false
        } else {
            showEqdAlertBanner.value = true
            eqdAlertBanner.value = eqd
        }
    }

    companion object {
        private val TAG = AccountViewModel::class.java.simpleName
        /**
         * Adds up the available count of every systemwide entry and formats the total with
         * commaString. Available counts of 1200 and 300 sum to 1500. An empty list sums to 0.
         */
        private fun generateSystemwideUpgradeBalance(aadvantageInfo: AadvantageInfo): String {
            return AATextUtils.commaString(aadvantageInfo.systemwideData.sumOf { upgradeData -> upgradeData.available })
        }

        /**
         * Rebuilds the current user with its identity and status fields copied over, and replaces
         * the status expiry, award miles, miles expiry and last activity date with the fetched
         * values. A null miles expiry is stored as an empty string. When no user is signed in,
         * nothing is changed.
         */
        fun addAccountInfoToUser(aadvantageInfo: AadvantageInfo) {
            val tempUser = UserManager.getCurrentUser()
            if (tempUser != null) {
                val user = User(
                    tempUser.aaNumber,
                    tempUser.loginId,
                    tempUser.accountTypeIsBusinessExtra,
                    tempUser.firstName,
                    tempUser.lastName,
                    tempUser.twitterEligible,
                    tempUser.isCobrandedCardMember,
                    tempUser.statusLevel,
                    showCitiAd = tempUser.showCitiAd,
                    statusExpiration = aadvantageInfo.statusExpr,
                    awardMiles = aadvantageInfo.milesBalance,
                    awardMilesExpiration = aadvantageInfo.milesExpirationString ?: "",
                    lastActivityDate = aadvantageInfo.lastActivityDate,
                    smbEligible = tempUser.smbEligible
                )
                UserManager.setCurrentUser(user)
            }
        }

        /**
         * The buy button shows for every elite status except NONE.
         */
        fun determineBuyButtonVisibility(aadvantageInfo: AadvantageInfo): Boolean {
            return aadvantageInfo.eliteStatus != EliteStatus.NONE
        }

        /**
         * Both conditions must hold: the feature's relevancy score for the member's status must be
         * at least 90, and the mapped list of upgrades must not be empty. A score of 89 hides the
         * section even when upgrades exist.
         */
        fun determineHasSystemUpgrades(aadvantageInfo: AadvantageInfo): Boolean {
            return AAFeatureSystemwideUpgrades.getNativeInstance()
                .getSystemWideUpgradesRelevancy(aadvantageInfo.eliteStatus) >= 90
                    && !Objects.isNullOrEmpty(aadvantageInfo.systemwideData)
        }

        /**
         * The 500-mile total stays hidden whenever the complimentary-upgrade feature is on.
         * Otherwise it shows for elite members, or for members with a positive balance. A NONE
         * member with a balance of 0 sees nothing.
         */
        fun determineTotal500MileVisibility(aadvantageInfo: AadvantageInfo): Boolean {
            return !AAFeature500MileToComplimentary.isEnabled() && (aadvantageInfo.mile500UpgradeBalance > 0 || aadvantageInfo.eliteStatus != EliteStatus.NONE)
        }

        /**
         * Both string templates get the member number and the tier label in capitalized words. Any
         * millionMilerLevelCode above zero selects the million-miler template.
         */
        fun generateAccountHeader(aadvantageInfo: AadvantageInfo): String {
            val tier = AALibUtils.get().context
                .getString(getAdvantageTier(aadvantageInfo).resourceIdStringLabel)
            return if (aadvantageInfo.millionMilerLevelCode > 0) {
                AALibUtils.get().context
                    .getString(
                        R.string.account_activity_header_million_miler,
                        aadvantageInfo.aaNumber, AATextUtils.capitalizeWords(
                            tier, false
                        )
                    )
            } else {
                AALibUtils.get().context
                    .getString(
                        R.string.account_activity_header,
                        aadvantageInfo.aaNumber, AATextUtils.capitalizeWords(
                            tier, false
                        )
                    )
            }
        }

        /**
         * Returns an empty string when the expiry string is null or when parseDateFromAA cannot
         * parse it. Otherwise it joins the localized "expires" word with the date, written as the
         * full month name, the day without padding and a four-digit year, using US formatting.
         */
        fun generateAwardMilesExpiry(aadvantageInfo: AadvantageInfo): String {
            val milesExpiration = AADateTimeUtils.parseDateFromAA(aadvantageInfo.milesExpirationString ?: return "") ?: return ""

            val simpleDateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.US)
            return String.format(
                "%s %s",
                AALibUtils.get().context.getString(R.string.account_expires),
                simpleDateFormat.format(milesExpiration.toDate())
            )
        }

        /**
         * The status expiry is expected in MM/dd/yyyy. When parseDate returns null, the label is
         * empty. Otherwise the localized "through" word is joined with the date, formatted the
         * same way as the award-miles expiry.
         */
        fun generateTierExpiryLabel(aadvantageInfo: AadvantageInfo): String {
            val tierExpiry =
                AADateTimeUtils.parseDate("MM/dd/yyyy", aadvantageInfo.statusExpr) ?: return ""

            val simpleDateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.US)
            return String.format(
                "%s %s",
                AALibUtils.get().getString(R.string.account_through),
                simpleDateFormat.format(tierExpiry.toDate())
            )
        }

        /**
         * NONE, and any status not listed here, maps to Regular. The initial assignment is always
         * overwritten by the when.
         */
        fun getAdvantageTier(aadvantageInfo: AadvantageInfo): AAdvantageTier {
            var tier = AAdvantageTier.Regular
            tier = when (aadvantageInfo.eliteStatus) {
                EliteStatus.CONCIERGEKEY -> AAdvantageTier.ConciergeKey
                EliteStatus.EXECUTIVE_PLATINUM -> AAdvantageTier.ExecutivePlatinum
                EliteStatus.GOLD -> AAdvantageTier.Gold
                EliteStatus.PLATINUM -> AAdvantageTier.Platinum
                EliteStatus.PLATINUM_PRO -> AAdvantageTier.PlatinumPro
                else -> AAdvantageTier.Regular
            }
            return tier
        }

        /**
         * Flattens the repository entity into the positional AadvantageInfo constructor. The
         * arguments must stay in the same order as that constructor's parameters, because nothing
         * checks them by name.
         */
        fun mapAccountToAadvantageInfo(account: Account): AadvantageInfo {
            val myAccount = account.myAccount
            val accountBalance = myAccount.accountBalance
            val milesPurchaseEligibility: MilesUpgradePurchaseEligibility? =
                myAccount.accountUpgradeBalanceSummary.milesUpgradePurchaseEligibility
            // Each raw threshold is wrapped as a BigDecimal in Gold, Platinum, Platinum Pro,
            // Executive order. Within each tier the order is dollars, miles, segments, matching
            // the TierThreshold constructor's positions.
            val tierThreshold = TierThreshold(
                BigDecimal(myAccount.tierProgramThreshold.goldDollars),
                BigDecimal(myAccount.tierProgramThreshold.goldMiles),
                BigDecimal(myAccount.tierProgramThreshold.goldSegments),
                BigDecimal(myAccount.tierProgramThreshold.platinumDollars),
                BigDecimal(myAccount.tierProgramThreshold.platinumMiles),
                BigDecimal(myAccount.tierProgramThreshold.platinumSegments),
                BigDecimal(myAccount.tierProgramThreshold.platProDollars),
                BigDecimal(myAccount.tierProgramThreshold.platProMiles),
                BigDecimal(myAccount.tierProgramThreshold.platProSegments),
                BigDecimal(myAccount.tierProgramThreshold.executiveDollars),
                BigDecimal(myAccount.tierProgramThreshold.executiveMiles),
                BigDecimal(myAccount.tierProgramThreshold.executiveSegments)
            )
            // Entries without a validThroughDate are dropped. Missing counts become 0. The
            // valid-through date is stored as epoch milliseconds in text form. A null summary list
            // yields null here, which becomes an empty list further down.
            val summaryData =
                myAccount.systemwideUpgradeSummary?.filter { it.validThroughDate != null }
                    ?.map { upgradeSummary ->
                        SystemwideDataV2(
                            upgradeSummary.used ?: 0,
                            upgradeSummary.available ?: 0,
                            upgradeSummary.earned ?: 0,
                            upgradeSummary.expired ?: 0,
                            upgradeSummary.validThroughDate?.toInstant()?.toEpochMilli()
                                .toString()
                        )
                    }
            val aadvantageNumber = myAccount.aadvantageNumber
            val firstName = myAccount.firstName
            val lastName = myAccount.lastName
            val tierLevel = account.myAccount.eliteStatus.tierLevel
            val statusExpr = myAccount.eliteStatus.statusExpirationDate ?: ""
            val milesBalance = accountBalance.awardMileage.toInt()
            // The same expiry field also feeds milesExpiration, so both constructor arguments
            // always carry the same value.
            val milesExpirationString = accountBalance.awardMileageExpirationDate
            val lastActivityDate = myAccount.lastActivityDate
            val totalMilesFlown = accountBalance.programToDateMiles.toInt()
            val eliteQualDollars = BigDecimal(accountBalance.eliteQualifyingDollars)
            val eliteQualMiles = BigDecimal(accountBalance.eliteQualifyingMiles)
            val eliteQualSegs = BigDecimal(accountBalance.eliteQualifyingSegments)
            val milesExpiration = accountBalance.awardMileageExpirationDate
            val mile500UpgradeBalance = accountBalance.upgradeBalance
            val millionMilerMileage = accountBalance.millionMilerMileage.toInt()
            val millionMilerLevelCode = accountBalance.millionMileLevelCode
            // Takes the first message named "eliteProgressExpiration", or an empty string when
            // there is none.
            val eliteProgMessage: String =
                myAccount.messages.filter { message -> message.name == "eliteProgressExpiration" }
                    .firstOrNull()?.message ?: ""
            // Declared nullable, but the elvis fallback means it is never null, only empty when no
            // "previousYearEQData" message exists.
            val previousYear: String? =
                myAccount.messages.filter { message -> message.name == "previousYearEQData" }
                    .firstOrNull()?.message ?: ""
            val systemwideData = summaryData ?: emptyList()
            // Without purchase eligibility data, the limit defaults to 0 and the unit price to a
            // BigDecimal of 0.0.
            val upgradeLimit = milesPurchaseEligibility?.upgradePurchaseLimit?.toInt() ?: 0
            val milesUpgradePurchasePrice =
                BigDecimal(milesPurchaseEligibility?.upgradeUnitPriceInfo?.total ?: 0.0)
            return AadvantageInfo(
                aadvantageNumber,
                firstName,
                lastName,
                tierLevel,
                statusExpr,
                milesBalance,
                milesExpirationString,
                lastActivityDate,
                totalMilesFlown,
                eliteQualDollars,
                eliteQualMiles,
                eliteQualSegs,
                tierThreshold,
                milesExpiration,
                mile500UpgradeBalance,
                millionMilerMileage,
                millionMilerLevelCode,
                eliteProgMessage,
                previousYear,
                systemwideData,
                upgradeLimit,
                milesUpgradePurchasePrice
            )
        }
    }
}
