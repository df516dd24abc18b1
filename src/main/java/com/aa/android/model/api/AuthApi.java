package com.aa.android.model.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Login, refresh and logout report their outcome through a DataReply. Deleting saved credentials
 * does not end the current session, so logout must be called separately to sign the user out. The
 * access tokens may be null, and updateAccessRefreshToken accepts null.
 */
public interface AuthApi {
    /** logout the currently logged in user if there is one
     @return a reply describing the result of the logout */
    @NotNull()
    public com.aa.android.model.api.DataReply<kotlin.Unit> logout();

    /** login the given user

     @param username user name
     @param password password
     @param pin pin to use for login
     @return a reply holding the logged in user if successful */
    @NotNull()
    public com.aa.android.model.api.DataReply<com.aa.android.model.user.LoggedInUser> login(@NotNull()
    String username, @NotNull()
    String password, @NotNull()
    String pin, boolean rememberMe);

    /** Whether or not a user is logged in */
    public boolean isLoggedIn();

    /** Delete any saved login credentials.  If a user is logged in when this is called
     they will still be logged in for the duration of the current session */
    public void deleteLogin();

    /** saves user login credentials */
    public void saveLogin(@NotNull()
    com.aa.android.model.user.LoginCreds loginCreds);

    /** refresh the login of the current user */
    @NotNull()
    public com.aa.android.model.api.DataReply<com.aa.android.model.user.LoggedInUser> loginRefresh();

    /** get the access and refresh tokens */
    @Nullable()
    public com.aa.android.model.auth.AuthTokens getAccessRefreshTokens();

    /** update the access refresh token */
    public void updateAccessRefreshToken(@Nullable()
    com.aa.android.model.auth.AuthTokens accessRefreshToken);
}
