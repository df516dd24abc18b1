/*
 * Captures a loggable snapshot of a Retrofit response or of a failed call: URL, status, elapsed
 * time, header strings, decoded body, body size and stack-trace text. create reads a received
 * response and buffers a streamed body into a replacement response. It returns that response
 * alongside the snapshot in a Wrapper, so callers continue with wrapper.response. createFailure
 * covers a call that produced no response. The elapsed time is always supplied by the caller,
 * never measured here.
 */
package com.aa.android.network.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public final class ResponseData {

  private final String mUrl;
  private final int mStatus;
  private final long mElapsedTime;
  private final List<String> mHeaders;
  private final String mBody;
  private final long mBodySize;
  /**
   * Printed stack trace from createFailure, and null for every snapshot made by create.
   */
  private final String mException;

  private ResponseData(String url, int status, long elapsedTime, List<String> headers, String body, long bodySize,
      String exception
  ) {
    mUrl = url;
    mStatus = status;
    mElapsedTime = elapsedTime;
    mHeaders = headers;
    mBody = body;
    mBodySize = bodySize;
    mException = exception;
  }

  /**
   * Marks failure with status 0, no headers, size 0 and the literal body text "null". The
   * exception's full stack trace is printed into a string through a PrintWriter over a
   * StringWriter.
   */
  public static ResponseData createFailure(String url, IOException ioe, long elapsedTime) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    ioe.printStackTrace(pw);
    String exception = sw.toString();

    return new ResponseData(url, 0, elapsedTime, Collections.<String>emptyList(), "null", 0, exception);
  }

  public static Wrapper create(String url, Response response, long elapsedTime) throws IOException {
    int status = response.getStatus();

    List<String> headers = new ArrayList<>();
    for (Header header : response.getHeaders()) {
      headers.add(header.toString());
    }

    // Stays an empty string with size 0 when the response has no body.
    String body = "";
    long bodySize = 0;
    TypedInput typedBody = response.getBody();
    if (typedBody != null) {
      if (!(typedBody instanceof TypedByteArray)) {
        // Read the entire response body into memory and replace the original response
        response = HttpUtils.readBodyToBytesIfNecessary(response);
        typedBody = response.getBody();
      }

      // Assumes the buffered response holds a TypedByteArray, and bodySize is the byte length,
      // which can exceed body.length() for multi-byte characters.
      byte[] bodyBytes = ((TypedByteArray) typedBody).getBytes();
      bodySize = bodyBytes.length;
      body = new String(bodyBytes, MimeUtil.parseCharset(typedBody.mimeType()));
    }

    ResponseData responseData = new ResponseData(url, status, elapsedTime, headers, body, bodySize, null);
    return new Wrapper(response, responseData);
  }

  public String getBody() {
    return mBody;
  }

  public long getBodySize() {
    return mBodySize;
  }

  public long getElapsedTime() {
    return mElapsedTime;
  }

  public String getException() {
    return mException;
  }

  public List<String> getHeaders() {
    return mHeaders;
  }

  public int getStatus() {
    return mStatus;
  }

  public String getUrl() {
    return mUrl;
  }

  public static final class Wrapper {
    public final Response response;
    public final ResponseData responseData;

    private Wrapper(Response response, ResponseData responseData) {
      this.response = response;
      this.responseData = responseData;
    }
  }
}
