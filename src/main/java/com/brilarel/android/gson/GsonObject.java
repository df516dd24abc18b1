package com.brilarel.android.gson;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * Base of model objects that serialize themselves with one shared Gson. The app installs its
 * configured Gson (with its type adapters) through {@link #setGson(Gson)} before use.
 */
public abstract class GsonObject implements ToJsonObject {

    private static volatile Gson gson = new Gson();

    public static void setGson(@NonNull Gson newGson) {
        gson = newGson;
    }

    @NonNull
    public static Gson getGson() {
        return gson;
    }

    @NonNull
    @Override
    public String toJson() {
        return gson.toJson(this);
    }
}
