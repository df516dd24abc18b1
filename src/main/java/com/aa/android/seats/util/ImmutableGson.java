/*
 * Central Gson setup that registers the NumberWrapper and aircraft model adapter factories. One
 * shared Gson is built when the class initializes and is returned by gson(). newGsonBuilder()
 * hands out a fresh builder with the same factories, so callers can add settings without changing
 * the shared instance.
 */
package com.aa.android.seats.util;

import com.aa.android.seats.model.aircraft.GsonAdaptersAircraft;
import com.aa.android.seats.model.aircraft.GsonAdaptersAircraftCabin;
import com.aa.android.seats.model.aircraft.GsonAdaptersAircraftColumn;
import com.aa.android.seats.model.aircraft.GsonAdaptersAircraftRow;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

@SuppressWarnings({"all"})
public final class ImmutableGson {
  private static final TypeAdapterFactory[] FACTORIES = {
      new GsonAdaptersNumberWrapper(),
      new GsonAdaptersAircraft(),
      new GsonAdaptersAircraftCabin(),
      new GsonAdaptersAircraftColumn(),
      new GsonAdaptersAircraftRow()
    };
  private static final Gson GSON = newGsonBuilder(FACTORIES).create();

  private ImmutableGson() {
    // Throwing here means that even reflective instantiation cannot produce an instance.
    throw new AssertionError("no instances");
  }

  public static Gson gson() {
    return GSON;
  }

  public static GsonBuilder newGsonBuilder() {
    return newGsonBuilder(FACTORIES);
  }

  private static GsonBuilder newGsonBuilder(TypeAdapterFactory[] factories) {
    GsonBuilder builder = new GsonBuilder();
    for (TypeAdapterFactory f : factories) {
      builder.registerTypeAdapterFactory(f);
    }
    return builder;
  }
}
