/*
 * Reports a failed exchange with an OAuth service provider and can carry the body of the server's
 * response.
 */
package com.welsanix.sky.grabsdk;

import oauth.signpost.exception.OAuthException;

public class OAuthCommunicationException extends OAuthException {

    public String responseBody;

    public OAuthCommunicationException(String message, String responseBody) {
        super(message);
        this.responseBody = responseBody;
    }

    /**
     * This form wraps a cause and prefixes its message, and leaves responseBody null.
     */
    public OAuthCommunicationException(Exception exception) {
        super("Communication with the service provider failed: "
                + exception.getLocalizedMessage(), exception);
    }

    public String getResponseBody() {
        return responseBody;
    }
}
