/*
 * A debug message event whose payload is a plain UTF-8 string on the "/debug" path. parse turns
 * the bytes of a handled event into Params, and Params.getData turns its message back into bytes
 * for sending. A null message and a null payload map to each other in both directions.
 */
package com.aa.android.wear.events;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import torvolix.events.BaseWearMessageEvent;
import torvolix.events.WearMessageEvent;
import com.google.android.gms.wearable.MessageEvent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class MessageDebug extends BaseWearMessageEvent<MessageDebug.Params> {
    public static final String PATH = "/debug";

    @Override
    public Params parse(MessageEvent event) {
        // Events with other paths give null.
        if (canHandleEvent(event)) {
            return new Params(event.getData());
        }
        return null;
    }

    @NonNull
    @Override
    public String getPathPrefix() {
        return MessageDebug.PATH;
    }

    public static final class Params implements WearMessageEvent.Params {
        private final String message;

        /**
         * Leaves the message null, so getData returns null.
         */
        public Params() {
            message = null;
        }

        public Params(String message) {
            this.message = message;
        }

        /**
         * Private, so only parse builds Params from bytes; null bytes or a decoding failure give a
         * null message.
         */
        private Params(byte[] data) {
            String m;
            try {
                m = data != null ? new String(data, "UTF-8") : null;
            } catch (IOException ex) {
                DebugLog.e("MessageDebug", "failed parsing bytes", ex);
                m = null;
            }

            this.message = m;
        }

        /**
         * Encodes again on every call; nothing is cached.
         */
        @Override
        public byte[] getData() {
            byte[] data = null;
            if (message != null) {
                try {
                    data = message.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    DebugLog.e("MessageDebug", "failed creating bytes", ex);
                    data = null;
                }
            }
            return data;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String getPath() {
            return MessageDebug.PATH;
        }
    }
}
