/*
 * A Retrofit GET on contactinfo. The caller's tierLevel becomes the tierLevel query parameter, and
 * the reply arrives as an RxJava Observable of ContactUs.
 */
package com.aa.data2.contactus.api;

import com.aa.data2.entity.contactus.ContactUs;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContactInfoApiMws {

    @GET("contactinfo")
    @NotNull
    Observable<ContactUs> getContactInfo(@Query("tierLevel") @NotNull String tierLevel);
}
