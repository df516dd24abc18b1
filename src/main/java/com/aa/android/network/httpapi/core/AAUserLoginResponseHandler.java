/*
 * Adapts the default handler for login. A 401 is never retried and maps to an
 * invalid-user-credentials error. All other codes keep the default retry and error mapping.
 */
package com.aa.android.network.httpapi.core;

import com.aa.android.model.api.ApiErrorType;
import com.aa.android.model.api.DataReply;

import org.jetbrains.annotations.NotNull;

public final class AAUserLoginResponseHandler<E> extends AADefaultResponseHandler<E> {

  @Override
  public boolean canRetry(int code) {
    return code == 401 ? false : super.canRetry(code);
  }

  @NotNull
  @Override
  public DataReply<E> toDataReplyError(int code) {
    return code == 401
      ? new DataReply.Error<>(ApiErrorType.UserCredentialsInvalid.INSTANCE, null, null)
      : super.toDataReplyError(code);
  }
}
