/*
 * Builds and caches one Retrofit RestAdapter aimed at the FCM host, on top of the app's OkHttp
 * client. Every request made through it gets a JSON content type and a fixed Authorization header
 * from the nested interceptor.
 */
package com.aa.android.notifications.api;

import android.content.Context;

import com.aa.android.network.api.client.AAHttpClient;
import com.aa.android.network.api.client.AARestAdapterBase;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class FCMAdapter {

  private static final String ENDPOINT = "https://fcm.googleapis.com";

  private static RestAdapter sInstance;

  /**
   * Synchronized so two first-time callers cannot both build an adapter. The context is read only
   * on the first call and ignored after that.
   */
  public static synchronized RestAdapter getDefault(Context context) {
    if (sInstance == null) {
      sInstance = AARestAdapterBase.createBuilder(new OkClient(AAHttpClient.getOkHttpClient(context)))
              .setEndpoint(ENDPOINT)
              .setRequestInterceptor(new RequestInterceptor())
              .build();
    }
    return sInstance;
  }

  private static final class RequestInterceptor implements retrofit.RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
      request.addHeader("Content-Type", "application/json");
      request.addHeader("Authorization", "key=.");
    }
  }
}
