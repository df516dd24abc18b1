/*
 * Converts aircraft seat-map models to and from JSON with Gson's streaming reader and writer. It
 * covers three nested shapes: a Response wraps a "fleetConfig", that FleetConfig wraps an Aircraft
 * under "aircraftConfig", and the Aircraft lists its cabins under "cabinClass". The factory hands
 * out one adapter per model, and each adapter looks up the adapter for the next level down from
 * the same Gson instance, so a single parse descends through every level. Reading fills a builder
 * key by key and builds the object once the JSON object closes; writing emits the same keys in a
 * fixed order.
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

public final class GsonAdaptersAircraft implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Gson calls create for each type it needs, and a fresh adapter is built on every match. Both
    // the interface and its Impl class are matched, so a request for either type gets the same
    // adapter. Returning null tells Gson this factory does not handle the type, so Gson moves on
    // to its other factories.
    if (AircraftTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AircraftTypeAdapter(gson);
    }
    if (ResponseTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new ResponseTypeAdapter(gson);
    }
    if (FleetConfigTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new FleetConfigTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersAircraft(Aircraft, Response, FleetConfig)";
  }

  /**
   * The cabin adapter is fetched from Gson once, in the constructor, so the cabin JSON format is
   * whatever adapter Gson holds for AircraftCabin.
   */
  private static class AircraftTypeAdapter extends TypeAdapter<Aircraft> {
    private final AircraftCabin cabinsTypeSample = null;

    private final TypeAdapter<AircraftCabin> cabinsTypeAdapter;

    AircraftTypeAdapter(Gson gson) {
      this.cabinsTypeAdapter = gson.getAdapter(TypeToken.get(AircraftCabin.class));
    }

    static boolean adapts(TypeToken<?> type) {
      return Aircraft.class == type.getRawType()
        || AircraftImpl.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter jsonWriter, Aircraft object) throws IOException {
      // Nulls round-trip: a null Aircraft is written as JSON null, and read turns a JSON null back
      // into a null Aircraft.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      writeAircraft(jsonWriter, object);
    }

    @Override
    public Aircraft read(JsonReader jsonReader) throws IOException {
      // The null token has to be consumed with nextNull, or the reader would stay on it and the
      // caller's next read would fail.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      return readAircraft(jsonReader);
    }

    private void writeAircraft(JsonWriter jsonWriter, Aircraft object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("name");
      jsonWriter.value(object.getName());
      jsonWriter.name("displayName");
      jsonWriter.value(object.getDisplayName());
      jsonWriter.name("baseSeatWidth");
      jsonWriter.value(object.getBaseSeatWidth());
      jsonWriter.name("baseSeatHeight");
      jsonWriter.value(object.getBaseSeatHeight());
      // Cabins are always written as an array, even an empty one, under the key "cabinClass"
      // rather than "cabins". The list is iterated directly, so getCabins must not return null
      // here.
      List<AircraftCabin> cabins = object.getCabins();
      jsonWriter.name("cabinClass");
      jsonWriter.beginArray();
      for (AircraftCabin element : cabins) {
        cabinsTypeAdapter.write(jsonWriter, element);
      }
      jsonWriter.endArray();
      jsonWriter.name("aircraftType");
      jsonWriter.value(object.getAircraftType());
      jsonWriter.endObject();
    }

    /**
     * Keys may come in any order, and absent keys just leave the builder untouched. build() runs
     * only after endObject, so whatever checks the builder makes see every key that was present.
     */
    private Aircraft readAircraft(JsonReader jsonReader) throws IOException {
      Aircraft.Builder builder = new Aircraft.Builder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        eachAttribute(jsonReader, builder);
      }
      jsonReader.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader jsonReader, Aircraft.Builder builder) throws IOException {
      String attributeName = jsonReader.nextName();
      // A key is first routed by its first character and then compared in full. For example,
      // "baseSeatHeight" goes to case 'b', fails the width check and matches the height check. A
      // key that matches nothing, such as "bogus", falls through to skipValue, which discards its
      // whole value, nested objects included. An empty key makes charAt(0) throw.
      switch (attributeName.charAt(0)) {
        case 'n':
          if ("name".equals(attributeName)) {
            readInName(jsonReader, builder);
            return;
          }
          break;
        case 'd':
          if ("displayName".equals(attributeName)) {
            readInDisplayName(jsonReader, builder);
            return;
          }
          break;
        case 'b':
          if ("baseSeatWidth".equals(attributeName)) {
            readInBaseSeatWidth(jsonReader, builder);
            return;
          }
          if ("baseSeatHeight".equals(attributeName)) {
            readInBaseSeatHeight(jsonReader, builder);
            return;
          }
          break;
        case 'c':
          if ("cabinClass".equals(attributeName)) {
            readInCabins(jsonReader, builder);
            return;
          }
          break;
        case 'a':
          if ("aircraftType".equals(attributeName)) {
            readInAircraftType(jsonReader, builder);
            return;
          }
          break;
      }
      jsonReader.skipValue();
    }

    /**
     * nextString also accepts a numeric token and returns it as text, but a JSON null here is not
     * checked first and makes nextString throw.
     */
    private void readInName(JsonReader jsonReader, Aircraft.Builder builder) throws IOException {
      builder.setName(jsonReader.nextString());
    }

    private void readInDisplayName(JsonReader jsonReader, Aircraft.Builder builder) throws IOException {
      builder.setDisplayName(jsonReader.nextString());
    }

    /**
     * nextDouble accepts a JSON number or a numeric string, so both 17.5 and "17.5" give 17.5.
     */
    private void readInBaseSeatWidth(JsonReader jsonReader, Aircraft.Builder builder) throws IOException {
      builder.setBaseSeatWidth(jsonReader.nextDouble());
    }

    private void readInBaseSeatHeight(JsonReader jsonReader, Aircraft.Builder builder) throws IOException {
      builder.setBaseSeatHeight(jsonReader.nextDouble());
    }

    /**
     * Three shapes are accepted. An array adds each element in order, and a null adds nothing. Any
     * other value, such as a single object, is read as one cabin, so "cabinClass": {...} gives a
     * one-cabin list.
     */
    private void readInCabins(JsonReader jsonReader, Aircraft.Builder builder) throws IOException {
      if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
          builder.addCabins(cabinsTypeAdapter.read(jsonReader));
        }
        jsonReader.endArray();
      } else if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
      } else {
        builder.addCabins(cabinsTypeAdapter.read(jsonReader));
      }
    }

    private void readInAircraftType(JsonReader jsonReader, Aircraft.Builder builder) throws IOException {
      builder.setAircraftType(jsonReader.nextString());
    }
  }

  /**
   * Reads and writes the outer wrapper object, whose only meaningful key is "fleetConfig".
   */
  private static class ResponseTypeAdapter extends TypeAdapter<Aircraft.Response> {
    private final Aircraft.FleetConfig fleetConfigTypeSample = null;

    private final TypeAdapter<Aircraft.FleetConfig> fleetConfigTypeAdapter;

    ResponseTypeAdapter(Gson gson) {
      this.fleetConfigTypeAdapter = gson.getAdapter(TypeToken.get(Aircraft.FleetConfig.class));
    }

    static boolean adapts(TypeToken<?> type) {
      return Aircraft.Response.class == type.getRawType()
        || AircraftImpl.Response.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter jsonWriter, Aircraft.Response object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      writeResponse(jsonWriter, object);
    }

    @Override
    public Aircraft.Response read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      return readResponse(jsonReader);
    }

    private void writeResponse(JsonWriter jsonWriter, Aircraft.Response object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("fleetConfig");
      // The key is always written, and the FleetConfig adapter decides how a null fleet config
      // appears.
      fleetConfigTypeAdapter.write(jsonWriter, object.getFleetConfig());
      jsonWriter.endObject();
    }

    private Aircraft.Response readResponse(JsonReader jsonReader) throws IOException {
      Aircraft.Response.Builder builder = new Aircraft.Response.Builder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        eachAttribute(jsonReader, builder);
      }
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Only "fleetConfig" is recognised. Every other key is skipped whole, so extra fields in the
     * response are ignored.
     */
    private void eachAttribute(JsonReader jsonReader, Aircraft.Response.Builder builder) throws IOException {
      String attributeName = jsonReader.nextName();
      switch (attributeName.charAt(0)) {
        case 'f':
          if ("fleetConfig".equals(attributeName)) {
            readInFleetConfig(jsonReader, builder);
            return;
          }
          break;
      }
      jsonReader.skipValue();
    }

    private void readInFleetConfig(JsonReader jsonReader, Aircraft.Response.Builder builder) throws IOException {
      builder.setFleetConfig(fleetConfigTypeAdapter.read(jsonReader));
    }
  }

  /**
   * Maps the fleet config object, whose "aircraftConfig" key holds one Aircraft read and written
   * by the Aircraft adapter from Gson.
   */
  private static class FleetConfigTypeAdapter extends TypeAdapter<Aircraft.FleetConfig> {
    private final Aircraft aircraftTypeSample = null;

    private final TypeAdapter<Aircraft> aircraftTypeAdapter;

    FleetConfigTypeAdapter(Gson gson) {
      this.aircraftTypeAdapter = gson.getAdapter(TypeToken.get(Aircraft.class));
    }

    static boolean adapts(TypeToken<?> type) {
      return Aircraft.FleetConfig.class == type.getRawType()
        || AircraftImpl.FleetConfig.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter jsonWriter, Aircraft.FleetConfig object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      writeFleetConfig(jsonWriter, object);
    }

    @Override
    public Aircraft.FleetConfig read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      return readFleetConfig(jsonReader);
    }

    private void writeFleetConfig(JsonWriter jsonWriter, Aircraft.FleetConfig object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("aircraftConfig");
      aircraftTypeAdapter.write(jsonWriter, object.getAircraft());
      jsonWriter.endObject();
    }

    private Aircraft.FleetConfig readFleetConfig(JsonReader jsonReader) throws IOException {
      // Unlike the other two adapters, this one builds through AircraftImpl.FleetConfig.Builder,
      // not a builder nested in the interface type.
      AircraftImpl.FleetConfig.Builder builder = new AircraftImpl.FleetConfig.Builder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        eachAttribute(jsonReader, builder);
      }
      jsonReader.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader jsonReader,
        AircraftImpl.FleetConfig.Builder builder) throws IOException {
      String attributeName = jsonReader.nextName();
      // Any key other than "aircraftConfig" is skipped, so a fleet config without that key is
      // built with no aircraft set on the builder.
      switch (attributeName.charAt(0)) {
        case 'a':
          if ("aircraftConfig".equals(attributeName)) {
            readInAircraft(jsonReader, builder);
            return;
          }
          break;
      }
      jsonReader.skipValue();
    }

    private void readInAircraft(JsonReader jsonReader,
        AircraftImpl.FleetConfig.Builder builder) throws IOException {
      builder.setAircraft(aircraftTypeAdapter.read(jsonReader));
    }
  }
}
