/*
 * Converts an AircraftCabin to and from a JSON object holding a cabin "name", an integer
 * "aisleSize" and a "row" array of AircraftRow values. A Gson factory serves this adapter for both
 * AircraftCabin and AircraftCabinImpl, and returns null for any other type so that Gson looks
 * elsewhere. Each row is passed to the adapter Gson holds for AircraftRow, and reading fills an
 * AircraftCabin.Builder before building.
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

public final class GsonAdaptersAircraftCabin implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (AircraftCabinTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AircraftCabinTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersAircraftCabin(AircraftCabin)";
  }

  /**
   * The row adapter is fetched from Gson once, in the constructor, and reused for every row that
   * is read or written.
   */
  private static class AircraftCabinTypeAdapter extends TypeAdapter<AircraftCabin> {
    private final AircraftRow rowListTypeSample = null;

    private final TypeAdapter<AircraftRow> rowListTypeAdapter;

    AircraftCabinTypeAdapter(Gson gson) {
      this.rowListTypeAdapter = gson.getAdapter(TypeToken.get(AircraftRow.class));
    }

    static boolean adapts(TypeToken<?> type) {
      return AircraftCabin.class == type.getRawType()
        || AircraftCabinImpl.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter jsonWriter, AircraftCabin object) throws IOException {
      // A null cabin is written as JSON null, and read consumes a JSON null and returns null, so
      // nulls round-trip.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      writeAircraftCabin(jsonWriter, object);
    }

    @Override
    public AircraftCabin read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      return readAircraftCabin(jsonReader);
    }

    private void writeAircraftCabin(JsonWriter jsonWriter, AircraftCabin object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("name");
      // The JSON key "name" carries the value of getType. Reading maps "name" back to setType, so
      // the two stay symmetric.
      jsonWriter.value(object.getType());
      jsonWriter.name("aisleSize");
      jsonWriter.value(object.getAisleSize());
      // Rows are always written as an array, empty or not, and the list is iterated directly, so
      // getRowList must not return null.
      List<AircraftRow> rowList = object.getRowList();
      jsonWriter.name("row");
      jsonWriter.beginArray();
      for (AircraftRow element : rowList) {
        rowListTypeAdapter.write(jsonWriter, element);
      }
      jsonWriter.endArray();
      jsonWriter.endObject();
    }

    private AircraftCabin readAircraftCabin(JsonReader jsonReader) throws IOException {
      AircraftCabin.Builder builder = new AircraftCabin.Builder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        eachAttribute(jsonReader, builder);
      }
      jsonReader.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader jsonReader,
        AircraftCabin.Builder builder) throws IOException {
      String attributeName = jsonReader.nextName();
      // A key is routed by its first letter and then compared in full. Unrecognised keys are
      // skipped with their whole value, and an empty key makes charAt(0) throw.
      switch (attributeName.charAt(0)) {
        case 'n':
          if ("name".equals(attributeName)) {
            readInType(jsonReader, builder);
            return;
          }
          break;
        case 'a':
          if ("aisleSize".equals(attributeName)) {
            readInAisleSize(jsonReader, builder);
            return;
          }
          break;
        case 'r':
          if ("row".equals(attributeName)) {
            readInRowList(jsonReader, builder);
            return;
          }
          break;
      }
      jsonReader.skipValue();
    }

    private void readInType(JsonReader jsonReader,
        AircraftCabin.Builder builder) throws IOException {
      builder.setType(jsonReader.nextString());
    }

    private void readInAisleSize(JsonReader jsonReader,
        AircraftCabin.Builder builder) throws IOException {
      // nextInt takes a whole JSON number or a numeric string: 2 and "2" both give 2, while 2.5
      // throws NumberFormatException.
      builder.setAisleSize(jsonReader.nextInt());
    }

    private void readInRowList(JsonReader jsonReader,
        AircraftCabin.Builder builder) throws IOException {
      // An array adds each row in order, and null adds none. Any other value is read as one row,
      // so "row": {...} yields a cabin with a single row.
      if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
          builder.addRowList(rowListTypeAdapter.read(jsonReader));
        }
        jsonReader.endArray();
      } else if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
      } else {
        builder.addRowList(rowListTypeAdapter.read(jsonReader));
      }
    }
  }
}
