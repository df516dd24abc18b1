package com.aa.android.aabase.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A Sorted Map with sorted list views of its keys and entries. Every change goes to the backing
 * sorted map, which is kept as given (not copied).
 *
 * @param <K> The type of the map keys
 * @param <V> The type of the map values
 */
public class SortedMapList<K, V> implements SortedMap<K, V> {
    private final SortedMap<K, V> sortedMap;

    /**
     * Orders entries by key, with the map's comparator (natural key order when it has none).
     */
    protected final Comparator<Entry<K, V>> comparator;

    @SuppressWarnings("unchecked")
    public SortedMapList(final SortedMap<K, V> sortedMap) {
        this.sortedMap = sortedMap;
        final Comparator<? super K> keyComparator = sortedMap.comparator();
        this.comparator = (first, second) -> keyComparator != null
                ? keyComparator.compare(first.getKey(), second.getKey())
                : ((Comparable<? super K>) first.getKey()).compareTo(second.getKey());
    }

    /**
     * Returns a sorted list of this map's keys: the map's own key set when it is sorted (a live
     * view), else a sorted copy.
     */
    public SortedSetList<K> keyList() {
        final Set<K> keys = sortedMap.keySet();
        if (keys instanceof SortedSet) {
            return new SortedSetList<>((SortedSet<K>) keys);
        }
        final TreeSet<K> copy = new TreeSet<>(sortedMap.comparator());
        copy.addAll(keys);
        return new SortedSetList<>(copy);
    }

    /**
     * Returns a sorted list of this map's entries as they are now; later map changes do not
     * appear in it.
     */
    public SortedSetList<Entry<K, V>> entryList() {
        final TreeSet<Entry<K, V>> entries = new TreeSet<>(comparator);
        entries.addAll(sortedMap.entrySet());
        return new SortedSetList<>(entries);
    }

    @Override
    public Comparator<? super K> comparator() {
        return sortedMap.comparator();
    }

    @NonNull
    @Override
    public SortedMap<K, V> subMap(K from, K to) {
        return sortedMap.subMap(from, to);
    }

    @NonNull
    @Override
    public SortedMap<K, V> headMap(K to) {
        return sortedMap.headMap(to);
    }

    @NonNull
    @Override
    public SortedMap<K, V> tailMap(K from) {
        return sortedMap.tailMap(from);
    }

    @Override
    public K firstKey() {
        return sortedMap.firstKey();
    }

    @Override
    public K lastKey() {
        return sortedMap.lastKey();
    }

    @NonNull
    @Override
    public Set<K> keySet() {
        return sortedMap.keySet();
    }

    @NonNull
    @Override
    public Collection<V> values() {
        return sortedMap.values();
    }

    @NonNull
    @Override
    public Set<Entry<K, V>> entrySet() {
        return sortedMap.entrySet();
    }

    @Override
    public int size() {
        return sortedMap.size();
    }

    @Override
    public boolean isEmpty() {
        return sortedMap.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return sortedMap.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return sortedMap.containsValue(value);
    }

    @Override
    public V get(Object key) {
        return sortedMap.get(key);
    }

    @Nullable
    @Override
    public V put(K key, V value) {
        return sortedMap.put(key, value);
    }

    @Override
    public V remove(Object key) {
        return sortedMap.remove(key);
    }

    @Override
    public void putAll(@NonNull Map<? extends K, ? extends V> map) {
        sortedMap.putAll(map);
    }

    @Override
    public void clear() {
        sortedMap.clear();
    }
}
