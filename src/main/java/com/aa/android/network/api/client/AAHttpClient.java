/*
 * Builds one shared OkHttp client and hands it out in several wrapped forms. The client has a disk
 * response cache, fixed timeouts, a TLS socket factory backed by a composite trust manager, the
 * default cookie handler and a network cache interceptor. Each getter creates its wrapper once,
 * lazily, and returns that same instance afterwards, so every wrapper runs on the same
 * OkHttpClient. The token helpers read and store tokens through a TokensManager over the user
 * cache provider, and fetchFreshToken posts the stored refresh token to the login endpoint to
 * renew both tokens.
 */
package com.aa.android.network.api.client;

import android.content.Context;

import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.authentication.UserManager;
import com.aa.android.network.LoginConfig;
import com.aa.android.network.domain.LoginResponse;
import com.aa.android.network.ssl.AACompositeX509TrustManager;
import com.aa.android.util.DebugLog;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * This class supports HttpClient import used to configure our various Apis for retrofit.
 */
public final class AAHttpClient {
    private static final String TAG = AAHttpClient.class.getSimpleName();

    static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String HTTP_RESPONSE_CACHE_DIR = "http";
    //20 MiB
    public static final long SIZE_OF_CACHE = 20 * 1024 * 1024;

    /**
     * Applied in create: a connection must open within 20 seconds, while a read may wait up to
     * three minutes.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT_SECONDS = 20;
    public static final int DEFAULT_READ_TIMEOUT_SECONDS = 180;

    /**
     * Written only under the class lock in getOkHttpClient; volatile so that the unlocked null
     * check in getOkClient sees a fully built client.
     */
    private static volatile OkHttpClient sOkHttpClient;
    private static volatile AOkClient sOkClient;

    private static final String LOGIN_CLIENT_ID = "mobile";
    private static final String LOGIN_PATH = "/token";

    /**
     * Two distinct wrappers over the same OkHttpClient, built with the authentication flag false
     * and true respectively, each on the first call to its getter.
     */
    private static volatile GuardClient sClient;
    private static volatile GuardClient sAuthClient;

    /**
     * The authenticated client of the app, for the calls that fetch fresh tokens.
     */
    public static final GuardClient authClient = getWithAuthentication(AALibUtils.get().getContext());

    private AAHttpClient() {
    }

    /**
     * Locks on every call, not only the first, and builds the client from this context only once;
     * later contexts are ignored.
     */
    public static OkHttpClient getOkHttpClient(Context context) {
        synchronized (AAHttpClient.class) {
            if (sOkHttpClient == null) {
                sOkHttpClient = create(context);
            }
        }
        return sOkHttpClient;
    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once set, and the inner check
     * stops two threads that both saw null from each wrapping the client.
     */
    public static AOkClient getOkClient(Context context) {
        if (sOkClient == null) {
            OkHttpClient okHttpClient = getOkHttpClient(context);
            synchronized (AAHttpClient.class) {
                if (sOkClient == null) {
                    sOkClient = new AOkClient(okHttpClient);
                }
            }
        }
        return sOkClient;
    }

    /**
     * The shared client wrapped as a guarded client.
     */
    public static synchronized GuardClient get(Context context) {
        if (sClient == null) {
            sClient = new GuardClient(getOkHttpClient(context), new Guard(), false);
        }
        return sClient;
    }

    /**
     * The shared client wrapped as a guarded client that sends the signed-in member's access token.
     */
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
        // With no stored refresh token, null is returned and no request is sent.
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
        // Runs synchronously on the calling thread; a network failure surfaces as the IOException
        // thrown to the caller.
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            DebugLog.e(TAG, "token refresh failed: " + response.code());
            // Closing the unread body releases the connection back to the pool.
            response.body().close();
            return null;
        }
        LoginResponse loginResponse;
        try {
            // The finally block closes the body even when parsing throws.
            loginResponse = new Gson().fromJson(response.body().charStream(), LoginResponse.class);
        } finally {
            response.body().close();
        }
        // Gson yields null for an empty body, which also counts as no token.
        if (loginResponse == null || loginResponse.getAccessToken().isEmpty()) {
            return null;
        }
        // An empty refresh token in the reply keeps the old one; for example, a reply with access
        // token "a" and refresh "" stores "a" with the previous refresh token.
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

        // Failing to open the cache directory is only logged, and the client is then built without
        // a cache.
        try {
            File httpCacheDirectory = new File(context.getCacheDir(), HTTP_RESPONSE_CACHE_DIR);
            Cache cache = new Cache(httpCacheDirectory, SIZE_OF_CACHE);
            client.setCache(cache);
        } catch (Exception e) {
            DebugLog.e(TAG, "Unable to set http cache", e);
        }

        client.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.setReadTimeout(DEFAULT_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.setSslSocketFactory(createAASSLSocketFactory(context));
        client.setCookieHandler(CookieHandler.getDefault());
        // As a network interceptor it sees each response straight from the network, before the
        // response cache stores it.
        client.networkInterceptors().add(new CacheInterceptor());
        return client;
    }

    private static SSLSocketFactory createAASSLSocketFactory(Context context) {
        try {
            //Obtain the default JVM trust manager.
            List<X509TrustManager> customTrustManagers = new ArrayList<>();
            X509TrustManager jvmTrustManager = AACompositeX509TrustManager.getJVMTrustManager();
            // Without the platform trust manager the composite would lack the standard roots, so
            // setup stops here.
            if (jvmTrustManager == null) {
                throw new AssertionError("Could not obtain the default JVM trust manager");
            }
            customTrustManagers.add(jvmTrustManager);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            AACompositeX509TrustManager trustManager =
                    new AACompositeX509TrustManager(context, customTrustManagers);
            // The null key managers mean no client certificate is offered, and the null random
            // source selects the default one.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure becomes an AssertionError, which is an Error rather than an
            // IOException, so the call to create fails.
            throw new AssertionError(e);
        }
    }
}
