/*
 * Declares the Retrofit POST that sends a picture message, whose Base64 data travels in the body.
 */
package com.dradalin.chatsdk.api

import com.dradalin.chatsdk.api.model.PictureMessageRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

internal interface FileUploadApi {
    @POST("v1/pictureMessage")
    suspend fun sendPictureMessage(@Body body: PictureMessageRequestBody)
}
