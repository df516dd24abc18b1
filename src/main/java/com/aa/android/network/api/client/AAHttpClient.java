package com.aa.android.network.api.client;

import android.content.Context;

import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.UserManager;
import com.aa.android.network.LoginConfig;
import com.aa.android.network.domain.LoginResponse;
import com.aa.authentication2.TokensManager;
import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.util.concurrent.TimeUnit;

import retrofit.client.OkClient;

/**
 * The HTTP clients of the Retrofit services: one shared OkHttp client (disk cache, time-outs,
 * the app's cookies), wrapped as a guarded client, and as an authenticated one that sends the
 * signed-in member's access token.
 */
public final class AAHttpClient {
    private static final String TAG = AAHttpClient.class.getSimpleName();

    static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String HTTP_RESPONSE_CACHE_DIR = "http";
    //20 MiB
    public static final long SIZE_OF_CACHE = 20 * 1024 * 1024;
    public static final int DEFAULT_CONNECT_TIMEOUT_SECONDS = 20;
    public static final int DEFAULT_READ_TIMEOUT_SECONDS = 180;

    private static final String LOGIN_CLIENT_ID = "mobile";
    private static final String LOGIN_PATH = "/token";

    private static volatile OkHttpClient sOkHttpClient;
    private static volatile OkClient sOkClient;
    private static volatile GuardClient sClient;
    private static volatile GuardClient sAuthClient;

    /**
     * The authenticated client of the app, for the calls that fetch fresh tokens.
     */
    public static final GuardClient authClient = getWithAuthentication(AALibUtils.get().getContext());

    private AAHttpClient() {
    }

    public static synchronized OkHttpClient getOkHttpClient(Context context) {
        if (sOkHttpClient == null) {
            sOkHttpClient = create(context);
        }
        return sOkHttpClient;
    }

    public static synchronized OkClient getOkClient(Context context) {
        if (sOkClient == null) {
            sOkClient = new OkClient(getOkHttpClient(context));
        }
        return sOkClient;
    }

    public static synchronized GuardClient get(Context context) {
        if (sClient == null) {
            sClient = new GuardClient(getOkHttpClient(context), new Guard(), false);
        }
        return sClient;
    }

    public static synchronized GuardClient getWithAuthentication(Context context) {
        if (sAuthClient == null) {
            sAuthClient = new GuardClient(getOkHttpClient(context), new Guard(), true);
        }
        return sAuthClient;
    }

    /**
     * Signs the member in again with the stored refresh token through {@code client} and keeps the
     * new tokens. Returns the new access token, or null when there is no refresh token or no token
     * came back. Blocks: call it off the main thread.
     */
    @Nullable
    public static String fetchFreshToken(OkHttpClient client) throws IOException {
        TokensManager tokensManager = new TokensManager(UserManager.cacheProvider);
        String refreshToken = tokensManager.getRefreshToken();
        if (refreshToken == null || refreshToken.isEmpty()) {
            return null;
        }
        Request request = new Request.Builder()
                .url(LoginConfig.getNetworkConfig().toEndpoint() + LOGIN_PATH)
                .post(new FormEncodingBuilder()
                        .add("clientId", LOGIN_CLIENT_ID)
                        .add("refreshToken", refreshToken)
                        .build())
                .header(com.aa.android.network.api.ApiConstants.SECURE_API, "true")
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            DebugLog.e(TAG, "token refresh failed: " + response.code());
            response.body().close();
            return null;
        }
        LoginResponse loginResponse = new Gson().fromJson(response.body().charStream(), LoginResponse.class);
        if (loginResponse == null || loginResponse.getAccessToken().isEmpty()) {
            return null;
        }
        tokensManager.setAuthTokens(loginResponse.getAccessToken(),
                loginResponse.getRefreshToken().isEmpty() ? refreshToken : loginResponse.getRefreshToken());
        return loginResponse.getAccessToken();
    }

    /**
     * The signed-in member's access token, or null.
     */
    @Nullable
    static String getAccessToken() {
        return new TokensManager(UserManager.cacheProvider).getAccessToken();
    }

    private static OkHttpClient create(Context context) {
        OkHttpClient client = new OkHttpClient();
        // Without a disk cache the client still works; the failure is only logged.
        try {
            File httpCacheDirectory = new File(context.getCacheDir(), HTTP_RESPONSE_CACHE_DIR);
            client.setCache(new Cache(httpCacheDirectory, SIZE_OF_CACHE));
        } catch (Exception e) {
            DebugLog.e(TAG, "Unable to set http cache", e);
        }
        client.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.setReadTimeout(DEFAULT_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.setCookieHandler(CookieHandler.getDefault());
        return client;
    }
}
