/*
 * Connects the pins held by a PinManager to an OkHttp client, where they serve both as its
 * CertificatePinner and as its HostnameVerifier. The constructor works on a copy of the manager
 * and registers each pin's string form against every DNS and IP alt name, so OkHttp checks those
 * hosts against the pins; only the DNS names go into guardedDomains. addTo installs both parts on
 * a client, and check runs the same pinner outside a connection. verify matches the hostname
 * against the alt names stored for the certificate's principal and defers to the default verifier
 * when that principal has no pins.
 */
package com.aa.android.network.ssl.pin;

import androidx.annotation.NonNull;

import com.aa.android.network.ssl.Cert;
import com.aa.android.network.ssl.CertPinner;
import com.aa.android.network.ssl.CertPrincipal;
import com.aa.android.network.ssl.TrustException;
import com.squareup.okhttp.CertificatePinner;
import com.squareup.okhttp.Dns;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.internal.tls.OkHostnameVerifier;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.cert.Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import static com.aa.android.aabase.util.DebugLog.d;
import static com.aa.android.aabase.util.DebugLog.e;
import static com.aa.android.network.ssl.pin.Type.DNS;
import static com.aa.android.network.ssl.pin.Type.IP;

/**
 * impl {@link CertPinner} for {@link OkHttpClient certificate pinner}
 *
 * @see CertPinner
 */
@SuppressWarnings("WeakerAccess")
final class OkHttpCertPinner implements CertPinner {

    private static final String TAG = "CertPin";
    private static final boolean DEBUG_TEST_NEW_CERT = false;
    private final Set<String> guardedDomains;
    private final HostnameVerifier defaultVerifier;
    private final PinManager pm;
    private final CertificatePinner pinner;
    private final byte[] addr = {23, -57, 112, -99};

    /**
     * OkHttp's own hostname verifier handles certificates whose principal has no pins.
     */
    OkHttpCertPinner(@NonNull final PinManager m) {
        this(m, OkHostnameVerifier.INSTANCE);
    }

    private void addDns(final OkHttpClient client) {
        /*
        only affect guarded domains
         */
        client.setDns(new Dns() {
            @Override
            public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
                final InetAddress address;
                if (hostname.contains("qa")) {
                    address = InetAddress.getByName(hostname);
                } else {
                    if (OkHttpCertPinner.this.guardedDomains.contains(hostname)) {
                        address = InetAddress.getByAddress(hostname, addr);
                    } else {
                        address = InetAddress.getByName(hostname);
                    }
                }
                e(TAG, "address=%s", address);
                return Collections.singletonList(address);
            }
        });
    }

    @Override
    public void addTo(final OkHttpClient client) {
        // Both must be set: verify only checks names, while the pinner checks the certificate
        // chain against the registered pins.
        client.setHostnameVerifier(this);
        client.setCertificatePinner(pinner);
    }

    @Override
    public void check(final String hostname, final List<Certificate> peerCertificates) throws TrustException {
        try {
            // OkHttp's SSLPeerUnverifiedException is wrapped so callers deal only with
            // TrustException.
            pinner.check(hostname, peerCertificates);
        } catch (final SSLPeerUnverifiedException e) {
            throw new TrustException(e);
        }
    }

    @Override
    public Collection<String> guardedDomains() {
        return guardedDomains;
    }

    @Override
    public boolean verify(final String hostname, final SSLSession session) {
        d(TAG, "verify hostname=%s", hostname);
        try {
            final Cert cert = Cert.get(session);
            final CertPrincipal p = cert.principal();
            // Pins are looked up by the session certificate's principal, not by the hostname.
            final Pins pins = pm.get(p);
            if (pins == null) {
                return defaultVerifier.verify(hostname, session);
            }
            // A pinned principal is accepted only for hosts listed among its DNS or IP alt names;
            // the TrustException thrown here is caught below and becomes false.
            if (!pins.containsHost(hostname)) {
                throw new TrustException("can't match host: " + hostname);
            }
            return true;
        } catch (final Exception e) {
            d(TAG, "error", e);
            return false;
        }
    }

    OkHttpCertPinner(@NonNull final PinManager m, @NonNull final HostnameVerifier defaultVerifier) {
        // A copy is used so later additions to the source manager do not change this pinner.
        this.pm = m.copy();
        this.defaultVerifier = defaultVerifier;
        final Set<String> guardedDomains = new HashSet<>();
        final CertificatePinner.Builder builder = new CertificatePinner.Builder();
        final Collection<Pins> values = pm.values();
        for (final Pins pins : values) {
            for (final Entry<Pin, AltNames> e : pins.entrySet()) {
                final String pin = e.getKey().toString();
                final AltNames altNames = e.getValue();
                d(TAG, "%s: %s", pin, altNames);
                for (final String hostname : altNames.getOrEmpty(DNS)) {
                    builder.add(hostname, pin);
                    guardedDomains.add(hostname);
                }
                // IP names are pinned but not added to guardedDomains, which therefore holds only
                // DNS names.
                for (final String ip : altNames.getOrEmpty(IP)) {
                    builder.add(ip, pin);
                }
            }
        }
        this.pinner = builder.build();
        this.guardedDomains = Collections.unmodifiableSet(guardedDomains);
    }
}
