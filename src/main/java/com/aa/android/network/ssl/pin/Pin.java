package com.aa.android.network.ssl.pin;

import com.squareup.okhttp.CertificatePinner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;

/**
 * One certificate pin in OkHttp's form ("sha1/" and the Base64 hash of the certificate's public
 * key). Equal strings are equal pins; it is written to and read from a store as a length and the
 * UTF-8 string.
 */
final class Pin {
    private final String value;

    Pin(final X509Certificate certificate) {
        this(CertificatePinner.pin(certificate));
    }

    Pin(final BufferedSource source) throws IOException {
        this(source.readUtf8(source.readLong()));
    }

    private Pin(final String value) {
        this.value = value;
    }

    /**
     * A pin that no real certificate has: the hash of the given text, for test pinners.
     */
    static Pin test(final String text) {
        final ByteString hash = ByteString.of(text.getBytes(StandardCharsets.UTF_8)).sha1();
        return new Pin("sha1/" + hash.base64());
    }

    void writeTo(final BufferedSink sink) throws IOException {
        final Buffer buffer = new Buffer().writeUtf8(value);
        sink.writeLong(buffer.size());
        sink.writeAll(buffer);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof Pin && ((Pin) obj).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
