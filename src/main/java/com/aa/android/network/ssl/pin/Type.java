/*
 * Names the two kinds of subject alternative name kept here by their X.509 general-name tags, and
 * writes or reads that tag as an int.
 */
package com.aa.android.network.ssl.pin;

import java.io.IOException;
import java.security.cert.X509Certificate;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * for {@link #subjectAltNames(X509Certificate)}
 */
enum Type {
    DNS(2),
    IP(7);

    final int value;

    Type(final int type) {
        this.value = type;
    }

    static Type read(final BufferedSource source) throws IOException {
        final int v = source.readInt();
        for (final Type type : Type.values()) {
            if (v == type.value) {
                return type;
            }
        }
        // An unknown tag aborts reading, unlike AltNames.parse, which skips it.
        throw new IOException("no type found for " + v);
    }

    NameList subjectAltNames(final X509Certificate subject) {
        // Returns null, not an empty list, when the certificate has no names of this type.
        return AltNames.subject(subject).get(this);
    }

    void writeTo(final BufferedSink sink) throws IOException {
        sink.writeInt(value);
    }
}
