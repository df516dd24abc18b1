package com.aa.android.model;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * A table of codes (e.g. display name -> country, state or phone code) for pickers.
 */
public interface Codes<K, V> {

    @NonNull
    Map<K, V> getMap();
}
