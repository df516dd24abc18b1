/*
 * Supplies the store's HTTP API and repository to Dagger. The API is unscoped, so each injection
 * builds a new one, while the repository is created once per component and wraps the API it
 * receives.
 */
package com.aa.android.store

import com.aa.data2.store.StoreHttpApi
import com.aa.data2.store.StoreRepository
import com.aa.network2.AppInfo
import com.aa.network2.repos.AuthRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class StoreDIModule {

    @Provides
    fun provideStoreHttpApi(
        appInfo: AppInfo, authRepository: AuthRepository
    ): StoreHttpApi {
        return StoreHttpApi(appInfo, authRepository)
    }

    @Singleton
    @Provides
    fun provideStoreRepository(
        storeHttpApi: StoreHttpApi,
    ): StoreRepository {
        return StoreRepository(storeHttpApi)
    }
}
