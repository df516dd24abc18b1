/*
 * Declares the one entry point to the component-scoped, CloudNoAuth-qualified RestAdapter built
 * from RetrofitRestAdapterModule.
 */
package com.aa.android.network.di;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RestAdapter;

@Singleton
@Component(modules = {RetrofitRestAdapterModule.class})
public interface RetrofitRestAdapterComponent {
    @Named("CloudNoAuth")
    RestAdapter getRestAdapter();
}
