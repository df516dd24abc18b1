/*
 * Wraps a base OkHttp client in a copy whose interceptor passes every outgoing request through the
 * guard. When built with authentication, the interceptor also adds a bearer token from
 * AAHttpClient. The constructor is package-private, so only this package creates clients. okHttp()
 * returns the decorated copy, and info() exposes its guard.
 */
package com.aa.android.network.api.client;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * An HTTP client whose requests pass its {@link Guard}; the authenticated kind also sends the
 * signed-in member's access token.
 */
public final class GuardClient {

    private final OkHttpClient okHttpClient;
    private final Info info;

    GuardClient(OkHttpClient base, final Guard guard, final boolean authentication) {
        info = new Info(guard);
        // The interceptor goes on a clone, so the base client's own interceptor list is left
        // unchanged.
        okHttpClient = base.clone();
        okHttpClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = guard.decorate(chain.request());
                // An Authorization header that is already set wins. A null or empty token sends
                // the request without one.
                if (authentication && request.header(AAHttpClient.AUTHORIZATION_HEADER) == null) {
                    String token = AAHttpClient.getAccessToken();
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder()
                                .header(AAHttpClient.AUTHORIZATION_HEADER, "Bearer " + token)
                                .build();
                    }
                }
                return chain.proceed(request);
            }
        });
    }

    public OkHttpClient okHttp() {
        return okHttpClient;
    }

    public Info info() {
        return info;
    }

    public static final class Info {
        private final Guard guard;

        Info(Guard guard) {
            this.guard = guard;
        }

        public Guard guard() {
            return guard;
        }
    }
}
