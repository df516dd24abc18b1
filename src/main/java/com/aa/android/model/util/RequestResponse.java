/*
 * Stores one captured HTTP request and its response as an ORMLite row, as a Parcelable, and as a
 * readable log block. Instances are built from RequestData and ResponseData, saved through the
 * AADbObject base, and pruned by cleanUpRequestResponseDatabase, which queries all rows newest
 * first and deletes everything past MAX_ENTRIES. Header lists live in memory as List<String> but
 * reach the database as comma-joined strings through the header-string getters and setters that
 * ORMLite calls. The toLogString methods and the OnOwnLine helpers pretty-print bodies as JSON
 * when a brace pair is found.
 */
package com.aa.android.model.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.util.AAListUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.database.DbConstants;
import com.aa.android.model.AADbObject;
import com.aa.android.network.util.RequestData;
import com.aa.android.network.util.ResponseData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "request_responses")
public class RequestResponse extends AADbObject<RequestResponse> implements Parcelable, DbConstants {

    /**
     * Row cap used by cleanUpRequestResponseDatabase; with 8 stored rows, the 3 oldest by
     * last_modified are deleted.
     */
    public static final int MAX_ENTRIES = 5;  //We want to keep only the last 5

    /**
     * Rebuilds instances through the private Parcel constructor, which reads fields in exactly the
     * order writeToParcel writes them.
     */
    public static Parcelable.Creator<RequestResponse> CREATOR = new Parcelable.Creator<RequestResponse>() {

        @Override
        public RequestResponse createFromParcel(Parcel in) {
            return new RequestResponse(in);
        }

        @Override
        public RequestResponse[] newArray(int size) {
            return new RequestResponse[size];
        }
    };
    private static final String TAG = RequestResponse.class.getSimpleName();
    private static final String DELIMITER = ",";
    /**
     * These three flags carry no DatabaseField annotation and are not written to the parcel, so
     * they reset to false after a reload or a parcel round trip.
     */
    public boolean requestHeaderShowing = false;
    public boolean responseHeaderShowing = false;
    public boolean responseBodyShowing = false;
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "request_method", canBeNull = false)
    private String requestMethod;
    @DatabaseField(columnName = "request_url", canBeNull = false)
    private String requestUrl;
    /**
     * Marked as an ORMLite version column stored as epoch millis, so ORMLite manages its value on
     * writes; it also drives the newest-first ordering used when trimming.
     */
    @DatabaseField(columnName = "last_modified", version = true, dataType = DataType.DATE_LONG)
    private Date lastModified;
    @DatabaseField(columnName = "request_body")
    private String requestBody;
    @DatabaseField(columnName = "request_body_size")
    private long requestBodySize;
    /**
     * With useGetSet, ORMLite reads and writes this column through getResponseHeadersString and
     * setResponseHeadersString, not through this field directly.
     */
    @DatabaseField(columnName = "response_headers", useGetSet = true)
    private String responseHeadersString;
    @DatabaseField(columnName = "request_headers", useGetSet = true)
    private String requestHeadersString;
    @DatabaseField(columnName = "response_status")
    private int responseStatus;
    @DatabaseField(columnName = "response_body")
    private String responseBody;
    @DatabaseField(columnName = "response_body_size")
    private long responseBodySize;
    @DatabaseField(columnName = "elapsed_time")
    private long elapsedTime;
    /**
     * Holds the full stack trace text produced by setIOException, or whatever string ResponseData
     * supplied.
     */
    @DatabaseField(columnName = "exception")
    private String ioException;
    /**
     * Not persisted directly; rebuilt from the comma-joined column when ORMLite calls
     * setRequestHeadersString.
     */
    private List<String> requestHeaders;
    private List<String> responseHeaders;

    /**
     * Keeps only the MAX_ENTRIES newest rows; a failed query makes this a no-op.
     */
    public static void cleanUpRequestResponseDatabase() {
        trimRecentSearchesToMaximumNumber(MAX_ENTRIES);
    }

    /**
     * Retrieves a sorted list of all the RequestResponses currently saved in the database.
     *
     * @return List<RequestResponse> the list of RequestResponse objects stored in the database or null if the query fails
     */
    private static List<RequestResponse> getRequestResponsesSortedWithUpdatedDate() {
        // The helper is released in the finally block on both the success and the failure path.
        final OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper = AADatabaseHelper.getHelper();
        final Dao<RequestResponse, Integer> requestResponseDao;
        try {
            requestResponseDao = ormLiteSqliteOpenHelper.getDao(RequestResponse.class);
            final QueryBuilder<RequestResponse, Integer> requestResponseQueryBuilder = requestResponseDao.queryBuilder();

            //sort by the most recent first
            requestResponseQueryBuilder.orderBy("last_modified", false);

            return requestResponseDao.query(requestResponseQueryBuilder.prepare());
        } catch (SQLException e) {
            DebugLog.e(TAG, "Error occured in getRequestResponsesSortedWithUpdatedDate() " + e);
            return null;
        } finally {
            AADatabaseHelper.releaseHelper();
        }

    }

    /**
     * Joins each entry's per-instance log block under one header; a null or empty collection
     * yields a fixed message instead.
     */
    public static String toLogString(Collection<RequestResponse> list) {
        if (list == null || list.isEmpty()) {
            return "There are no results.";
        }
        Iterator<RequestResponse> i = list.iterator();
        String output = "Mws Results: \n\n";
        while (i.hasNext()) {
            final RequestResponse requestResponse = i.next();
            output += requestResponse.toLogString();
        }
        return output;
    }

    /**
     * Trim the stored RequestResponses to the specified maximum number, deleting the oldest ones
     */
    private static void trimRecentSearchesToMaximumNumber(int maximumNumber) {
        // A null result means the query failed, and nothing is deleted.
        final List<RequestResponse> sortedRequestResponseList = getRequestResponsesSortedWithUpdatedDate();

        if (sortedRequestResponseList != null) {
            final int sizeOfRereestResponseList = sortedRequestResponseList.size();
            // Walks from the last index down, so the oldest rows go first; with size 7 and maximum
            // 5, indexes 6 and 5 are deleted and the loop stops at i == 5.
            for (int i = sizeOfRereestResponseList; i > maximumNumber; i--) {
                try {
                    //Delete the RequestResponse SQL row
                    final RequestResponse requestResponse = sortedRequestResponseList.get(i - 1);
                    requestResponse.delete();
                } catch (SQLException e) {
                    // A failed delete is only logged, and the loop continues with the next older
                    // row.
                    DebugLog.d(TAG, "trimRecentSearchesToMaximumNumber()::Could not delete recent search " + e);
                }
            }

        }
    }

    /**
     * No-argument constructor for ORMLite to instantiate rows before filling fields from columns.
     */
    public RequestResponse() {
    }

    /**
     * Copies every captured value but leaves id and lastModified unset, so they get values only
     * once the row is saved.
     */
    public RequestResponse(RequestData requestData, ResponseData responseData) {
        requestUrl = requestData.getUrl();
        requestMethod = requestData.getMethod();
        requestHeaders = requestData.getHeaders();
        requestBody = requestData.getBody();
        requestBodySize = requestData.getBodySize();

        responseStatus = responseData.getStatus();
        responseHeaders = responseData.getHeaders();
        responseBody = responseData.getBody();
        responseBodySize = responseData.getBodySize();

        elapsedTime = responseData.getElapsedTime();

        ioException = responseData.getException();
    }

    /**
     * Reads in the same sequence as writeToParcel; reordering either method alone would shift
     * every later field.
     */
    private RequestResponse(Parcel in) {
        id = in.readInt();
        lastModified = (Date) in.readSerializable();
        requestMethod = in.readString();
        requestUrl = in.readString();
        requestBody = in.readString();
        requestBodySize = in.readLong();
        requestHeadersString = in.readString();
        responseStatus = in.readInt();
        responseHeadersString = in.readString();
        responseBody = in.readString();
        responseBodySize = in.readLong();
        elapsedTime = in.readLong();
        ioException = in.readString();

        // The header lists are read last because writeToParcel appends them after all scalar
        // fields.
        requestHeaders = new ArrayList();
        in.readList(requestHeaders, String.class.getClassLoader());
        responseHeaders = new ArrayList();
        in.readList(responseHeaders, String.class.getClassLoader());
    }

    /**
     * Mirrors the two canBeNull = false columns, so a save is refused rather than failing on a
     * null URL or method.
     */
    @Override
    public boolean canSave() {
        return this.requestUrl != null && this.requestMethod != null;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    @Override
    public Class<RequestResponse> getHandledClass() {
        return RequestResponse.class;
    }

    public String getIOException() {
        return ioException;
    }

    /**
     * The primary entity key of the {@link com.aa.android.model.util.RequestResponse} database objects
     *
     * @return the generated row id
     */
    @Override
    public int getId() {
        return this.id;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public long getRequestBodySize() {
        return requestBodySize;
    }

    public List<String> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Produces one header per line, each indented by four spaces, for the brace-wrapped blocks in
     * toLogString; a null list gives a marker string instead.
     */
    public String getRequestHeadersOnOwnLine() {
        if (this.requestHeaders == null) {
            return "NO REQUEST HEADERS";
        }
        final StringBuilder builder = new StringBuilder();
        for (String header : this.requestHeaders) {
            builder.append("    ");
            builder.append(header);
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Called by ORMLite when writing the request_headers column; a null list stores NULL instead
     * of an empty string.
     */
    public String getRequestHeadersString() {
        if (requestHeaders == null) {
            return null;
        }
        return AAListUtils.toString(requestHeaders, DELIMITER);
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getResponseBody() {
        return responseBody;
    }

    /**
     * Pretty-prints the response body with a four-space indent using the span from the first '{'
     * to the last '}'; for "xx{\"a\":1}yy" it parses {"a":1}. Bodies of two characters or fewer,
     * or the literal text "null", are reported as null.
     */
    public String getResponseBodyOnOwnLine() {
        String body = "";
        try {
            final String requestBody = getResponseBody();
            if (requestBody != null && requestBody.length() > 2 && !requestBody.equals("null")) {
                final int firstCurly = requestBody.indexOf("{");
                final int lastCurly = requestBody.lastIndexOf("}");
                if (firstCurly >= 0 && lastCurly >= 0) {
                    final JSONObject json = new JSONObject(requestBody.substring(firstCurly, lastCurly + 1));
                    body += "ResponseBody: \n";
                    body += json.toString(4) + "\n";
                } else {
                    body += "RequestBody (Nor well formed): \n" + requestBody + "\n";
                }
            } else {
                body += "ResponseBody: null\n";
            }
        } catch (JSONException e) {
            DebugLog.w(TAG, "JSON formatter died on: " + getResponseBody());
        }

        return body;
    }

    public long getResponseBodySize() {
        return responseBodySize;
    }

    public List<String> getResponseHeaders() {
        return responseHeaders;
    }

    public String getResponseHeadersOnOwnLine() {
        if (this.responseHeaders == null) {
            return "NO RESPONSE HEADERS";
        }
        final StringBuilder builder = new StringBuilder();
        for (String header : this.responseHeaders) {
            builder.append("    ");
            builder.append(header);
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Counterpart of getRequestHeadersString for the response_headers column, joined with the same
     * comma delimiter.
     */
    public String getResponseHeadersString() {
        if (responseHeaders == null) {
            return null;
        }

        return AAListUtils.toString(responseHeaders, DELIMITER);
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Stores the printed stack trace rather than the exception object, so it fits the string
     * column and the parcel.
     */
    public void setIOException(IOException exception) {
        final StringWriter stackStrings = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackStrings));
        ioException = stackStrings.toString();
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestBodySize(long requestBodySize) {
        this.requestBodySize = requestBodySize;
    }

    public void setRequestHeaders(List<String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    /**
     * The split is on a bare comma, so a stored header whose own text contains a comma comes back
     * as separate entries. Arrays.asList returns a fixed-size list, so adding to the result
     * throws.
     */
    public void setRequestHeadersString(String delimitedRequestHeaderString) {
        if (delimitedRequestHeaderString != null) {
            requestHeaders = Arrays.asList(delimitedRequestHeaderString.split(DELIMITER));
        } else {
            requestHeaders = null;
        }
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setResponseBodySize(long responseBodySize) {
        this.responseBodySize = responseBodySize;
    }

    public void setResponseHeaders(List<String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    /**
     * Same decoding as setRequestHeadersString: null stays null, and any other string is split on
     * commas into a fixed-size list.
     */
    public void setResponseHeadersString(String delimiteredResponseHeaderString) {
        if (delimiteredResponseHeaderString != null) {
            responseHeaders = Arrays.asList(delimiteredResponseHeaderString.split(DELIMITER));
        } else {
            responseHeaders = null;
        }
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    @Override
    public String toDebugString() {
        // Prints the raw header-string fields beside the lists, so the two can be compared when
        // checking what ORMLite loaded.
        return "RequestResponse{" +
                "id=" + id +
                ", lastModified=" + lastModified +
                ", requestMethod='" + requestMethod + '\'' +
                ", requestUrl='" + requestUrl + '\'' +
                ", requestBody='" + requestBody + '\'' +
                ", requestBodySize=" + requestBodySize +
                ", requestHeadersString='" + requestHeadersString + '\'' +
                ", responseStatus=" + responseStatus +
                ", responseHeadersString='" + responseHeadersString + '\'' +
                ", responseBody='" + responseBody + '\'' +
                ", responseBodySize=" + responseBodySize +
                ", requestHeaders=" + requestHeaders +
                ", responseHeaders=" + responseHeaders +
                ", ioException=" + ioException +
                '}';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        // The Date is written as a Serializable, which is why the reader casts the
        // readSerializable result back to Date.
        out.writeSerializable(lastModified);
        out.writeString(requestMethod);
        out.writeString(requestUrl);
        out.writeString(requestBody);
        out.writeLong(requestBodySize);
        out.writeString(requestHeadersString);
        out.writeInt(responseStatus);
        out.writeString(responseHeadersString);
        out.writeString(responseBody);
        out.writeLong(responseBodySize);
        out.writeLong(elapsedTime);
        out.writeString(ioException);

        // Lists are written after every scalar field; the Parcel constructor depends on this
        // position.
        out.writeList(requestHeaders);
        out.writeList(responseHeaders);
    }

    @Override
    public void assertEquals(RequestResponse other) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    /**
     * Builds a multi-section text block: timing, URL, indented request headers, an optional
     * request body, status, response headers and size, the response body, and the stack trace if
     * one was stored.
     */
    public String toLogString() {
        String data = "---------\n";
        data += "Request/Response at Timestamp: " + getLastModified() + "\n";
        data += "ElapsedTime: " + getElapsedTime() + "ms\n\n";
        data += "RequestUrl: " + getRequestUrl() + "\n";
        data += "RequestHeaders: \n{\n" + getRequestHeadersOnOwnLine() + "}\n";
        try {
            final String requestBody = getRequestBody();
            // The request body section, size included, is skipped entirely when the body is null
            // or two characters or shorter, such as an empty "{}".
            if (requestBody != null && requestBody.length() > 2) {
                data += "RequestBodySize: " + getRequestBodySize() + "\n";
                final int firstCurly = requestBody.indexOf("{");
                final int lastCurly = requestBody.lastIndexOf("}");
                // Parsing uses the first-'{' to last-'}' span, so text around the JSON object is
                // dropped; text with no braces is printed unchanged under a "Not well formed"
                // label.
                if (firstCurly >= 0 && lastCurly >= 0) {
                    final JSONObject json = new JSONObject(requestBody.substring(firstCurly, lastCurly + 1));
                    data += "RequestBody: \n";
                    data += json.toString(4) + "\n";
                } else {
                    data += "RequestBody (Not well formed): \n" + requestBody + "\n";
                }

            }
        } catch (JSONException e) {
            DebugLog.w(TAG, "JSON formatter died on: " + getRequestBody());
        }
        data += "\n\n";
        data += "ResponseStatus: " + getResponseStatus() + "\n";
        data += "ResponseHeaders: <br/>{<br/>" + getResponseHeadersOnOwnLine() + "}\n";

        data += "ResponseSize: " + getResponseBodySize() + "\n";
        try {
            final String requestBody = getResponseBody();
            // Same extraction as getResponseBodyOnOwnLine, repeated here so the output is appended
            // to this log block directly.
            if (requestBody != null && requestBody.length() > 2 && !requestBody.equals("null")) {
                final int firstCurly = requestBody.indexOf("{");
                final int lastCurly = requestBody.lastIndexOf("}");
                if (firstCurly >= 0 && lastCurly >= 0) {
                    final JSONObject json = new JSONObject(requestBody.substring(firstCurly, lastCurly + 1));
                    data += "ResponseBody: \n";
                    data += json.toString(4) + "\n";
                } else {
                    data += "RequestBody (Nor well formed): \n" + requestBody + "\n";
                }
            } else {
                data += "ResponseBody: null\n";
            }
        } catch (JSONException e) {
            DebugLog.w(TAG, "JSON formatter died on: " + getResponseBody());
        }

        data += "\n";
        String exception = getIOException();
        // The exception section is printed only when a non-empty stack trace was stored.
        if (exception != null && exception.length() > 0) {
            data += "IOException: \n" + getIOException() + "\n";
        }

        data += "--------------\n\n";
        return data;
    }
}
