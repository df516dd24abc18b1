/*
 * Wraps a Retrofit service for RallyTestCaseApi, built over a default OkHttpClient and a Gson
 * converter. Each request carries RALLY_WORKSPACE_ID and RALLY_API_KEY. getTestSetRefForTestCase
 * requests the test sets of one test case, ordered by RALLY_SORT_ORDER_VALUE, and returns the
 * first entry's ref wrapped in a RallyTestSetObject, or null. sendBatchResults sends all entries
 * in one RallyBatchBody and reports whether the HTTP status was successful.
 */
package com.aa.android.testing.rally.api

import com.aa.android.testing.rally.model.RallyBatchBody
import com.aa.android.testing.rally.model.RallyBatchEntry
import com.aa.android.testing.rally.model.RallyTestSetObject
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RallyApi {

    private val okHttpClient = createOkHttpClient()
    private val retrofit: Retrofit
    private val service: RallyTestCaseApi

    init {
        val gson = GsonBuilder()
            .create()

        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(RALLY_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        service = retrofit.create(RallyTestCaseApi::class.java)
    }

    companion object {
        const val RALLY_API_KEY = "YOUR_RALLY_API_KEY"
        const val RALLY_BASE_URL = "https://rally1.rallydev.com/slm/webservice/v2.0/"
        const val RALLY_SESSION_ID_KEY = "zsessionid"
        const val RALLY_WORKSPACE_ID_KEY = "workspaceID"
        const val RALLY_WORKSPACE_ID = "YOUR_RALLY_WORKSPACE_ID"
        const val RALLY_SORT_ORDER_KEY = "order"
        const val RALLY_SORT_ORDER_VALUE = "CreationDate DESC"
    }

    /**
     * Returns null on a non-2xx response, a missing body, a zero or absent testSetCount, or a
     * missing first entry. Otherwise the first ref in the server's ordering is taken.
     */
    suspend fun getTestSetRefForTestCase(testCaseId : String): RallyTestSetObject? {
        val response = service.getTestSetRefForTestCase(testCaseId, RALLY_WORKSPACE_ID, RALLY_SORT_ORDER_VALUE, RALLY_API_KEY)
        return with(response) {
            if (isSuccessful) {
                val responseBody = body();
                // A missing body counts as zero test sets, so the list is read only when the count
                // is positive.
                val testSetCount = responseBody?.body?.testSetCount ?: 0

                val ref = if (testSetCount > 0) {
                    responseBody?.body?.testSetList?.firstOrNull()?.ref
                } else {
                    null
                }

                ref?.let { RallyTestSetObject(it) }
            } else {
                null
            }
        }
    }

    suspend fun sendBatchResults(resultList: List<RallyBatchEntry>) : Boolean{
        // Only the 2xx status check is returned, and the response body is not read.
        return service.sendBatchResults(RALLY_WORKSPACE_ID, RALLY_API_KEY, RallyBatchBody(resultList)).isSuccessful
    }


    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

}
