package com.aa.android.di.foundation

import android.app.Application
import com.aa.android.androidutils.CryptoHelper
import com.aa.android.authentication.BridgeAuthenticationHandler
import com.aa.android.authentication.ChatAuthenticationHandler
import com.aa.android.authentication.WebviewTokensHandler
import com.aa.authentication2.AuthenticationManager
import com.aa.authentication2.Encrypter
import com.aa.authentication2.TokensHandler
import com.aa.authentication2.TokensManager
import com.aa.authentication2.api.CloudLoginApi
import com.aa.cache2.CacheProvider
import com.aa.network2.NetworkClientManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Sign-in of the application component: one token store and one authentication manager for the
 * app, and the token handlers that the web views, the bridged booking pages and the chat use.
 */
@Module
class AuthenticationModule {

    @Provides
    @Singleton
    fun provideTokensManager(cacheProvider: CacheProvider): TokensManager = TokensManager(cacheProvider)

    @Provides
    fun provideTokensHandler(tokensManager: TokensManager): TokensHandler = tokensManager

    /**
     * The manager signs in through the login API of the BFF client and keeps the stored
     * credentials encrypted with this install's key.
     */
    @Provides
    @Singleton
    fun provideAuthenticationManager(
        application: Application,
        tokensManager: TokensManager,
        networkClientManager: NetworkClientManager,
        cacheProvider: CacheProvider
    ): AuthenticationManager {
        val cryptoHelper = CryptoHelper(application)
        val encrypter = object : Encrypter {
            override fun encryptString(toEncrypt: String): String = cryptoHelper.encryptPassword(toEncrypt)

            override fun decryptString(toDecrypt: String): String = cryptoHelper.decryptPassword(toDecrypt).orEmpty()
        }
        val cloudLoginApi = networkClientManager.getClient(NetworkClientManager.BFF_NETWORK_CLIENT)
            ?.createService(CloudLoginApi::class.java)
            ?: throw IllegalStateException("No BFF network client for the login API")
        return AuthenticationManager(application, encrypter, tokensManager, cloudLoginApi, cacheProvider)
    }

    @Provides
    fun provideBridgeAuthenticationHandler(
        authenticationManager: AuthenticationManager,
        tokensManager: TokensManager
    ): BridgeAuthenticationHandler = BridgeAuthenticationHandler(authenticationManager, tokensManager)

    @Provides
    fun provideChatAuthenticationHandler(
        authenticationManager: AuthenticationManager,
        tokensManager: TokensManager
    ): ChatAuthenticationHandler = ChatAuthenticationHandler(authenticationManager, tokensManager)

    @Provides
    fun provideWebviewTokensHandler(tokensManager: TokensManager): WebviewTokensHandler = WebviewTokensHandler(tokensManager)
}
