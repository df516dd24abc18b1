/*
 * Dagger module that binds an empty, mutable interceptor list and an EditedRequestProvider stub
 * that reports itself disabled, so a RewriteInterceptor given this provider forwards each request
 * untouched.
 */
package com.aa.android.di

import com.aa.android.tools.proto.EditedRequest
import com.aa.android.tools.util.EditedRequestProvider
import dagger.Module
import dagger.Provides
import java.util.ArrayList
import okhttp3.Interceptor

/**
 * Provides the network items for this build flavor: no extra interceptors and no edited requests.
 */
@Module
class NetworkFlavorModule {
    /**
     * Unscoped, so each injection gets its own fresh list.
     */
    @Provides
    fun provideExternalApplicationInterceptors(): ArrayList<Interceptor> {
        return ArrayList()
    }

    @Provides
    fun provideEditedRequestProvider(): EditedRequestProvider {
        return object : EditedRequestProvider {
            /**
             * False means RewriteInterceptor never asks for requestList.
             */
            override suspend fun isEnabled(): Boolean {
                return false
            }
            override suspend fun requestList(): List<EditedRequest> {
                return listOf()
            }
        }
    }
}
