/*
 * Converts an AircraftColumn, one cell of a seat row, to and from a JSON object. A Gson factory
 * serves the adapter for AircraftColumn and AircraftColumnImpl and declines other types with null.
 * Most fields are optional strings: they are written only when non-null, unless the writer
 * serializes nulls, and a JSON null for them on read leaves the builder untouched. "x" and "type"
 * go through the adapters Gson holds for Integer and AircraftColumn.Type. "exitSeat" is always
 * written and read as a plain string.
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

public final class GsonAdaptersAircraftColumn implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (AircraftColumnTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AircraftColumnTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersAircraftColumn(AircraftColumn)";
  }

  private static class AircraftColumnTypeAdapter extends TypeAdapter<AircraftColumn> {
    private final Integer xTypeSample = null;

    private final AircraftColumn.Type typeTypeSample = null;

    private final TypeAdapter<Integer> xTypeAdapter;

    private final TypeAdapter<AircraftColumn.Type> typeTypeAdapter;

    /**
     * Both delegate adapters are fetched once per adapter instance. This lets Gson's configured
     * handling of Integer and of the Type enum decide how those two fields look in JSON.
     */
    AircraftColumnTypeAdapter(Gson gson) {
      this.xTypeAdapter = gson.getAdapter(TypeToken.get(Integer.class));
      this.typeTypeAdapter = gson.getAdapter(TypeToken.get(AircraftColumn.Type.class));
    }

    static boolean adapts(TypeToken<?> type) {
      return AircraftColumn.class == type.getRawType()
        || AircraftColumnImpl.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter jsonWriter, AircraftColumn object) throws IOException {
      // A null column is written as JSON null, and read turns a JSON null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      writeAircraftColumn(jsonWriter, object);
    }

    @Override
    public AircraftColumn read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      return readAircraftColumn(jsonReader);
    }

    /**
     * Each optional field follows one pattern. A non-null value writes its key and value; a null
     * value writes key and null only when getSerializeNulls is on, and otherwise the key is left
     * out. For example, a column with seatNumber null and serializeNulls off has no "sNo" key at
     * all.
     */
    private void writeAircraftColumn(JsonWriter jsonWriter, AircraftColumn object) throws IOException {
      jsonWriter.beginObject();
      Integer x = object.getX();
      if (x != null) {
        jsonWriter.name("x");
        xTypeAdapter.write(jsonWriter, x);
      } else if (jsonWriter.getSerializeNulls()) {
        jsonWriter.name("x");
        jsonWriter.nullValue();
      }
      jsonWriter.name("type");
      // The type key is always written, and its value, null or not, is passed to the Type adapter.
      typeTypeAdapter.write(jsonWriter, object.getType());
      String value = object.getValue();
      if (value != null) {
        jsonWriter.name("value");
        jsonWriter.value(value);
      } else if (jsonWriter.getSerializeNulls()) {
        jsonWriter.name("value");
        jsonWriter.nullValue();
      }
      String imageName = object.getImageName();
      if (imageName != null) {
        // getImageName is written under the key "name", and getSeatNumber under "sNo". Reading
        // maps the same keys back, so the short JSON keys stay paired with these fields.
        jsonWriter.name("name");
        jsonWriter.value(imageName);
      } else if (jsonWriter.getSerializeNulls()) {
        jsonWriter.name("name");
        jsonWriter.nullValue();
      }
      String seatNumber = object.getSeatNumber();
      if (seatNumber != null) {
        jsonWriter.name("sNo");
        jsonWriter.value(seatNumber);
      } else if (jsonWriter.getSerializeNulls()) {
        jsonWriter.name("sNo");
        jsonWriter.nullValue();
      }
      jsonWriter.name("exitSeat");
      // exitSeat is written unconditionally, with no null check and no serializeNulls test.
      jsonWriter.value(object.isExitSeatString());
      String exitBackgroundImageKey = object.getExitBackgroundImageKey();
      if (exitBackgroundImageKey != null) {
        jsonWriter.name("backgroundImg");
        jsonWriter.value(exitBackgroundImageKey);
      } else if (jsonWriter.getSerializeNulls()) {
        jsonWriter.name("backgroundImg");
        jsonWriter.nullValue();
      }
      String colSpan = object.getColSpan();
      if (colSpan != null) {
        jsonWriter.name("colspan");
        jsonWriter.value(colSpan);
      } else if (jsonWriter.getSerializeNulls()) {
        jsonWriter.name("colspan");
        jsonWriter.nullValue();
      }
      jsonWriter.endObject();
    }

    /**
     * Keys may come in any order. A key that is absent, or present with a JSON null for the
     * null-checked fields, leaves that builder field untouched before build() runs.
     */
    private AircraftColumn readAircraftColumn(JsonReader jsonReader) throws IOException {
      AircraftColumn.Builder builder = new AircraftColumn.Builder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        eachAttribute(jsonReader, builder);
      }
      jsonReader.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader jsonReader,
        AircraftColumn.Builder builder) throws IOException {
      String attributeName = jsonReader.nextName();
      // The first letter picks the case and then the exact name is compared. For example, "sNo"
      // goes to case 's' and then to readInSeatNumber, while "seat" also reaches case 's', fails
      // the check and is skipped. An empty key makes charAt(0) throw.
      switch (attributeName.charAt(0)) {
        case 'x':
          if ("x".equals(attributeName)) {
            readInX(jsonReader, builder);
            return;
          }
          break;
        case 't':
          if ("type".equals(attributeName)) {
            readInType(jsonReader, builder);
            return;
          }
          break;
        case 'v':
          if ("value".equals(attributeName)) {
            readInValue(jsonReader, builder);
            return;
          }
          break;
        case 'n':
          if ("name".equals(attributeName)) {
            readInImageName(jsonReader, builder);
            return;
          }
          break;
        case 's':
          if ("sNo".equals(attributeName)) {
            readInSeatNumber(jsonReader, builder);
            return;
          }
          break;
        case 'e':
          if ("exitSeat".equals(attributeName)) {
            readInExitSeatString(jsonReader, builder);
            return;
          }
          break;
        case 'b':
          if ("backgroundImg".equals(attributeName)) {
            readInExitBackgroundImageKey(jsonReader, builder);
            return;
          }
          break;
        case 'c':
          if ("colspan".equals(attributeName)) {
            readInColSpan(jsonReader, builder);
            return;
          }
          break;
      }
      jsonReader.skipValue();
    }

    private void readInX(JsonReader jsonReader,
        AircraftColumn.Builder builder) throws IOException {
      // The null token is consumed here and setX is not called. The Integer adapter only sees
      // non-null tokens.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
      } else {
        builder.setX(xTypeAdapter.read(jsonReader));
      }
    }

    private void readInType(JsonReader jsonReader,
        AircraftColumn.Builder builder) throws IOException {
      // There is no null check here, so a JSON null is handed straight to the Type adapter, which
      // decides what it becomes.
      builder.setType(typeTypeAdapter.read(jsonReader));
    }

    private void readInValue(JsonReader jsonReader,
        AircraftColumn.Builder builder) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
      } else {
        builder.setValue(jsonReader.nextString());
      }
    }

    private void readInImageName(JsonReader jsonReader,
        AircraftColumn.Builder builder) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
      } else {
        builder.setImageName(jsonReader.nextString());
      }
    }

    private void readInSeatNumber(JsonReader jsonReader,
        AircraftColumn.Builder builder) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
      } else {
        builder.setSeatNumber(jsonReader.nextString());
      }
    }

    private void readInExitSeatString(JsonReader jsonReader,
        AircraftColumn.Builder builder) throws IOException {
      // Unlike the other string fields, exitSeat has no null check, so a JSON null here makes
      // nextString throw. A number or boolean token is not read as text here either.
      builder.setExitSeatString(jsonReader.nextString());
    }

    private void readInExitBackgroundImageKey(JsonReader jsonReader,
        AircraftColumn.Builder builder) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
      } else {
        builder.setExitBackgroundImageKey(jsonReader.nextString());
      }
    }

    private void readInColSpan(JsonReader jsonReader,
        AircraftColumn.Builder builder) throws IOException {
      // colspan is kept as a string: nextString returns a numeric token as its text, so colspan 2
      // is stored as "2".
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
      } else {
        builder.setColSpan(jsonReader.nextString());
      }
    }
  }
}
