/*
 * Passes retrofit Requests through RequestData.create and checks both halves of the Wrapper it
 * returns. requestData is the logged copy, with body text, byte size and method. request is what
 * goes on to be sent. A body that can only be streamed must be read out for logging yet still
 * reach request as a TypedByteArray holding the same bytes. A missing body gives empty text and
 * size zero.
 */
package com.aa.android.network.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

public class RequestDataTest {

    /** A body that can only be streamed, as a multipart or form body is. */
    private static final class StreamedBody implements TypedOutput {
        private final byte[] bytes;

        StreamedBody(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override public String fileName() { return null; }
        @Override public String mimeType() { return "text/plain; charset=UTF-8"; }
        /**
         * length reports bytes, matching the byte size the test expects.
         */
        @Override public long length() { return bytes.length; }
        /**
         * writeTo is the only way to get the bytes out, so create must stream the body in order to
         * log it.
         */
        @Override public void writeTo(OutputStream out) throws IOException { out.write(bytes); }
    }

    @Test
    public void streamedBodyIsLoggedAndStillSent() throws IOException {
        // The non-ASCII letter checks that the logged text is decoded as UTF-8, the charset
        // mimeType declares.
        byte[] bytes = "caf\u00e9".getBytes(StandardCharsets.UTF_8);
        Request request = new Request("POST", "http://localhost/test",
                Collections.singletonList(new Header("X-Test", "1")), new StreamedBody(bytes));

        RequestData.Wrapper wrapper = RequestData.create(request);

        assertEquals("caf\u00e9", wrapper.requestData.getBody());
        // size counts bytes: the accented letter takes two
        assertEquals(5, wrapper.requestData.getBodySize());
        assertEquals("POST", wrapper.requestData.getMethod());
        // The original body can only be streamed once read, so the request to send must now carry
        // the bytes themselves.
        assertTrue(wrapper.request.getBody() instanceof TypedByteArray);
        assertArrayEquals(bytes, ((TypedByteArray) wrapper.request.getBody()).getBytes());
    }

    @Test
    public void noBodyGivesEmptyText() throws IOException {
        Request request = new Request("GET", "http://localhost/test", Collections.<Header>emptyList(), null);

        RequestData data = RequestData.create(request).requestData;

        // An absent body is logged as empty text and size 0, not null.
        assertEquals("", data.getBody());
        assertEquals(0, data.getBodySize());
    }
}
