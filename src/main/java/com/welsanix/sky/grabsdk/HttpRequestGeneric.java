/*
 * Holds the parts of one HTTP request: URL, query parameters, body, headers, request kind and
 * content type, plus a flag that picks which client timeout applies. The constructors chain into
 * the six-argument form, so a missing content type defaults to JSON and a missing flag to false.
 * getTimeout reads the flag on each call and asks CursusData for the matching value. All fields
 * are public and the setters do no checks, so any holder can change a request after it is built.
 */
package com.welsanix.sky.grabsdk;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestGeneric {
    public String _url;
    public Map<String, String> _queryParams;
    public String _content;
    /**
     * No constructor sets the headers, so they stay null until setHeaderParams is called, and
     * callers of getHeaderParams must handle null.
     */
    public Map<String, String> _headerParams = null;
    public RequestType _requestType;
    public ContentType _contentType;
    /**
     * This is a boxed Boolean that getTimeout unboxes, so a null passed to the six-argument
     * constructor throws a NullPointerException there, not at construction.
     */
    public Boolean useLONGTimeout = false;

    public HttpRequestGeneric(String url, Map<String, String> queryParams,
                              String content, RequestType requestType, ContentType contentType) {
        this(url, queryParams, content, requestType, contentType, false);
    }
    public HttpRequestGeneric(String url, Map<String, String> queryParams,
                              String content, RequestType requestType) {
        this(url, queryParams, content, requestType, ContentType.JSON);
    }
    public HttpRequestGeneric(String url, Map<String, String> queryParams,
                              String content, RequestType requestType, ContentType contentType, Boolean useLONGTimeout) {
        _url = url;
        _queryParams = queryParams;
        _content = content;
        _requestType = requestType;
        setContentType(contentType);
        this.useLONGTimeout = useLONGTimeout;
    }
    public HttpRequestGeneric(String url, Map<String, String> queryParams,
                              String content, RequestType requestType, Boolean useLONGTimeout) {
        this(url, queryParams, content, requestType, ContentType.JSON, useLONGTimeout);
    }
    /**
     * The flag is read on every call, so changing useLONGTimeout after construction changes the
     * timeout that is returned.
     */
    public int getTimeout() {
        if (useLONGTimeout) {
            return CursusData.retrieveClientLONGTimeout();
        } else {
            return CursusData.retrieveClientTimeout();
        }
    }
    public String getContent() {
        return _content;
    }
    public ContentType getContentType() {
        return _contentType;
    }
    public Map<String, String> getHeaderParams() {
        return _headerParams;
    }
    public Map<String, String> getQueryParams() {
        return _queryParams;
    }
    public RequestType getRequestType() {
        return _requestType;
    }
    public String getUrl() {
        return _url;
    }
    public void setContent(String _content) {
        this._content = _content;
    }
    public void setContentType(ContentType _contentType) { this._contentType = _contentType; }
    public void setHeaderParams(HashMap<String, String> _headerParams) { this._headerParams = _headerParams; }
    public void setQueryParams(Map<String, String> _queryParams) {
        this._queryParams = _queryParams;
    }
    public void setRequestType(RequestType _requestType) {
        this._requestType = _requestType;
    }
    public void set_Url(String url) {_url = url;}


    /**
     * Only HTTP_GET is built by JourneyProvider in this document.
     */
    public enum RequestType {
        HTTP_GET, HTTP_POST,
        HTTP_GET_CONCUR, HTTP_POST_CONCUR
    }

    public enum ContentType {
        FORM, JSON, OCTET
    }
}
