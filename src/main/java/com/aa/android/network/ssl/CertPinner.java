/*
 * Contract for a HostnameVerifier that also pins certificates: it can be added to an OkHttpClient,
 * checks a domain's certificate list by throwing TrustException on failure, and reports the
 * domains it guards.
 */
package com.aa.android.network.ssl;

import com.squareup.okhttp.OkHttpClient;

import java.security.cert.Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.HostnameVerifier;

public interface CertPinner extends HostnameVerifier {
    void addTo(OkHttpClient client);

    void check(String domain, List<Certificate> certificates) throws TrustException;

    Collection<String> guardedDomains();
}
