/*
 * An analytics event, either a state or an action, made of a tag and a map of context data, sent
 * as a wear message and rebuilt from its bytes on the other side. Builder collects the fields and
 * build hands them to the private constructor. writeTo writes a fixed binary layout: header bytes,
 * version int, type int, length-prefixed UTF-8 tag, a pair count, then length-prefixed keys and
 * values. from(BufferedSource) reads the same layout in the same order. getData serializes the
 * event once and caches the bytes.
 */
package com.aa.android.wear.analytics;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import torvolix.WearUtils;
import torvolix.events.WearMessageEvent;
import com.aa.android.wear.events.WearEvents;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class WearAnalytics implements WearMessageEvent.Params {
    public static final int TYPE_STATE = 0;
    public static final int TYPE_ACTION = 1;

    private final static String TAG = WearAnalytics.class.getSimpleName();

    /**
     * Throws IOException on a wrong header or version, or when the source ends early; all context
     * values come back as Strings, because writeTo stores them through String.valueOf.
     */
    @NonNull
    public static WearAnalytics from(BufferedSource source) throws IOException {
        ByteString header = source.readByteString(HEADER.size());
        if (!HEADER.equals(header)) {
            throw new IOException("Cannot read from the source. Header is not set");
        }

        int version = source.readInt();
        if (version != VERSION) {
            throw new IOException("Cannot read from the source. Version is not current");
        }

        int type = source.readInt();
        String tag = readUtf8Entry(source);

        int dataSize = source.readInt();
        Builder builder = new Builder();

        // With a count of zero, putContextData is never called, so the rebuilt event's
        // getContextData returns null, not an empty map.
        for (int i = 0; i < dataSize; i++) {
            String key = readUtf8Entry(source);
            String value = readUtf8Entry(source);
            builder.putContextData(key, value);
        }

        return builder.setType(type)
                .setTag(tag)
                .build();
    }

    /**
     * Returns null for null input or for any read error, which is logged, and the source is closed
     * in every case.
     */
    @Nullable
    public static WearAnalytics from(byte[] data) {
        WearAnalytics wObj = null;

        if (data != null) {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            BufferedSource source = Okio.buffer(Okio.source(bis));
            try {
                wObj = from(source);
            } catch (IOException ex) {
                DebugLog.e(TAG, "error reading data", ex);
            } finally {
                WearUtils.closeQuietly(source);
            }
        }

        return wObj;
    }

    /**
     * The length prefix counts UTF-8 bytes, not characters, so "é" is written as the int 2
     * followed by two bytes.
     */
    private static void writeUtf8Entry(BufferedSink sink, String value) throws IOException {
        ByteString bs = ByteString.encodeUtf8(value);
        sink.writeInt(bs.size());
        sink.write(bs);
    }

    private static String readUtf8Entry(BufferedSource source) throws IOException {
        int size = source.readInt();
        return source.readUtf8(size);
    }

    /**
     * Both values are checked by from, so changing either one makes bytes written with the old
     * values fail to parse.
     */
    private static final ByteString HEADER
            = ByteString.encodeUtf8("Analytics");
    private static final int VERSION = 1;

    private final int type;
    private final String tag;
    private final Map<String, Object> contextData;

    private byte[] data;
    /**
     * A separate flag, so a null result from a failed write is cached too and not retried.
     */
    private boolean dataWritten;

    private WearAnalytics(Builder builder) {
        this.type = builder.type;
        this.tag = builder.tag;
        // unmodifiableMap gives a read-only view, not a copy, so later puts on the same Builder
        // show through here.
        this.contextData = builder.contextData == null ?
                null : Collections.unmodifiableMap(builder.contextData);
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    @Nullable
    public Map<String, Object> getContextData() {
        return contextData;
    }

    @Override
    public synchronized byte[] getData() {
        if (!dataWritten) {
            dataWritten = true;
            data = writeData();
        }
        return data;
    }

    @Override
    public String getPath() {
        return WearEvents.Message.Analytics.PATH;
    }

    @Override
    public String toString() {
        return "WearAnalytics{" +
                "type=" + typeToString(type) +
                ", tag='" + tag + '\'' +
                ", contextData=" + contextData +
                '}';
    }

    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(HEADER).writeInt(VERSION)
                .writeInt(type);

        // String.valueOf turns a null tag into the text "null", which from then reads back as that
        // string.
        writeUtf8Entry(sink, String.valueOf(tag));

        int dataSize = contextData == null ? 0 : contextData.size();
        sink.writeInt(dataSize);
        if (dataSize > 0) {
            for (Map.Entry<String, Object> entry : contextData.entrySet()) {
                writeUtf8Entry(sink, String.valueOf(entry.getKey()));
                writeUtf8Entry(sink, String.valueOf(entry.getValue()));
            }
        }
    }

    /**
     * Returns null when writeTo fails, and getData then caches that null.
     */
    private byte[] writeData() {
        Buffer buffer = new Buffer();
        try {
            writeTo(buffer);
            return buffer.readByteArray();
        } catch (IOException ex) {
            DebugLog.e(TAG, "error getting data bytes", ex);
            return null;
        } finally {
            buffer.clear();
        }
    }

    /**
     * type defaults to 0, which is TYPE_STATE, when setType is not called.
     */
    public static final class Builder {
        private int type;
        private String tag;
        private Map<String, Object> contextData;

        public Builder setType(@Type int type) {
            this.type = type;
            return this;
        }

        public Builder setTag(@NonNull String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The map is created on first use; putting an existing key replaces its value.
         */
        public Builder putContextData(String key, Object value) {
            if (contextData == null) {
                contextData = new HashMap<>();
            }
            contextData.put(key, value);
            return this;
        }

        public Builder putAllContextData(Map<String, Object> data) {
            if (contextData == null) {
                contextData = new HashMap<>();
            }
            contextData.putAll(data);
            return this;
        }

        public WearAnalytics build() {
            return new WearAnalytics(this);
        }
    }

    /**
     * Used only by toString; any value other than the two constants prints as "Unknown".
     */
    private static String typeToString(int type) {
        switch (type) {
            case TYPE_STATE:
                return "State";
            case TYPE_ACTION:
                return "Action";
            default:
                return "Unknown";
        }
    }

    /**
     * Source retention means the limit to the two constants is checked only by lint, not at
     * runtime.
     */
    @IntDef({TYPE_STATE, TYPE_ACTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
