/*
 * Describes a signed-in user: auth tokens plus an optional tier membership.
 */
package com.aa.android.model.user;

import com.aa.android.model.auth.AuthTokens;

import org.jetbrains.annotations.Nullable;

public interface LoggedInUser extends AuthTokens {
  @Nullable
  TierMembership getTierMembership();
}
