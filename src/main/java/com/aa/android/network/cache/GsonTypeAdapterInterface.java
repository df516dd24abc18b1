package com.aa.android.network.cache;

import android.util.Pair;

import java.util.List;

/**
 * The Gson type adapters that the app registers on every Gson of the network layer: pairs of the
 * adapted type and its adapter.
 */
public interface GsonTypeAdapterInterface {
    List<Pair> getList();
}
