/*
 * Buffers a Retrofit 1 request or response body into a TypedByteArray and rebuilds the object
 * around it, keeping the MIME type and the other fields. A body that is absent or already buffered
 * passes through unchanged, so calling either method on its own output returns that same object.
 */
package com.aa.android.network.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Replaces a streamed request or response body by the same bytes held in memory
 * (TypedByteArray), so the body can be read for logging and still be sent or parsed.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    public static Request readBodyToBytesIfNecessary(Request request) throws IOException {
        TypedOutput body = request.getBody();
        if (body == null || body instanceof TypedByteArray) {
            return request;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // writeTo pushes all of the body's bytes into the in-memory stream; the original request
        // is left as it is, and a new Request is returned.
        body.writeTo(out);
        TypedByteArray bytes = new TypedByteArray(body.mimeType(), out.toByteArray());
        return new Request(request.getMethod(), request.getUrl(), request.getHeaders(), bytes);
    }

    public static Response readBodyToBytesIfNecessary(Response response) throws IOException {
        TypedInput body = response.getBody();
        if (body == null || body instanceof TypedByteArray) {
            return response;
        }
        // The original stream is drained and then closed in finally, even if reading fails midway.
        // Afterwards only the returned Response has a readable body.
        InputStream in = body.in();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            TypedByteArray bytes = new TypedByteArray(body.mimeType(), out.toByteArray());
            return new Response(response.getUrl(), response.getStatus(), response.getReason(),
                    response.getHeaders(), bytes);
        } finally {
            in.close();
        }
    }
}
