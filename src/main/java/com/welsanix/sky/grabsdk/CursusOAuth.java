package com.welsanix.sky.grabsdk;

import android.content.Context;

import oauth.signpost.AbstractOAuthConsumer;
import oauth.signpost.http.HttpRequest;

public class CursusOAuth extends AbstractOAuthConsumer {

    public String consumerKey;

    public CursusOAuth(String consumerKey, String consumerSecret, Context ctx) {
        super(consumerKey,consumerSecret);

        setSigningStrategy(new CursusAuthorizationHeaderSigningStategy());
        this.consumerKey = consumerKey;

        // set token/tokensecret if the user is logged in
        GrabLoginInterface login = Grab.getLoginManager();
        // Logged-out users get no token, so signing uses only the consumer key and secret.
        if (login.isUserLoggedIn(ctx)) {
            setTokenWithSecret(
                    login.getAccessToken(ctx),
                    login.getTokenSecret(ctx));
        }
    }

    @Override
    public HttpRequest wrap(Object request) {
        // Only HttpRequestGeneric is accepted; any other type fails at once with
        // IllegalArgumentException.
        if (!(request instanceof HttpRequestGeneric)) {
            throw new IllegalArgumentException("The default consumer expects requests of type HttpRequestGeneric");
        }
        return new CursusHttpRequestGenericAdapter((HttpRequestGeneric)request);
    }

}
