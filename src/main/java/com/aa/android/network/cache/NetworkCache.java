/*
 * Wraps OkHttp's internal DiskLruCache in a small API keyed by arbitrary names. open creates or
 * reuses the cache in the app's cache directory, get returns a read-only Entry, and edit returns
 * an Editor whose writes become visible only after commit. Each entry has exactly two values,
 * metadata at index 0 and body at index 1. Each name is hashed to a 32-character hex key before it
 * reaches the disk cache.
 */
package com.aa.android.network.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.okhttp.internal.DiskLruCache;
import com.squareup.okhttp.internal.io.FileSystem;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okio.Okio;

/**
 * The disk cache of network responses under the app's cache directory: each named entry holds
 * a metadata stream and a body stream.
 */
public final class NetworkCache implements Closeable {

    static final String DIRECTORY = "network-cache";
    /**
     * When the stored journal has a different app version, DiskLruCache discards the old entries,
     * so raising this clears the cache.
     */
    static final int APP_VERSION = 1;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; once the total size passes this, the least recently
     * used entries are evicted.
     */
    static final long MAX_SIZE = 10 * 1024 * 1024;
    private static final int METADATA = 0;
    private static final int BODY = 1;

    private final DiskLruCache cache;

    private NetworkCache(DiskLruCache cache) {
        this.cache = cache;
    }

    public static NetworkCache open(@NonNull Context context) throws IOException {
        File directory = new File(context.getCacheDir(), DIRECTORY);
        // The value count of 2 must match METADATA and BODY, the only two indices used.
        DiskLruCache cache = DiskLruCache.create(FileSystem.SYSTEM, directory, APP_VERSION, 2, MAX_SIZE);
        // initialize reads or rebuilds the journal now, so a problem with the directory surfaces
        // here as an IOException instead of on the first get.
        cache.initialize();
        return new NetworkCache(cache);
    }

    /**
     * The entry stored under {@code name}, or null.
     */
    @Nullable
    public Entry get(@NonNull String name) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key(name));
        return snapshot == null ? null : new Entry(snapshot);
    }

    /**
     * An editor for {@code name}, or null while another edit of it is open.
     */
    @Nullable
    public Editor edit(@NonNull String name) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key(name));
        return editor == null ? null : new Editor(editor);
    }

    public boolean remove(@NonNull String name) throws IOException {
        return cache.remove(key(name));
    }

    public boolean isClosed() {
        return cache.isClosed();
    }

    public void flush() throws IOException {
        cache.flush();
    }

    @Override
    public void close() throws IOException {
        cache.close();
    }

    /**
     * Names may hold any character; the disk cache takes the hex MD5 of the name.
     */
    static String key(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so a digest that starts with a zero byte still gives 32
            // hex characters. BigInteger(1, ...) reads the digest as positive, so no minus sign
            // appears.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public static final class Entry implements Closeable {
        private final DiskLruCache.Snapshot snapshot;

        Entry(DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public InputStream getMetadata() {
            // These streams read from the snapshot, so close the Entry only after both have been
            // read.
            return Okio.buffer(snapshot.getSource(METADATA)).inputStream();
        }

        public InputStream getBody() {
            return Okio.buffer(snapshot.getSource(BODY)).inputStream();
        }

        @Override
        public void close() {
            snapshot.close();
        }
    }

    public static final class Editor {
        private final DiskLruCache.Editor editor;

        Editor(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newMetadata() throws IOException {
            return Okio.buffer(editor.newSink(METADATA)).outputStream();
        }

        public OutputStream newBody() throws IOException {
            return Okio.buffer(editor.newSink(BODY)).outputStream();
        }

        /**
         * Until commit, neither new value replaces what get returns for the name; abort drops them
         * instead.
         */
        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }
}
