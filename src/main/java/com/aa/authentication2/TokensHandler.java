package com.aa.authentication2;

import androidx.annotation.Nullable;

/**
 * Read access to the sign-in tokens, and the reset that drops them. Declared in Java so that
 * Kotlin callers read the getters as properties (tokensHandler.accessToken).
 */
public interface TokensHandler {

    @Nullable
    String getAccessToken();

    @Nullable
    String getRefreshToken();

    /**
     * @deprecated MWS is sessionless; the session token is no longer issued.
     */
    @Deprecated
    @Nullable
    String getLoginSessionToken();

    @Nullable
    String getChatToken();

    @Nullable
    String getEncryptedCustomerId();

    boolean stayLoggedIn();

    void reset();
}
