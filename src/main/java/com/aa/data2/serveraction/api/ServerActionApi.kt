/*
 * Requests the server actions for a screen. The screen name fills the path segment, and the two
 * methods differ in API version and request model.
 */
package com.aa.data2.serveraction.api

import com.aa.data2.serveraction.entity.ServerActionResponse
import com.aa.data2.serveraction.model.ServerActionRequestObjectV2
import com.aa.data2.serveraction.model.ServerActionTravelRestrictionRequestObject
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Actions the server wants the app to run on a screen (path: checkin, viewRes, ...).
 */
interface ServerActionApi {

    /**
     * Retrofit URL-encodes path into one segment, so a slash in it does not add a level.
     */
    @POST("apiv2/mobile-manage/serverActions/v1.0/{path}")
    fun getServerActions(
        @Path("path") path: String,
        @Body request: ServerActionTravelRestrictionRequestObject
    ): Observable<ServerActionResponse>

    @POST("apiv2/mobile-manage/serverActions/v2.0/{path}")
    fun getServerActionsV2(
        @Path("path") path: String,
        @Body request: ServerActionRequestObjectV2
    ): Observable<ServerActionResponse>
}
