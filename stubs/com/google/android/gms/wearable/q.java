package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the watch app's minified name of a data item read as a key/value map
 * (DataMapItem). The stand-in data layer stores a map as an entry count followed by UTF
 * key/value pairs.
 */
public final class q {
    private final h dataMap;

    private q(h dataMap) {
        this.dataMap = dataMap;
    }

    /** fromDataItem: an item without data or with unreadable data gives an empty map. */
    public static q a(i item) {
        Map<String, String> values = new HashMap<>();
        byte[] data = item.d();
        if (data != null && data.length > 0) {
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                int count = in.readInt();
                for (int index = 0; index < count; index++) {
                    values.put(in.readUTF(), in.readUTF());
                }
            } catch (IOException e) {
                values.clear();
            }
        }
        return new q(new h(values));
    }

    /** getDataMap */
    public h a() {
        return dataMap;
    }
}
