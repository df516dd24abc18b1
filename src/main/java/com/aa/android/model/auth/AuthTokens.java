/*
 * Mutable pair of access and refresh token strings, either of which may be null. It also carries
 * BaseModel's created and updated timestamps.
 */
package com.aa.android.model.auth;

import org.jetbrains.annotations.Nullable;

public interface AuthTokens extends com.aa.android.model.BaseModel {
    @Nullable()
    public java.lang.String getAccessToken();

    public void setAccessToken(@Nullable()
    java.lang.String accessToken);

    @Nullable()
    public java.lang.String getRefreshToken();

    public void setRefreshToken(@Nullable()
    java.lang.String refreshToken);
}
