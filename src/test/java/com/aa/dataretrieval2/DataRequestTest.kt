/*
 * Covers a data request built by NetworkDataUtils. handleThrowable maps an HTTP error given a
 * decommission message to MWS_VERSION_DECOMISSIONED, an HTTP error alone or an unrelated exception
 * to UNKNOWN, and UnknownHostException to NO_CONNECTION. Request keys join the type name and the
 * key unless the two are equal.
 */
package com.aa.dataretrieval2

import io.reactivex.rxjava3.core.Observable
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/**
 * How failures of a data request are classified, and the cache keys the request builders give.
 */
class DataRequestTest {

    private val request = NetworkDataUtils.buildDataRequest(Observable.just("x"), String::class.java, "42")
    /**
     * A 410 with an empty JSON body; alone it gives UNKNOWN, so the decommission result comes from
     * the message argument.
     */
    private val httpError = HttpException(Response.error<String>(410, "{}".toResponseBody()))
    private val decommission = DecommissionMessage(DecommissionMessageInfo("Later", "store://app", "Update", "Please update", "Update now"))

    @Test
    fun throwablesAreClassifiedInOrder() {
        assertEquals(DataError.MWS_VERSION_DECOMISSIONED(decommission), request.handleThrowable(httpError, decommission).dataError)
        assertTrue(request.handleThrowable(httpError).dataError is DataError.UNKNOWN)
        assertTrue(request.handleThrowable(UnknownHostException()).dataError is DataError.NO_CONNECTION)
        assertTrue(request.handleThrowable(IllegalStateException()).dataError is DataError.UNKNOWN)
    }

    @Test
    fun requestKeysCombineTypeAndKey() {
        assertEquals("String:42", request.getRequestKey())
        // When the key equals the type name, it is not doubled into "String:String".
        assertEquals("String", NetworkDataUtils.buildDataRequest(Observable.just("x"), String::class.java, "String").getRequestKey())
        // getDataRequestObj takes the key as given, with no type prefix.
        assertEquals("plain", NetworkDataUtils.getDataRequestObj("plain", Observable.just("x"), String::class.java).getRequestKey())
    }
}
