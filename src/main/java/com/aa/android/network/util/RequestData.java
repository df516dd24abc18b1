/*
 * Captures a loggable snapshot of a Retrofit request: its method, URL, header strings, body
 * decoded as text, and body size in bytes. create builds the snapshot and returns it in a Wrapper
 * together with the request the caller should use from then on. That request differs from the one
 * passed in whenever a body that is not already a byte array gets buffered into a replacement
 * request. Fields are set once and only read through the getters.
 */
package com.aa.android.network.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

public final class RequestData {

  private final String mMethod;
  private final String mUrl;
  private final String mBody;
  /**
   * Counts raw bytes, not the characters of mBody: a UTF-8 body "é" gives size 2 but a
   * one-character string.
   */
  private final long mBodySize;
  private final List<String> mHeaders;

  private RequestData(String method, String url, List<String> headers, String body, long bodySize) {
    mMethod = method;
    mUrl = url;
    mHeaders = headers;
    mBody = body;
    mBodySize = bodySize;
  }

  public static Wrapper create(Request request) throws IOException {
    String method = request.getMethod();
    String url = request.getUrl();

    List<String> headers = new ArrayList<>();
    for (Header header : request.getHeaders()) {
      headers.add(header.toString());
    }

    // With no body, the snapshot keeps an empty string and size 0.
    String body = "";
    long bodySize = 0;
    TypedOutput typedBody = request.getBody();
    if (typedBody != null) {
      if (!(typedBody instanceof TypedByteArray)) {
        // Read the entire request body into memory and replace the original request
        request = HttpUtils.readBodyToBytesIfNecessary(request);
        typedBody = request.getBody();
      }

      // The cast relies on the buffered request carrying a TypedByteArray body, and the charset
      // for decoding is taken from that body's MIME type.
      byte[] bodyBytes = ((TypedByteArray) typedBody).getBytes();
      bodySize = bodyBytes.length;
      body = new String(bodyBytes, MimeUtil.parseCharset(typedBody.mimeType()));
    }

    RequestData requestData = new RequestData(method, url, headers, body, bodySize);
    return new Wrapper(request, requestData);
  }

  public String getBody() {
    return mBody;
  }

  public long getBodySize() {
    return mBodySize;
  }

  public List<String> getHeaders() {
    return mHeaders;
  }

  public String getMethod() {
    return mMethod;
  }

  public String getUrl() {
    return mUrl;
  }

  public static final class Wrapper {
    public final Request request;
    public final RequestData requestData;

    private Wrapper(Request request, RequestData requestData) {
      this.request = request;
      this.requestData = requestData;
    }
  }
}
