/*
 * Wraps an X509Certificate in a value type whose equality and hash code follow the certificate,
 * with helpers for its OkHttp pin string, subject principal and type.
 */
package com.aa.android.network.ssl;

import com.squareup.okhttp.CertificatePinner;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class Cert {
    private final X509Certificate certificate;

    private Cert(X509Certificate certificate) {
        this.certificate = certificate;
    }

    public static Cert get(X509Certificate certificate) {
        return new Cert(certificate);
    }

    public static Cert get(SSLSession session) throws SSLPeerUnverifiedException {
        // Uses only the first peer certificate, which SSLSession puts first as the peer's own.
        // getPeerCertificates throws SSLPeerUnverifiedException for an unverified peer, and a
        // non-X.509 certificate fails the cast.
        return get((X509Certificate) session.getPeerCertificates()[0]);
    }

    public X509Certificate get() {
        return certificate;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so only another Cert can be equal.
        if ((obj != null) && (obj.getClass() == Cert.class)) {
            final Cert that = (Cert) obj;
            return this.certificate.equals(that.certificate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return certificate.hashCode();
    }

    public String pin() {
        return CertificatePinner.pin(certificate);
    }

    public CertPrincipal principal() {
        return CertPrincipal.get(certificate);
    }

    public String type() {
        return certificate.getType();
    }
}
