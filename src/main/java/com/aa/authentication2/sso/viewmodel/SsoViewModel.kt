/*
 * Completes a single sign-on login from an authorization code. The code and a PKCE verifier are
 * sent to the repository, the returned tokens are saved, and the member number is decoded from the
 * access token. That number is then used to fetch member details and set the current user. The
 * outcome is published as an SsoResult through LiveData, and each subscription is held in a
 * CompositeDisposable that is cleared with the view model.
 */
package com.aa.authentication2.sso.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.authentication.UserManager
import com.aa.android.model.user.User
import com.aa.authentication2.JWTParser
import com.aa.authentication2.TokensManager
import com.aa.authentication2.sso.PkceUtils
import com.aa.authentication2.sso.store.PkceStore
import com.aa.data2.entity.loyalty.MemberInfo
import com.aa.data2.loyalty.AccountRepository
import com.aa.data2.loyalty.sso.model.SsoResult
import com.aa.data2.loyalty.sso.repository.SsoRepository
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

class SsoViewModel @Inject constructor(
    private val pkceStore: PkceStore,
    private val ssoRepository: SsoRepository,
    private val accountRepository: AccountRepository,
    private val tokensManager: TokensManager
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _ssoResult: MutableLiveData<SsoResult> = MutableLiveData()
    val ssoResult: LiveData<SsoResult> = _ssoResult

    /**
     * aadvantageNumber fills both of the first two arguments, the rest come from MemberInfo, and
     * the two false values and the trailing null are the same for every login.
     */
    private fun setCurrentUser(aadvantageNumber: String, memberInfoResponse: MemberInfo) {
        UserManager.setCurrentUser(
            User(
                aadvantageNumber,
                aadvantageNumber,
                false,
                memberInfoResponse.name.firstName,
                memberInfoResponse.name.lastName,
                memberInfoResponse.twitterEligible,
                memberInfoResponse.cobrandedCardMember,
                memberInfoResponse.tierMembership.tier,
                false,
                memberInfoResponse.tierMembership.statusExpiration,
                memberInfoResponse.awardMiles.miles,
                memberInfoResponse.awardMiles.expirationDate,
                memberInfoResponse.awardMiles.lastActivityDate,
                memberInfoResponse.smbEligible,
                null
            )
        )

    }

    fun loginWithCode(code: String) {
        // Set inside flatMap once the access token is decoded and read later by the subscriber, so
        // the subscriber depends on the success branch having run first.
        var aadvantageNumber = ""

        // The same verifier obtained here through pkceStore is sent with the code in the exchange
        // below.
        val pkce = PkceUtils.generateCodeVerifier(pkceStore)

        val disposable =
            ssoRepository.loginWithCode(code, pkce)
                .flatMap { ssoResponse ->
                    when (ssoResponse) {
                        is DataResponse.Success -> {
                            tokensManager.setAuthTokens(
                                ssoResponse.value.accessToken,
                                ssoResponse.value.refreshToken)

                            aadvantageNumber = JWTParser.decode(ssoResponse.value.accessToken)

                            accountRepository.getMemberInfo(aadvantageNumber)
                        }
                        is DataResponse.Error -> {
                            // A failed token exchange becomes a stream error, so the second
                            // subscribe callback sets SsoResult.Error.
                            Observable.error(Exception("Login with token failed"))
                        }
                        is DataResponse.Loading -> {
                            // A new Loading is passed downstream, which the subscriber maps to
                            // SsoResult.Loading.
                            Observable.just(DataResponse.Loading())
                        }
                    }
                }
                .subscribe(
                    { memberInfoResponse ->
                        when (memberInfoResponse) {
                            is DataResponse.Success -> {
                                setCurrentUser(
                                    aadvantageNumber,
                                    memberInfoResponse.value.memberInfo)

                                // The flag is read once and then reset, so only the first
                                // successful login after it is set to true reports true.
                                val isFirstLoginFromEnrollment: Boolean =
                                    PreferencesHelper.getBoolean("isFirstLoginFromEnrollment", false)

                                PreferencesHelper.saveBoolean(
                                    "isFirstLoginFromEnrollment",
                                    false
                                )
                                _ssoResult.value = SsoResult.Success(isFirstLoginFromEnrollment)
                            }
                            is DataResponse.Error -> {
                                _ssoResult.value = SsoResult.Error
                            }
                            is DataResponse.Loading -> {
                                _ssoResult.value = SsoResult.Loading
                            }
                        }
                    },
                    {
                        // Stream errors, such as the failed token exchange above, end here.
                        _ssoResult.value = SsoResult.Error
                    }
                )

        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposes every held subscription while leaving the container usable.
        disposables.clear()
    }
}
