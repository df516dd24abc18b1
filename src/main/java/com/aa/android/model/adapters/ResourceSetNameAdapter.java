/*
 * Gson adapter that maps a ResourceSetName to and from its server name, using serverName when
 * writing and fromServerName when reading.
 */
package com.aa.android.model.adapters;

import com.aa.android.model.resources.ResourceSetName;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ResourceSetNameAdapter extends TypeAdapter<ResourceSetName> {

    @Override
    public void write(JsonWriter out, ResourceSetName value) throws IOException {
        // Null is never written: it is replaced with PHONE, the same value read returns for a JSON
        // null, so both directions default to PHONE.
        if (value == null) {
            value = ResourceSetName.PHONE;
        }
        out.value(value.serverName());
    }

    @Override
    public ResourceSetName read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return ResourceSetName.PHONE;
        } else {
            return ResourceSetName.fromServerName(in.nextString());
        }
    }
}
