/*
 * Describes a tier membership: a tier and a status expiration that must not be null, and a code
 * that may be null.
 */
package com.aa.android.model.user;

import com.aa.android.model.BaseModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TierMembership extends BaseModel {

  @NotNull String getTier();

  @Nullable String getCode();

  @NotNull String getStatusExpiration();
}
