/*
 * Runs a real OkHttp client with two interceptors. The first is the rewrite interceptor, fed from
 * an in-memory request editor; the last records the URL that reaches it and answers 200 itself.
 * Each editor holds one edit, from host mws.test and a given path to mock.test and /v2/flights.
 * The tests compare the recorded URL with the expected one.
 */
package com.aa.android.tools.interceptor

import androidx.datastore.core.DataStore
import com.aa.android.tools.proto.EditedRequest
import com.aa.android.tools.proto.RequestEditor
import com.aa.android.tools.proto.RequestUrl
import com.aa.android.tools.util.DebugEditedRequestProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** The request editor's job: the debug client sends a matching request to the edited host and path. */
class RewriteInterceptorTest {

    /**
     * A read-only data store: data emits the given editor once, and any update throws, so the
     * provider can only read from it.
     */
    private class StoredEditor(editor: RequestEditor) : DataStore<RequestEditor> {
        override val data: Flow<RequestEditor> = flowOf(editor)
        override suspend fun updateData(transform: suspend (t: RequestEditor) -> RequestEditor) =
            throw UnsupportedOperationException()
    }

    /**
     * The flag enables or disables just this edit, while the editor has its own separate flag; the
     * path parameter lets a test make the original path differ from the request.
     */
    private fun edit(enabled: Boolean, path: String = "/v1/flights") = EditedRequest.newBuilder()
        .setEnabled(enabled)
        .setOriginal(RequestUrl.newBuilder().setHost("mws.test").setPath(path))
        .setNew(RequestUrl.newBuilder().setHost("mock.test").setPath("/v2/flights"))
        .build()

    /** Sends [url] through the interceptor; the last interceptor answers, so nothing leaves the test. */
    private fun sentUrl(editor: RequestEditor, url: String): HttpUrl {
        // Set by the last interceptor; the non-null assertion at the end fails if the request
        // never reached it.
        var sent: HttpUrl? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(RewriteInterceptor(DebugEditedRequestProvider(StoredEditor(editor))))
            .addInterceptor { chain ->
                sent = chain.request().url
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody(null)).build()
            }
            .build()
        // execute runs synchronously, so sent is already set when it returns; close releases the
        // empty body.
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return sent!!
    }

    @Test
    fun matchingRequestGoesToEditedHostAndPathKeepingSchemeAndQuery() {
        val editor = RequestEditor.newBuilder().setEnabled(true).addRequests(edit(true)).build()

        // Only the host and path change, while the https scheme and the pnr query carry over.
        assertEquals("https://mock.test/v2/flights?pnr=ABC123",
            sentUrl(editor, "https://mws.test/v1/flights?pnr=ABC123").toString())
    }

    @Test
    fun requestIsSentAsItIsWhenEditorIsOffTheEditIsDisabledOrThePathDiffers() {
        val url = "https://mws.test/v1/flights"
        val editorOff = RequestEditor.newBuilder().setEnabled(false).addRequests(edit(true)).build()
        val editDisabled = RequestEditor.newBuilder().setEnabled(true).addRequests(edit(false)).build()
        val otherPath = RequestEditor.newBuilder().setEnabled(true).addRequests(edit(true, "/v1/seats")).build()

        // Each condition on its own leaves the URL unchanged: the editor is off, the edit is off,
        // or the edit's /v1/seats path does not match /v1/flights.
        assertEquals(url, sentUrl(editorOff, url).toString())
        assertEquals(url, sentUrl(editDisabled, url).toString())
        assertEquals(url, sentUrl(otherPath, url).toString())
    }
}
