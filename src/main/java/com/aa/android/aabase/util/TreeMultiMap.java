package com.aa.android.aabase.util;

/**
 * The sorted multimap (String keys, a set of values per key) under the name the airport lists
 * import; it is {@link com.aa.android.util.TreeMultiMap}.
 *
 * @param <T> Value object stored in set.
 */
public class TreeMultiMap<T> extends com.aa.android.util.TreeMultiMap<T> {
}
