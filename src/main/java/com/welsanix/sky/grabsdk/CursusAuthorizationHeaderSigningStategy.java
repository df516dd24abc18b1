package com.welsanix.sky.grabsdk;

import oauth.signpost.signature.AuthorizationHeaderSigningStrategy;

/**
 * Signs Cursus requests with an OAuth "Authorization" header (signpost's header strategy).
 */
public class CursusAuthorizationHeaderSigningStategy extends AuthorizationHeaderSigningStrategy {
}
