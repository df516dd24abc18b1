package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one HttpRequestGeneric on Grab's Volley queue and hands the result, parsed as T (JSONObject,
 * JSONArray or String), to the procedure on the main thread.
 *
 * The four flags: showProgress shows the progress dialog over the activity while the call runs;
 * showNoConnection opens NoConnectionActivity when the device is offline; progressCancellable lets
 * the user cancel the call from the dialog (the procedure is then not called); progressDim dims the
 * screen behind the dialog. The dialog and screen need an activity; with a null one the call runs
 * silently.
 */
public class WebserviceHandler<T> {

    private final Class<T> responseClass;
    private final WeakReference<FragmentActivity> activityRef;
    private final boolean showProgress;
    private final boolean showNoConnection;
    private final boolean progressCancellable;
    private final boolean progressDim;
    private final Map<String, String> headerParams;
    private final String tag;
    private final Procedure<HttpGenericResponse<T>> procedure;

    private CustomProgressDialogFragment progressDialog;

    public WebserviceHandler(Class<T> responseClass, FragmentActivity activity, boolean showProgress, boolean showNoConnection,
                             boolean progressCancellable, boolean progressDim, Procedure<HttpGenericResponse<T>> procedure) {
        this(responseClass, activity, showProgress, showNoConnection, progressCancellable, progressDim, null, null, procedure);
    }

    /**
     * headerParams are sent with the request, besides any headers the request itself carries.
     */
    public WebserviceHandler(Class<T> responseClass, FragmentActivity activity, boolean showProgress, boolean showNoConnection,
                             boolean progressCancellable, boolean progressDim, HashMap<String, String> headerParams,
                             Procedure<HttpGenericResponse<T>> procedure) {
        this(responseClass, activity, showProgress, showNoConnection, progressCancellable, progressDim, headerParams, null, procedure);
    }

    /**
     * tag is the Volley queue tag, so Grab.cancelPendingRequests(tag) cancels the call; null or ""
     * uses Grab's own tag.
     */
    public WebserviceHandler(Class<T> responseClass, FragmentActivity activity, boolean showProgress, boolean showNoConnection,
                             boolean progressCancellable, boolean progressDim, HashMap<String, String> headerParams, String tag,
                             Procedure<HttpGenericResponse<T>> procedure) {
        this.responseClass = responseClass;
        this.activityRef = new WeakReference<>(activity);
        this.showProgress = showProgress;
        this.showNoConnection = showNoConnection;
        this.progressCancellable = progressCancellable;
        this.progressDim = progressDim;
        this.headerParams = headerParams;
        this.tag = tag;
        this.procedure = procedure;
    }

    /**
     * Partner key sent as "kobp": the client code given to Grab.initialize, or "grab" without one.
     */
    public static String getKOBP() {
        String clientCode = Grab.shared == null ? null : Grab.getClientCode();
        return StringHelpers.isNullOrEmpty(clientCode) ? "grab" : clientCode;
    }

    /**
     * Production base URL unless the partner settings marked the partner as non-production
     * (wsProductionFlag false), then the stage one. Always ends with "/".
     */
    public static String getBaseURL() {
        Context context = Grab.getApplicationContext();
        boolean production = true;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
            production = preferences.getBoolean(SharedPreferencesKeys.wsProductionFlag, true);
        }
        return production ? CursusData.retrievePRODBaseURL() : CursusData.retrieveSTAGEBaseURL();
    }

    /**
     * Images ("CursusMenuImages/...") are served below the web service base URL.
     */
    public static String getImageUrl() {
        return getBaseURL();
    }

    /**
     * URL of a request: the query parameters are appended URL-encoded, a null value as "".
     */
    public static String buildUrl(HttpRequestGeneric request) {
        Map<String, String> params = request.getQueryParams();
        if (params == null || params.isEmpty()) {
            return request.getUrl();
        }
        Uri.Builder builder = Uri.parse(request.getUrl()).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build().toString();
    }

    public void execute(HttpRequestGeneric request) {
        FragmentActivity activity = activityRef.get();
        Context context = activity != null ? activity : Grab.getApplicationContext();

        if (!isConnected(context)) {
            if (showNoConnection && activity != null && !activity.isFinishing()) {
                activity.startActivity(new Intent(activity, NoConnectionActivity.class));
            }
            HttpGenericResponse<T> response = new HttpGenericResponse<>();
            response.Error = new IOException("No network connection");
            deliver(response);
            return;
        }

        boolean post = request.getRequestType() == HttpRequestGeneric.RequestType.HTTP_POST
                || request.getRequestType() == HttpRequestGeneric.RequestType.HTTP_POST_CONCUR;
        final String contentType = new CursusHttpRequestGenericAdapter(request).getContentType();
        final String content = request.getContent();
        final Map<String, String> headers = new HashMap<>();
        if (headerParams != null) {
            headers.putAll(headerParams);
        }
        if (request.getHeaderParams() != null) {
            headers.putAll(request.getHeaderParams());
        }

        StringRequest volleyRequest = new StringRequest(post ? Request.Method.POST : Request.Method.GET, buildUrl(request),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        deliver(parse(body));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        HttpGenericResponse<T> response = new HttpGenericResponse<>();
                        response.Error = error;
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            response.ResponseString = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        }
                        deliver(response);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return contentType;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return content == null ? null : content.getBytes(StandardCharsets.UTF_8);
            }
        };
        // One try only: orders and payments must not be sent twice.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(request.getTimeout(), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        showProgressDialog(activity, volleyRequest);
        Grab.getInstance().addToRequestQueue(volleyRequest, tag);
    }

    /**
     * Parses body as T. A body that is not valid JSON gives a response whose Error is the
     * JSONException and whose ResponseString is the body.
     */
    HttpGenericResponse<T> parse(String body) {
        HttpGenericResponse<T> response = new HttpGenericResponse<>();
        response.ResponseString = body;
        try {
            Object parsed;
            if (responseClass == JSONObject.class) {
                parsed = new JSONObject(body);
            } else if (responseClass == JSONArray.class) {
                parsed = new JSONArray(body);
            } else {
                parsed = body;
            }
            response.ResponseObject = responseClass.cast(parsed);
        } catch (JSONException e) {
            response.Error = e;
        } catch (NullPointerException e) {
            response.Error = new JSONException("Empty response");
        }
        return response;
    }

    private void deliver(HttpGenericResponse<T> response) {
        dismissProgressDialog();
        if (procedure != null) {
            procedure.execute(response);
        }
    }

    private boolean isConnected(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void showProgressDialog(FragmentActivity activity, final Request<?> volleyRequest) {
        if (!showProgress || activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        progressDialog = CustomProgressDialogFragment.getInstance(progressCancellable, progressDim, -1, -1, "", "", false, true);
        progressDialog.setCancelable(progressCancellable);
        progressDialog.setDialogCancelledListener(new CustomProgressDialogFragment.DialogCancelListener() {
            @Override
            public void OnDialogCancelled() {
                volleyRequest.cancel();
                progressDialog = null;
            }
        });
        progressDialog.show(activity.getSupportFragmentManager(), "grab_progress");
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.getFragmentManager() != null) {
                progressDialog.dismissAllowingStateLoss();
            }
            progressDialog = null;
        }
    }
}
