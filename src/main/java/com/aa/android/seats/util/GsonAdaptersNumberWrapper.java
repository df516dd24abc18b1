/*
 * Converts NumberWrapper values to and from a JSON object that holds one "value" key, for Gson.
 * The factory returns its adapter only for the NumberWrapper and NumberWrapperImpl raw types and
 * returns null for every other type. Writing emits {"value": n} through Gson's Number adapter.
 * Reading collects keys into a NumberWrapper.Builder, skips unknown keys and builds when the
 * object ends.
 */
package com.aa.android.seats.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings({"all"})
public final class GsonAdaptersNumberWrapper implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (NumberWrapperTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new NumberWrapperTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersNumberWrapper(NumberWrapper)";
  }

  private static class NumberWrapperTypeAdapter extends TypeAdapter<NumberWrapper> {
    @SuppressWarnings("unused")
    private final Number valueTypeSample = null;
    private final TypeAdapter<Number> valueTypeAdapter;

    NumberWrapperTypeAdapter(Gson gson) {
      // The delegate Number adapter decides which concrete Number type is produced on read.
      this.valueTypeAdapter = gson.getAdapter(TypeToken.get(Number.class));
    }

    static boolean adapts(TypeToken<?> type) {
      return NumberWrapper.class == type.getRawType()
        || NumberWrapperImpl.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter out, NumberWrapper value) throws IOException {
      // A null wrapper is written as a bare JSON null, not as an object.
      if (value == null) {
        out.nullValue();
      } else {
        writeNumberWrapper(out, value);
      }
    }

    @Override
    public NumberWrapper read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readNumberWrapper(in);
    }

    private void writeNumberWrapper(JsonWriter out, NumberWrapper instance) throws IOException {
      out.beginObject();
      out.name("value");
      // NumberWrapperImpl never holds a null value because its builder rejects null, so a "value"
      // key is always written with a number.
      valueTypeAdapter.write(out, instance.value());
      out.endObject();
    }

    private NumberWrapper readNumberWrapper(JsonReader in) throws IOException {
      NumberWrapper.Builder builder = new NumberWrapper.Builder();
      // If "value" never appears, build() throws IllegalStateException naming the missing
      // attribute; for example {} fails while {"value": 3, "extra": 1} succeeds.
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, NumberWrapper.Builder builder) throws IOException {
      String attributeName = in.nextName();
      // Any key other than exactly "value" goes to skipValue, including other keys that begin with
      // 'v'.
      switch (attributeName.charAt(0)) {
      case 'v': {
        if ("value".equals(attributeName)) {
          readInValue(in, builder);
          return;
        }
      }
      break;
      default:
      }
      in.skipValue();
    }

    private void readInValue(JsonReader in, NumberWrapper.Builder builder) throws IOException {
      // A JSON "value": null is read as null by the delegate and then reaches setValue, whose null
      // check rejects it.
      builder.setValue(valueTypeAdapter.read(in));
    }
  }
}
