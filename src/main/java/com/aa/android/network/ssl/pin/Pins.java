/*
 * Maps each Pin built from a certificate to the alt names of the certificates that produced it,
 * stored as an int count followed by Pin and AltNames pairs. add merges a certificate's names
 * under its pin, and containsHost asks whether any entry names a host. copy duplicates every
 * AltNames so that snapshots stay independent.
 */
package com.aa.android.network.ssl.pin;

import com.aa.android.network.ssl.Cert;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Set;

import okio.BufferedSink;
import okio.BufferedSource;

import static com.aa.android.network.ssl.pin.Type.DNS;
import static com.aa.android.network.ssl.pin.Type.IP;

/**
 * pinned names
 */
@SuppressWarnings("WeakerAccess")
final class Pins extends HashMap<Pin, AltNames> {
    Pins() {
    }

    boolean add(final Cert cert) {
        final X509Certificate subject = cert.get();
        final Pin pin = new Pin(subject);
        // Certificates whose Pin values are equal share one AltNames, so their names merge.
        AltNames altNames = get(pin);
        if (altNames == null) {
            put(pin, altNames = new AltNames());
        }
        // True only if every alt-name type gained a new name; a certificate without alt names
        // still returns true.
        return altNames.addAll(subject);
    }

    boolean containsHost(final String hostname) {
        for (final AltNames names : values()) {
            // Matching is exact string equality against DNS names and then IP names, so a stored
            // wildcard name matches only that literal text.
            if (names.getOrEmpty(DNS).contains(hostname)) {
                return true;
            }
            if (names.getOrEmpty(IP).contains(hostname)) {
                return true;
            }
        }
        return false;
    }

    Pins copy() {
        return new Pins(this);
    }

    @SuppressWarnings("SameParameterValue")
    void writeTo(final BufferedSink sink) throws IOException {
        final Set<Entry<Pin, AltNames>> entrySet = entrySet();
        sink.writeInt(entrySet.size());
        for (final Entry<Pin, AltNames> e : entrySet) {
            e.getKey().writeTo(sink);
            e.getValue().writeTo(sink);
        }
    }

    private Pins(final Pins pins) {
        for (final Entry<Pin, AltNames> e : pins.entrySet()) {
            put(e.getKey(), e.getValue().copy());
        }
    }

    Pins(final BufferedSource source) throws IOException {
        for (int c = source.readInt(), i = 0; i < c; ++i) {
            put(new Pin(source), new AltNames(source));
        }
    }
}
