/*
 * Adapts the default handler for token refresh. A 400 is never retried and maps to an
 * invalid-refresh-token error. Every other code follows the default retry and error rules.
 */
package com.aa.android.network.httpapi.core;

import com.aa.android.model.api.ApiErrorType;
import com.aa.android.model.api.DataReply;

import org.jetbrains.annotations.NotNull;

public final class AATokenRefreshResponseHandler<E> extends AADefaultResponseHandler<E> {

  @Override
  public boolean canRetry(int code) {
    return code == 400
      ? false
      : super.canRetry(code);
  }

  @NotNull
  @Override
  public DataReply<E> toDataReplyError(int code) {
    return code == 400
      ? new DataReply.Error<>(ApiErrorType.RefreshTokenInvalid.INSTANCE, null, null)
      : super.toDataReplyError(code);
  }
}
