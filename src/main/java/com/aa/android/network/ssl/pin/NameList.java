/*
 * Holds the alternative names of one Type as an insertion-ordered set without duplicates, written
 * as an int count followed by each name in PinManager's length-prefixed UTF-8 form.
 */
package com.aa.android.network.ssl.pin;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.LinkedHashSet;

import okio.BufferedSink;
import okio.BufferedSource;

import static com.aa.android.network.ssl.pin.PinManager.readUtf8;
import static com.aa.android.network.ssl.pin.PinManager.writeUtf8;

/**
 * list of alternative names ({@link java.security.cert.X509Certificate#getSubjectAlternativeNames()})
 */
@SuppressWarnings("WeakerAccess")
final class NameList extends LinkedHashSet<String> {
    NameList() {
    }

    NameList copy() {
        return new NameList(this);
    }

    void writeTo(final BufferedSink sink) throws IOException {
        sink.writeInt(size());
        for (final String name : this) {
            writeUtf8(sink, name);
        }
    }

    private NameList(@NonNull final NameList l) {
        super(l);
    }

    /**
     * Mirrors writeTo by reading the count first and then each name; a stream that ends early
     * makes okio throw EOFException.
     */
    NameList(@NonNull final BufferedSource source) throws IOException {
        for (int c = source.readInt(), i = 0; i < c; ++i) {
            add(readUtf8(source));
        }
    }
}
