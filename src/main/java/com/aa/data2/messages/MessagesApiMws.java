/*
 * A Retrofit GET on maintenanceMessages that returns an RxJava Observable of MaintenanceMessages.
 * The pbinfo argument may be null, and Retrofit leaves a null query value out of the request.
 */
package com.aa.data2.messages;

import com.aa.data2.entity.messages.maintenance.MaintenanceMessages;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessagesApiMws {

    @GET("maintenanceMessages")
    @NotNull
    Observable<MaintenanceMessages> messages(@Nullable @Query("pbinfo") String pbinfo);
}
