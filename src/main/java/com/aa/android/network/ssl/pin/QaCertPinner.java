/*
 * Provides the CertPinner interface without pinning: addTo installs only a hostname verifier that
 * delegates to OkHttp's default, and no CertificatePinner is set. The constructor copies the
 * manager and collects every DNS alt name from all pins into an unmodifiable guardedDomains set,
 * so callers can still see which domains the pins cover.
 */
package com.aa.android.network.ssl.pin;

import androidx.annotation.NonNull;

import com.aa.android.network.ssl.CertPinner;
import com.aa.android.network.ssl.TrustException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.internal.tls.OkHostnameVerifier;

import java.security.cert.Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.SSLSession;

import static com.aa.android.network.ssl.pin.Type.DNS;

/**
 * test domain name for debugging (not pinning the domain since can't have pins for such domain name)
 */
final class QaCertPinner implements CertPinner {

    private final Collection<String> guardedDomains;

    QaCertPinner(@NonNull final PinManager pins) {
        // Reads from a copy, so the set comes from a snapshot taken under the manager's lock.
        final PinManager m = pins.copy();
        final Set<String> guardedDomains = new HashSet<>();
        final Collection<Pins> guardedPins = m.values();
        for (final Pins p : guardedPins) {
            for (final Entry<Pin, AltNames> names : p.entrySet()) {
                final String pinString = names.getKey().toString();
                for (final String host : names.getValue().getOrEmpty(DNS)) {
                    guardedDomains.add(host);
                }
            }
        }
        this.guardedDomains = Collections.unmodifiableSet(guardedDomains);
    }

    @Override
    public void addTo(final OkHttpClient client) {
        // No certificate pinner is installed, so only the standard hostname check applies.
        client.setHostnameVerifier(this);
    }

    @Override
    public Collection<String> guardedDomains() {
        return guardedDomains;
    }

    @Override
    public void check(final String hostname, final List<Certificate> peerCertificates) throws TrustException {

    }

    @Override
    public boolean verify(final String hostname, final SSLSession session) {
        // Default OkHttp hostname matching; the pin data is never consulted.
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
