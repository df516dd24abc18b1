package com.aa.authentication2.sso.store;

/**
 * Keeps the PKCE code verifier between launching the sign-in page and receiving its code; the
 * verifier is null until one is stored. Declared in Java so that Kotlin callers use
 * pkceStore.verifier as a property.
 */
public interface PkceStore {

    String getVerifier();

    void setVerifier(String verifier);

    void resetVerifier();
}
