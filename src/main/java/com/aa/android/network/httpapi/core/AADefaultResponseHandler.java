/*
 * Turns HTTP status codes into three answers: whether to retry, whether the call succeeded, and
 * which error reply to return. Subclasses override single codes and defer the rest to these rules.
 */
package com.aa.android.network.httpapi.core;

import com.aa.android.model.api.ApiErrorType;
import com.aa.android.model.api.DataReply;
import com.aa.android.model.network.AAResponseHandler;

import org.jetbrains.annotations.NotNull;

public class AADefaultResponseHandler<E> implements AAResponseHandler<E> {

  @Override
  public boolean canRetry(int code) {
    // Only 403 and 500 are retried; every other code, including other 5xx codes, is not.
    return code == 403 || code == 500;
  }

  @Override
  public boolean isSuccessful(int code) {
    // Success is the range 200 to 300 inclusive, so 300 counts as success but 301 does not.
    return code < 301 && code >= 200;
  }

  @NotNull
  @Override
  public DataReply<E> toDataReplyError(int code) {
    switch (code) {
      case 301:
        return new DataReply.Error<>(ApiErrorType.Decommissioned.INSTANCE, null, null);
      case 403:
        return new DataReply.Error<>(ApiErrorType.Busy.INSTANCE, null, null);
      default:
        // Example: 404 gives a General error holding 404, with the message "Http response code is
        // 404".
        return new DataReply.Error<>(new ApiErrorType.General(null, code),
          "Error", "Http response code is " + code);
    }
  }
}
