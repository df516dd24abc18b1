/*
 * Converts AircraftRow values to and from JSON objects with the keys "type", "x", "y" and "col"
 * for Gson. The outer factory gives Gson an AircraftRowTypeAdapter only when the requested raw
 * type is AircraftRow or AircraftRowImpl, and returns null otherwise so Gson asks its other
 * factories. The adapter reuses Gson's own adapters for the row type, the two integers and each
 * column, so nested values are written and read however those adapters do it. Reading fills an
 * AircraftRow.Builder key by key and builds once the object closes, so the builder decides which
 * missing fields are errors.
 */
package com.aa.android.seats.model.aircraft;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

@SuppressWarnings({"all"})
public final class GsonAdaptersAircraftRow implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Matches on the exact raw class, so a subclass of AircraftRow other than AircraftRowImpl is
    // not handled by this factory.
    if (AircraftRowTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AircraftRowTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersAircraftRow(AircraftRow)";
  }

  private static class AircraftRowTypeAdapter extends TypeAdapter<AircraftRow> {
    @SuppressWarnings("unused")
    private final AircraftRow.Type typeTypeSample = null;
    private final TypeAdapter<AircraftRow.Type> typeTypeAdapter;
    @SuppressWarnings("unused")
    private final Integer xTypeSample = null;
    private final TypeAdapter<Integer> xTypeAdapter;
    @SuppressWarnings("unused")
    private final Integer yTypeSample = null;
    private final TypeAdapter<Integer> yTypeAdapter;
    @SuppressWarnings("unused")
    private final AircraftColumn columnListTypeSample = null;
    private final TypeAdapter<AircraftColumn> columnListTypeAdapter;

    /**
     * Delegate adapters are looked up once per created adapter; x and y both resolve through the
     * same Integer lookup.
     */
    AircraftRowTypeAdapter(Gson gson) {
      this.typeTypeAdapter = gson.getAdapter(TypeToken.get(AircraftRow.Type.class));
      this.xTypeAdapter = gson.getAdapter(TypeToken.get(Integer.class));
      this.yTypeAdapter = gson.getAdapter(TypeToken.get(Integer.class));
      this.columnListTypeAdapter = gson.getAdapter(TypeToken.get(AircraftColumn.class));
    }

    static boolean adapts(TypeToken<?> type) {
      return AircraftRow.class == type.getRawType()
        || AircraftRowImpl.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter out, AircraftRow value) throws IOException {
      // A null row is written as a bare JSON null rather than as an empty object.
      if (value == null) {
        out.nullValue();
      } else {
        writeAircraftRow(out, value);
      }
    }

    @Override
    public AircraftRow read(JsonReader in) throws IOException {
      // The JSON null is consumed so the reader moves past it, and the row itself comes back as
      // null.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return readAircraftRow(in);
    }

    private void writeAircraftRow(JsonWriter out, AircraftRow instance) throws IOException {
      out.beginObject();
      // "type" is written on every call, even when getType() returns null; the delegate adapter
      // decides how that value is rendered.
      out.name("type");
      typeTypeAdapter.write(out, instance.getType());
      Integer x = instance.getX();
      // An absent x is left out of the output unless the writer is set to serialize nulls, in
      // which case "x": null is written instead.
      if (x != null) {
        out.name("x");
        xTypeAdapter.write(out, x);
      } else if (out.getSerializeNulls()) {
        out.name("x");
        out.nullValue();
      }
      Integer y = instance.getY();
      if (y != null) {
        out.name("y");
        yTypeAdapter.write(out, y);
      } else if (out.getSerializeNulls()) {
        out.name("y");
        out.nullValue();
      }
      // getColumnList() has to return a non-null list because it is iterated directly; an empty
      // list writes "col": [].
      List<AircraftColumn> columnList = instance.getColumnList();
      out.name("col");
      out.beginArray();
      for (AircraftColumn element : columnList) {
        columnListTypeAdapter.write(out, element);
      }
      out.endArray();
      out.endObject();
    }

    private AircraftRow readAircraftRow(JsonReader in) throws IOException {
      AircraftRow.Builder builder = new AircraftRow.Builder();
      // Keys may arrive in any order, and each one is routed through eachAttribute until the
      // object closes.
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, AircraftRow.Builder builder) throws IOException {
      String attributeName = in.nextName();
      // Branches on the first character and then checks the full name, so a key like "cabin"
      // enters case 'c', fails the "col" test, breaks out and is skipped.
      switch (attributeName.charAt(0)) {
      case 'c': {
        if ("col".equals(attributeName)) {
          readInColumnList(in, builder);
          return;
        }
      }
      break;
      case 't': {
        if ("type".equals(attributeName)) {
          readInType(in, builder);
          return;
        }
      }
      break;
      case 'x': {
        if ("x".equals(attributeName)) {
          readInX(in, builder);
          return;
        }
      }
      break;
      case 'y': {
        if ("y".equals(attributeName)) {
          readInY(in, builder);
          return;
        }
      }
      break;
      default:
      }
      // Reached only for unrecognized keys, which are consumed and ignored so that extra fields in
      // the payload do not stop parsing.
      in.skipValue();
    }

    private void readInType(JsonReader in, AircraftRow.Builder builder) throws IOException {
      builder.setType(typeTypeAdapter.read(in));
    }

    private void readInX(JsonReader in, AircraftRow.Builder builder) throws IOException {
      // A JSON null for x is consumed without calling setX, so the builder keeps whatever default
      // it has for x.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.setX(xTypeAdapter.read(in));
      }
    }

    private void readInY(JsonReader in, AircraftRow.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.setY(yTypeAdapter.read(in));
      }
    }

    private void readInColumnList(JsonReader in, AircraftRow.Builder builder) throws IOException {
      // Accepts three shapes: an array adds each element in order, null adds nothing, and any
      // other single value is read as one column, so a lone column object yields a one-element
      // list; a repeated "col" key appends again.
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          builder.addColumnList(columnListTypeAdapter.read(in));
        }
        in.endArray();
      } else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.addColumnList(columnListTypeAdapter.read(in));
      }
    }
  }
}
