/*
 * Wraps each loyalty call in an anonymous DataRequest that supplies the network Observable, a
 * request key and the result class, then passes it to DataRequestManager, which emits DataResponse
 * values. Keys join a per-call prefix with the member number and, for the v2 account and badges
 * calls, their boolean flag. The profile call also feeds each fetched profile's card banner into
 * CobrandBannerRepository.
 */
package com.aa.data2.loyalty

import com.aa.data2.entity.loyalty.Account
import com.aa.data2.entity.loyalty.AccountResponse
import com.aa.data2.entity.loyalty.BadgesAndRibbons
import com.aa.data2.entity.loyalty.MemberInfoResponse
import com.aa.data2.entity.loyalty.Profile
import com.aa.data2.loyalty.cobrand.CobrandBannerRepository
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable

/**
 * The signed-in member's loyalty account: summary, badges, profile and member info.
 */
class AccountRepository(
    private val dataRequestManager: DataRequestManager,
    private val accountApi2: AccountApi2,
    private val badgeAndRibbonApi: BadgeAndRibbonApi,
    private val profileApi: ProfileApi,
    private val cobrandBannerRepository: CobrandBannerRepository,
    private val memberInfoApi: MemberInfoApi
) {

    /**
     * The MWS key holds only the member number; e.g. aaNumber A1 gives cacheKeyAccountMwsA1. This
     * request asks for reauthentication but leaves freshRequired unset.
     */
    fun getAccountInfoMws(aaNumber: String): Observable<DataResponse<Account>> {
        val request = object : DataRequest<Account>() {
            override fun getNetworkObservable(): Observable<Account> = accountApi2.account(aaNumber)

            override fun getRequestKey(): String = "$ACCOUNT_MWS_KEY$aaNumber"

            override fun getType(): Class<Account> = Account::class.java
        }
        request.shouldReauthenticate = true
        return dataRequestManager.getData(request)
    }

    fun getAccountInfoBff(earnedLastYearOverride: Boolean, aaNumber: String): Observable<DataResponse<AccountResponse>> {
        val request = object : DataRequest<AccountResponse>() {
            override fun getNetworkObservable(): Observable<AccountResponse> =
                accountApi2.accountInfo(earnedLastYearOverride, aaNumber)

            // The key includes the flag, so the two override values are kept apart; e.g. A1 with
            // true gives cacheKeyAccountBffA1|true.
            override fun getRequestKey(): String = "$ACCOUNT_BFF_KEY$aaNumber|$earnedLastYearOverride"

            override fun getType(): Class<AccountResponse> = AccountResponse::class.java
        }
        // Sets both reauthentication and freshRequired, unlike the MWS call above.
        request.shouldReauthenticate = true
        request.freshRequired = true
        return dataRequestManager.getData(request)
    }

    fun getBadgesAndRibbons(aaNumber: String, showUpsell: Boolean = false): Observable<DataResponse<BadgesAndRibbons>> {
        val request = object : DataRequest<BadgesAndRibbons>() {
            override fun getNetworkObservable(): Observable<BadgesAndRibbons> =
                badgeAndRibbonApi.badgesAndRibbons(aaNumber, showUpsell)

            // showUpsell is part of the key, so upsell and plain results do not share an entry.
            override fun getRequestKey(): String = "$BADGES_KEY$aaNumber|$showUpsell"

            override fun getType(): Class<BadgesAndRibbons> = BadgesAndRibbons::class.java
        }
        request.shouldReauthenticate = true
        return dataRequestManager.getData(request)
    }

    /**
     * Reads the member's profile with the given authorization header. A received profile also
     * updates the card-offer banner from its banners.
     */
    fun getProfile(
        isAuthRequired: Boolean,
        auth: String,
        aaNumber: String,
        isCobrandedCardMember: Boolean
    ): Observable<DataResponse<Profile>> {
        val request = object : DataRequest<Profile>() {
            // doOnNext runs only for profiles emitted by this network call. A profile whose
            // ecmCard is null clears the stored banner.
            override fun getNetworkObservable(): Observable<Profile> =
                profileApi.profile(auth, aaNumber, isCobrandedCardMember)
                    .doOnNext { profile -> cobrandBannerRepository.updateEcmBanner(profile.banners.ecmCard) }

            // The key holds only the member number. auth and isCobrandedCardMember are not part of
            // it, so calls that differ only in those share one key.
            override fun getRequestKey(): String = "$PROFILE_KEY$aaNumber"

            override fun getType(): Class<Profile> = Profile::class.java
        }
        // Unlike the other calls, reauthentication here follows the caller's isAuthRequired flag.
        request.shouldReauthenticate = isAuthRequired
        request.freshRequired = true
        return dataRequestManager.getData(request)
    }

    fun getMemberInfo(aaNumber: String): Observable<DataResponse<MemberInfoResponse>> {
        val request = object : DataRequest<MemberInfoResponse>() {
            override fun getNetworkObservable(): Observable<MemberInfoResponse> = memberInfoApi.memberInfo(aaNumber)

            override fun getRequestKey(): String = "$MEMBER_INFO_KEY$aaNumber"

            override fun getType(): Class<MemberInfoResponse> = MemberInfoResponse::class.java
        }
        // Only freshRequired is set; shouldReauthenticate keeps the DataRequest default.
        request.freshRequired = true
        return dataRequestManager.getData(request)
    }

    /**
     * The prefixes keep the request keys of different calls apart, even for the same member
     * number.
     */
    companion object {
        private const val ACCOUNT_MWS_KEY = "cacheKeyAccountMws"
        private const val ACCOUNT_BFF_KEY = "cacheKeyAccountBff"
        private const val BADGES_KEY = "cacheKeyBadgesAndRibbons"
        private const val PROFILE_KEY = "cacheKeyProfile"
        private const val MEMBER_INFO_KEY = "cacheKeyMemberInfo"
    }
}
