/*
 * Builds the fixed list of Gson type adapters for three model types. Each entry pairs the adapted
 * class with a new adapter instance. AANetworkUtils.setGsonDefaultTypeAdapters hands an object of
 * this kind to GsonCache.
 */
package com.aa.android.network.cache;

import android.content.Context;
import android.util.Pair;

import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.resources.ResourceSetName;
import com.aa.android.model.adapters.ReservationSourceAdapter;
import com.aa.android.model.adapters.ResourceSetNameAdapter;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.model.typeadapters.MobileLinkTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Gson type adapters (see {@link GsonTypeAdapterInterface}).
 */
public class AAGsonTypeAdapters implements GsonTypeAdapterInterface {

    private final List<Pair> list = new ArrayList<>();

    public AAGsonTypeAdapters(Context context) {
        list.add(new Pair<Object, Object>(MobileLink.class, new MobileLinkTypeAdapter()));
        list.add(new Pair<Object, Object>(ResourceSetName.class, new ResourceSetNameAdapter()));
        list.add(new Pair<Object, Object>(ReservationSource.class, new ReservationSourceAdapter()));
    }

    @Override
    public List<Pair> getList() {
        // Returns the live list, not a copy, so anything a caller adds or removes changes what
        // later callers get.
        return list;
    }
}
