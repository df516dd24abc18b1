/*
 * Records one HTTP request and its response as a database row, and passes the record between
 * components as a Parcelable. A record is built from RequestData and ResponseData, and ORMLite
 * saves and loads it through annotated fields. The two header lists are kept in memory and stored
 * as comma-joined strings through the get/set accessors that the useGetSet columns name.
 * cleanUpRequestResponseDatabase keeps only the newest MAX_ENTRIES rows by last_modified.
 * toLogString and the OnOwnLine helpers turn records into debug text, pretty-printing bodies that
 * contain a JSON object.
 */
package com.aa.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.network.database.AADatabaseHelper;
import com.aa.android.network.util.RequestData;
import com.aa.android.network.util.ResponseData;
import com.aa.android.aabase.util.AAListUtils;
import com.aa.android.util.DebugLog;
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
public class RequestResponse extends AADbObject<RequestResponse> implements Parcelable {

    /**
     * Tag passed to every DebugLog call in this class.
     */
    private static final String TAG = RequestResponse.class.getSimpleName();
    /**
     * Number of rows cleanUpRequestResponseDatabase keeps; every row beyond the five newest is
     * deleted.
     */
    public static final int MAX_ENTRIES = 5;


    /**
     * The database assigns this key on insert, and the parcel methods carry it along so a copy can
     * still refer to its row.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    /**
     * ORMLite treats this as a version column, refreshing it when the row is updated, and the trim
     * query sorts on it to find the newest rows.
     */
    @DatabaseField(columnName = "last_modified", dataType = DataType.DATE_LONG, version = true)
    private Date lastModified;

    @DatabaseField(columnName = "request_method", canBeNull = false)
    private String requestMethod;

    @DatabaseField(columnName = "request_url", canBeNull = false)
    private String requestUrl;

    @DatabaseField(columnName = "request_body")
    private String requestBody;

    @DatabaseField(columnName = "request_body_size")
    private long requestBodySize;

    /**
     * ORMLite reads and writes this column through getRequestHeadersString and
     * setRequestHeadersString, which convert to and from the requestHeaders list.
     */
    @DatabaseField(columnName = "request_headers", useGetSet = true)
    private String requestHeadersString;

    @DatabaseField(columnName = "response_status")
    private int responseStatus;

    /**
     * Mapped the same way as the request headers, through the response header string accessors and
     * the responseHeaders list.
     */
    @DatabaseField(columnName = "response_headers", useGetSet = true)
    private String responseHeadersString;

    @DatabaseField(columnName = "response_body")
    private String responseBody;

    @DatabaseField(columnName = "response_body_size")
    private long responseBodySize;

    /**
     * In-memory header lists, one entry per header; they are not columns themselves and reach the
     * database only through the string accessors.
     */
    private List<String> requestHeaders;
    private List<String> responseHeaders;

    @DatabaseField(columnName = "elapsed_time")
    private long elapsedTime;

    /**
     * Holds either the exception text from ResponseData or the stack trace captured by
     * setIOException.
     */
    @DatabaseField(columnName = "exception")
    private String ioException;


    /**
     * View state flags for showing or hiding sections; they are neither stored in the database nor
     * written to a parcel.
     */
    public boolean requestHeaderShowing = false;
    public boolean responseHeaderShowing = false;
    public boolean responseBodyShowing = false;

    public static void cleanUpRequestResponseDatabase() {
        trimRecentSearchesToMaximumNumber(MAX_ENTRIES);
    }

    /**
     * The list comes back newest first, so deleting from the end removes the oldest rows; with 8
     * rows and max 5, i runs 8, 7, 6 and deletes indexes 7, 6 and 5, leaving 0 to 4. A failed
     * delete is logged and the loop goes on, and a null list from a failed query deletes nothing.
     */
    private static void trimRecentSearchesToMaximumNumber(int max) {
        List<RequestResponse> savedRequestResponses = getRequestResponsesSortedWithUpdatedDate();
        if (savedRequestResponses != null) {
            int size = savedRequestResponses.size();
            for (int i = size; i > max; i--) {
                try {
                    savedRequestResponses.get(i - 1).delete();
                } catch (SQLException e) {
                    DebugLog.d(TAG, "trimRecentSearchesToMaximumNumber()::Could not delete recent search " + e);
                }
            }
        }
    }

    /**
     * Returns every saved record ordered newest first, or null when the query throws an
     * SQLException.
     */
    private static List<RequestResponse> getRequestResponsesSortedWithUpdatedDate() {
        List<RequestResponse> savedRequestResponses = null;
        AADatabaseHelper helper = AADatabaseHelper.getHelper();
        try {
            Dao<RequestResponse, Integer> savedRequestResponsesDao = helper.getDao(RequestResponse.class);
            QueryBuilder<RequestResponse, Integer> queryBuilder = savedRequestResponsesDao.queryBuilder();
            // false means descending, so the most recently modified row comes first.
            queryBuilder.orderBy("last_modified", false);
            savedRequestResponses = savedRequestResponsesDao.query(queryBuilder.prepare());
        } catch (SQLException e) {
            DebugLog.e(TAG, "Error occured in getRequestResponsesSortedWithUpdatedDate() " + e);
        } finally {
            // Runs on success and on failure, so every getHelper call here is matched by one
            // release.
            AADatabaseHelper.releaseHelper();
        }
        return savedRequestResponses;
    }

    /**
     * ORMLite builds objects from query results through a no-argument constructor.
     */
    public RequestResponse() {
        // Must be present
    }

    /**
     * when the data is passed between activities and services.
     */
    private RequestResponse(Parcel in) {
        // Reads must follow the exact order and types used in writeToParcel; a mismatch would
        // shift every field read after it.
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
        // The lists are created fresh because readList appends into the list it is given.
        requestHeaders = new ArrayList<>();
        in.readList(requestHeaders, String.class.getClassLoader());
        responseHeaders = new ArrayList<>();
        in.readList(responseHeaders, String.class.getClassLoader());
    }

    /**
     * Copies the request and response fields. id and lastModified stay unset, since the database
     * supplies them when the record is saved.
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

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public long getRequestBodySize() {
        return requestBodySize;
    }

    public void setRequestBodySize(long size) {
        this.requestBodySize = size;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseBody() {
        return responseBody;
    }

    /**
     * Cuts the body from the first '{' through the last '}', so 'xx{"a":1}yy' becomes '{"a":1}',
     * then indents it four spaces per level. A body that is null, two characters or shorter, or
     * the literal "null" gives "ResponseBody: null". If parsing throws, a warning is logged and an
     * empty string is returned, because nothing was appended before the parse.
     */
    public String getResponseBodyOnOwnLine() {
        StringBuilder sb = new StringBuilder();
        try {
            String responseBodyLog = getResponseBody();

            //If we have a possible response body
            if (responseBodyLog != null && responseBodyLog.length() > 2 && !responseBodyLog.equals("null")) {
                int jsonStartIndex = responseBodyLog.indexOf("{");
                int jsonEndIndex = responseBodyLog.lastIndexOf("}");

                //If we have a "well formed json";
                if (jsonStartIndex >= 0 && jsonEndIndex >= 0) {
                    // The pre-increment makes the exclusive end index include the closing brace.
                    String jsonSubstring = responseBodyLog.substring(jsonStartIndex, ++jsonEndIndex);
                    JSONObject json = new JSONObject(jsonSubstring);
                    sb.append("ResponseBody: \n" + json.toString(4) + "\n");

                } else { //this is some junk call it like we see it.
                    sb.append("RequestBody (Nor well formed): \n").append(responseBodyLog.toString()).append("\n");
                }
            } else {
                sb.append("ResponseBody: null\n");
            }
        } catch (JSONException e) { //Parsing error in the admittedly flakey system.
            DebugLog.w(TAG, "JSON formatter died on: " + this.getResponseBody());
        }
        return sb.toString();
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public long getResponseBodySize() {
        return responseBodySize;
    }

    public void setResponseBodySize(long responseBodySize) {
        this.responseBodySize = responseBodySize;
    }

    public List<String> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Puts each header on its own line, indented four spaces. A null list gives a placeholder, and
     * an empty list gives an empty string.
     */
    public String getRequestHeadersOnOwnLine() {
        if (requestHeaders == null) {
            return "NO REQUEST HEADERS";
        }
        StringBuilder sb = new StringBuilder();
        for (String header : requestHeaders) {
            sb.append("    ").append(header).append("\n");
        }
        return sb.toString();
    }

    /**
     * Same layout as the request header helper, built from the response header list.
     */
    public String getResponseHeadersOnOwnLine() {
        if (responseHeaders == null) {
            return "NO RESPONSE HEADERS";
        }
        StringBuilder sb = new StringBuilder();
        for (String header : responseHeaders) {
            sb.append("    ").append(header).append("\n");
        }
        return sb.toString();
    }

    public void setRequestHeaders(List<String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public List<String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(List<String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getIOException() {
        return ioException;
    }

    /**
     * Stores the full printed stack trace of ioe rather than just its message.
     */
    public void setIOException(IOException ioe) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ioe.printStackTrace(printWriter);
        ioException = stringWriter.toString();
    }

    public String getRequestHeadersString() {
        // Called by ORMLite when writing the column; a null list is stored as null.
        return requestHeaders == null ? null : AAListUtils.toString(requestHeaders, DELIMITER);
    }

    public void setRequestHeadersString(String requestHeadersString) {
        if (requestHeadersString != null) {
            // Splitting on the comma means a header whose text contains a comma comes back as two
            // entries. Arrays.asList returns a fixed-size list, so adding to or removing from the
            // result throws UnsupportedOperationException.
            requestHeaders = Arrays.asList(requestHeadersString.split(DELIMITER));
        } else {
            requestHeaders = null;
        }
    }

    public String getResponseHeadersString() {
        return responseHeaders == null ? null : AAListUtils.toString(responseHeaders, DELIMITER);

    }

    public void setResponseHeadersString(String responseHeadersString) {
        if (responseHeadersString != null) {
            responseHeaders = Arrays.asList(responseHeadersString.split(DELIMITER));
        } else {
            responseHeaders = null;
        }
    }

    /**
     * Gives a fixed message for a null or empty collection; otherwise it joins each record's
     * toLogString in the collection's iteration order under one heading.
     */
    public static String toLogString(Collection<RequestResponse> requestResponses) {
        String logResponses;
        if (requestResponses == null || requestResponses.isEmpty()) {
            logResponses = "There are no results.";
        } else {
            logResponses = "Mws Results: \n\n";
            Iterator<RequestResponse> requestResponseIt = requestResponses.iterator();
            while (requestResponseIt.hasNext()) {
                RequestResponse requestResponse = requestResponseIt.next();
                logResponses += requestResponse.toLogString();
            }
        }
        return logResponses;
    }

    /**
     * Builds the full text block for one record: timestamp, elapsed time, URL, request headers and
     * body, response status, headers, size and body, then the stored exception if any.
     */
    public String toLogString() {
        String logString = "---------\nRequest/Response at Timestamp: " + this.getLastModified() + "\n";
        logString += "ElapsedTime: " + this.getElapsedTime() + "ms\n\n";
        logString += "RequestUrl: " + this.getRequestUrl() + "\n";
        logString += "RequestHeaders: \n{\n" + this.getRequestHeadersOnOwnLine() + "}\n";

        try {
            String requestBodyLog = this.getRequestBody();
            // A request body of two characters or fewer, such as "{}", is left out along with its
            // size line.
            if (requestBodyLog != null && requestBodyLog.length() > 2) {
                logString += "RequestBodySize: " + this.getRequestBodySize() + "\n";
                int jsonStartIndex = requestBodyLog.indexOf("{");
                int jsonEndIndex = requestBodyLog.lastIndexOf("}");
                //If we have a "well formed json";
                if (jsonStartIndex >= 0 && jsonEndIndex >= 0) {
                    String jsonSubstring = requestBodyLog.substring(jsonStartIndex, ++jsonEndIndex);
                    JSONObject json = new JSONObject(jsonSubstring);
                    logString += "RequestBody: \n" + json.toString(4) + "\n";

                } else { //this is some junk call it like we see it.
                    logString += "RequestBody (Not well formed): \n" + requestBodyLog.toString() + "\n";
                }
            }
        } catch (JSONException e) { //Parsing error in the admittedly flakey system.
            DebugLog.w(TAG, "JSON formatter died on: " + this.getRequestBody());
        }

        logString += "\n\n";
        logString += "ResponseStatus: " + this.getResponseStatus() + "\n";
        logString += ("ResponseHeaders: <br/>{<br/>" + this.getResponseHeadersOnOwnLine() + "}\n");

        logString += "ResponseSize: " + this.getResponseBodySize() + "\n";
        try {
            String responseBodyLog = this.getResponseBody();

            //If we have a possible response body
            if (responseBodyLog != null && responseBodyLog.length() > 2 && !responseBodyLog.equals("null")) {
                int jsonStartIndex = responseBodyLog.indexOf("{");
                int jsonEndIndex = responseBodyLog.lastIndexOf("}");

                //If we have a "well formed json";
                if (jsonStartIndex >= 0 && jsonEndIndex >= 0) {
                    String jsonSubstring = responseBodyLog.substring(jsonStartIndex, ++jsonEndIndex);
                    JSONObject json = new JSONObject(jsonSubstring);
                    logString += "ResponseBody: \n" + json.toString(4) + "\n";

                } else { //this is some junk call it like we see it.
                    logString += "RequestBody (Nor well formed): \n" + responseBodyLog.toString() + "\n";
                }
            } else {
                logString += "ResponseBody: null\n";
            }
        } catch (JSONException e) { //Parsing error in the admittedly flakey system.
            DebugLog.w(TAG, "JSON formatter died on: " + this.getResponseBody());
        }
        logString += "\n";
        String ex = this.getIOException();
        // The exception section appears only when some exception text was stored.
        if (ex != null && ex.length() > 0) {
            logString += "IOException: \n" + this.getIOException() + "\n";
        }
        logString += "--------------\n\n";
        return logString;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void assertEquals(RequestResponse otherObject) {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order must mirror the Parcel constructor field by field; lastModified goes through
        // writeSerializable because Parcel has no Date writer.
        out.writeInt(id);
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
        out.writeList(requestHeaders);
        out.writeList(responseHeaders);
    }

    @Override
    public Class<RequestResponse> getHandledClass() {
        return RequestResponse.class;
    }

    @Override
    public boolean canSave() {
        // Both columns are declared canBeNull = false, so this returns true only when both have
        // values.
        return (requestUrl != null && requestMethod != null);
    }

    @Override
    public String toDebugString() {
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
    public int getId() {
        return this.id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Handles making RequestResponse able to work with parcelable interfaces
     *
     * @see Parcelable.Creator
     */
    public static Creator<RequestResponse> CREATOR = new Creator<RequestResponse>() {

        /** Rebuilds a RequestResponse from a parcel */
        @Override
        public RequestResponse createFromParcel(Parcel in) {
            return new RequestResponse(in);
        }

        /** Creates an array of RequestResponses from a parcel */
        @Override
        public RequestResponse[] newArray(int size) {
            return new RequestResponse[size];
        }
    };

    /**
     * Separator used both to join and to split the two header columns.
     */
    private static final String DELIMITER = ",";

}
