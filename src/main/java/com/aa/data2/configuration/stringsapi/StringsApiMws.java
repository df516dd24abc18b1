/*
 * A Retrofit GET on stringList that takes no parameters and returns an RxJava Observable of
 * AppStringsMap.
 */
package com.aa.data2.configuration.stringsapi;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;

public interface StringsApiMws {

    @GET("stringList")
    @NotNull
    Observable<AppStringsMap> getStringsList();
}
