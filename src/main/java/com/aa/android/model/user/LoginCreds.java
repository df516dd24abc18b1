/*
 * Describes login credentials that also carry auth tokens: a username, last name and password that
 * must not be null and can be changed, plus a read-only getKmli flag.
 */
package com.aa.android.model.user;

import com.aa.android.model.auth.AuthTokens;

import org.jetbrains.annotations.NotNull;

public interface LoginCreds extends AuthTokens {

  @NotNull
  String getUsername();

  void setUsername(@NotNull String username);

  @NotNull
  String getLastname();

  void setLastname(@NotNull String lastname);

  @NotNull
  String getPassword();

  void setPassword(@NotNull String password);

  boolean getKmli();
}
