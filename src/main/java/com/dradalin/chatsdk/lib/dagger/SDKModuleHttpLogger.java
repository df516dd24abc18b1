package com.dradalin.chatsdk.lib.dagger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Forwards log lines of {@link HttpLoggingInterceptor} to the SDK module.
 */
public final class SDKModuleHttpLogger implements HttpLoggingInterceptor.Logger {
  /**
   * This one shared instance has no state. Every HttpLoggingInterceptor line goes to
   * SDKModule.logHttpMessage unchanged.
   */
  public static final SDKModuleHttpLogger INSTANCE = new SDKModuleHttpLogger();

  @Override
  public void log(String message) {
    SDKModule.logHttpMessage(message);
  }
}
