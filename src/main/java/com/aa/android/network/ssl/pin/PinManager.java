/*
 * Keeps certificate pins grouped by principal and stores them in a binary file read and written
 * with okio. Certificates enter through add, which takes the first peer certificate of a session
 * or a certificate passed in directly, files it under its principal, and records its pin and alt
 * names. loadAll fills the map from a stream that must begin with the length-prefixed header, then
 * an int version equal to VERSION, then an int count of principal and Pins records. writeTo emits
 * that same layout from a copy, and certPinner builds an OkHttpCertPinner from the current pins.
 * The synchronized copy gives pinners, logging and writing a snapshot that later adds do not
 * touch.
 */
package com.aa.android.network.ssl.pin;

import android.content.Context;
import android.content.res.AssetManager;

import com.aa.android.network.ssl.Cert;
import com.aa.android.network.ssl.CertPinner;
import com.aa.android.network.ssl.CertPrincipal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

import static com.aa.android.aabase.util.DebugLog.d;
import static com.aa.android.network.ssl.pin.Type.DNS;
import static okio.ByteString.encodeUtf8;

@SuppressWarnings("WeakerAccess")
public class PinManager {

    private static final String TAG = "CertPin";
    /**
     * Serves both as the first record of the stream and, through FILENAME, as the name of the file
     * and the asset.
     */
    private static final ByteString HEADER = encodeUtf8("pins");
    private static final String FILENAME = HEADER.utf8();
    private static final int VERSION = 1;
    /**
     * A HashMap, so the order of records in the written file is not fixed.
     */
    private final Map<CertPrincipal, Pins> map;

    private PinManager() {
        this(new HashMap<CertPrincipal, Pins>());
    }

    static PinManager create() {
        return new PinManager();
    }

    private static File file(final Context ctx) {
        return new File(ctx.getFilesDir(), FILENAME);
    }

    public static PinManager fromAssets(final Context ctx) throws IOException {
        final PinManager m = PinManager.create();
        m.loadAll(ctx.getAssets());
        return m;
    }

    private boolean put(final CertPrincipal principal, final Cert cert) {
        Pins pins = map.get(principal);
        if (pins == null) {
            map.put(principal, pins = new Pins());
        }
        return pins.add(cert);
    }

    private QaCertPinner qaCertPinner() {
        return new QaCertPinner(this);
    }

    static ByteString read(final BufferedSource source) throws IOException {
        // A length-prefixed blob: an 8-byte long size, then that many bytes, matching write below.
        return source.readByteString(source.readLong());
    }

    static String readUtf8(final BufferedSource source) throws IOException {
        return read(source).utf8();
    }

    static void write(final BufferedSink sink, final ByteString value) throws IOException {
        sink.writeLong(value.size());
        sink.write(value);
    }

    static void writeUtf8(final BufferedSink sink, final String value) throws IOException {
        write(sink, ByteString.encodeUtf8(value));
    }

    public boolean add(final SSLSession session) throws SSLPeerUnverifiedException {
        final Certificate[] certificates = session.getPeerCertificates();
        // Only the first peer certificate is added; getPeerCertificates throws
        // SSLPeerUnverifiedException when the peer was not verified.
        return add(certificates[0]);
    }

    public CertPinner certPinner() {
        return okHttpCertPinner();
    }

    /**
     * Synchronized with add(Certificate), so a snapshot is never taken while add is changing the
     * map.
     */
    synchronized PinManager copy() {
        return new PinManager(this);
    }

    Pins get(final CertPrincipal p) {
        return map.get(p);
    }

    void loadAll(final AssetManager a) throws IOException {
        // Reads the asset named by FILENAME; the stream is closed when loading ends.
        loadAll(a.open(FILENAME));
    }

    public void log() {
        log(copy().map);
    }

    OkHttpCertPinner okHttpCertPinner() {
        return new OkHttpCertPinner(this);
    }

    CertPinner testCertPinner() {
        return testCertPinner(copy());
    }

    Collection<Pins> values() {
        return map.values();
    }

    void writeTo(final File dir) throws IOException {
        // mkdirs returns false when the directory already exists, which is fine here; a real
        // failure surfaces when the file is opened.
        if (dir.mkdirs()) {
            d(TAG, "mkdir: %s", dir);
        }
        write(new File(dir, FILENAME), copy());
    }

    private PinManager(final Map<CertPrincipal, Pins> m) {
        map = new HashMap<>(m);
    }

    private void loadAll(final InputStream in) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(in))) {
            // Checks follow the written order, header, then version, then records, and any
            // mismatch stops loading with IOException.
            if (!HEADER.equals(read(source))) {
                throw new IOException("wrong header");
            }
            if (VERSION != source.readInt()) {
                throw new IOException("wrong version");
            }

            for (int c = source.readInt(), i = 0; i < c; ++i) {
                // Arguments are evaluated left to right, so the principal is read before its Pins;
                // a principal already present has its Pins replaced, not merged.
                put(new CertPrincipal(source), new Pins(source));
            }
        }
    }

    private static void log(final Map<CertPrincipal, Pins> map) {
        d(TAG, "--");
        for (final CertPrincipal p : map.keySet()) {
            d(TAG, "%s: {", p.name());
            for (final Entry<String, String> e : p.entries().entrySet()) {
                d(TAG, "  %s: %s", e.getKey(), e.getValue());
            }
            // Prints the principal's CN, then each pin with its DNS names; IP names are not
            // logged.
            d(TAG, "  %s [", p.entries().get(CertPrincipal.Key.CN));
            for (final Entry<Pin, AltNames> pe : map.get(p).entrySet()) {
                d(TAG, "    %s: [", pe.getKey().toString());
                for (final String host : pe.getValue().getOrEmpty(DNS)) {
                    d(TAG, "      %s", host);
                }
                d(TAG, "    ]");
            }
            d(TAG, "  ]");
            d(TAG, "}");
            d(TAG, "--");
        }
    }

    private static CertPinner testCertPinner(final PinManager base) {
        // Builds a second manager in which each pin becomes Pin.test of the DNS list's text, for
        // example "[a.example, b.example]", while the AltNames objects are shared with base, which
        // is already a copy.
        final PinManager test = new PinManager();
        for (final Entry<CertPrincipal, Pins> pins : base.map.entrySet()) {
            final Pins v = new Pins();
            test.put(pins.getKey(), v);
            for (final Entry<Pin, AltNames> names : pins.getValue().entrySet()) {
                final AltNames n = names.getValue();
                v.put(Pin.test(n.getOrEmpty(DNS).toString()), n);
            }
        }
        return test.okHttpCertPinner();
    }

    public synchronized boolean add(final Certificate certificate) {
        // The cast throws ClassCastException for a certificate that is not X.509.
        return add((X509Certificate) certificate);
    }

    private boolean add(final X509Certificate subject) {
        return add(Cert.get(subject));
    }

    private static void write(final File file, final PinManager m) throws IOException {
        write(Okio.buffer(Okio.sink(file)), m);
        d(TAG, "wrote to file: %s", file);
    }

    private PinManager(final PinManager m) {
        this();
        for (final Entry<CertPrincipal, Pins> e : m.map.entrySet()) {
            // Each Pins is copied deeply, so the snapshot shares no mutable sets with this
            // manager.
            put(e.getKey(), e.getValue().copy());
        }
    }

    private boolean add(final Cert cert) {
        return put(cert.principal(), cert);
    }

    private void put(final CertPrincipal principal, final Pins pins) {
        map.put(principal, pins);
    }

    private static void write(final BufferedSink sink, final PinManager m) throws IOException {
        final Map<CertPrincipal, Pins> map = m.map;
        // try-with-resources closes the sink even when a write fails, and closing it also closes
        // the file or the OutputStream given to writeTo.
        try (BufferedSink closing = sink) {
            write(sink, HEADER);
            sink.writeInt(VERSION);
            final Set<Entry<CertPrincipal, Pins>> entrySet = map.entrySet();
            sink.writeInt(entrySet.size());
            for (final Entry<CertPrincipal, Pins> e : entrySet) {
                e.getKey().writeTo(sink);
                e.getValue().writeTo(sink);
            }
            sink.flush();
        }
    }

    void writeTo(final OutputStream out) throws IOException {
        write(Okio.buffer(Okio.sink(out)), copy());
    }
}
