package com.aa.android.aabase.util;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A Sorted Map with a sorted list view that has non-primitive indexed implementations of both list and sorted map,
 * all of which are backed by the same structure and will update together as changes to underlying structure are made.
 * Backing structure is sorted map that implements navigableMap
 * List index is not guaranteed to be consistent over time.
 * NavigableMapList is backed by a TreeMap by default.
 *
 * @param <K> The type of the map keys
 * @param <V> The type of the map values
 */
public class NavigableMapList<K, V> extends SortedMapList<K, V> implements NavigableMap<K, V> {
    /**
     * The same object passed to the superclass, kept here typed as NavigableMap for the navigation
     * methods.
     */
    final NavigableMap<K, V> navigableMap;

    public NavigableMapList() {
        // Natural key ordering, so keys must be Comparable or TreeMap throws on insert.
        this(new TreeMap<K, V>());
    }

    public NavigableMapList(Comparator<? super K> comparator) {
        this(new TreeMap<K, V>(comparator));
    }

    public NavigableMapList(final NavigableMap<K, V> navigableMap) {
        super(navigableMap);
        this.navigableMap = navigableMap;
    }

    /**
     * Returns a sorted list backed by this collection's key set.
     */
    @Override
    public NavigableSetList<K> keyList() {
        // Wraps the map's live key set, so the list follows later map changes.
        return new NavigableSetList<>(navigableMap.navigableKeySet());
    }

    /**
     * Returns a sorted list of this collection's entries.
     */
    @Override
    public NavigableSetList<Entry<K, V>> entryList() {
        // Unlike keyList, this builds a new set from the entries present now, so later map changes
        // do not appear in it.
        final NavigableSetList<Entry<K, V>> entries = new NavigableSetList(comparator);
        entries.addAll(navigableMap.entrySet());
        return entries;
    }

    @Override
    public Entry<K, V> ceilingEntry(K key) {
        return navigableMap.ceilingEntry(key);
    }

    @Override
    public K ceilingKey(K key) {
        return navigableMap.ceilingKey(key);
    }

    @Override
    public NavigableSet<K> descendingKeySet() {
        return navigableMap.descendingKeySet();
    }

    @Override
    public NavigableMap<K, V> descendingMap() {
        return navigableMap.descendingMap();
    }

    @Override
    public Entry<K, V> firstEntry() {
        return navigableMap.firstEntry();
    }

    @Override
    public Entry<K, V> floorEntry(K key) {
        return navigableMap.floorEntry(key);
    }

    @Override
    public K floorKey(K key) {
        return navigableMap.floorKey(key);
    }

    /**
     * Tied to View
     * Use headMap(toKey, inclusive) for more control over arguments
     */
    @NonNull
    @Override
    public SortedMap<K, V> headMap(K endKey) {
        // Excludes endKey itself. The view is live.
        return navigableMap.headMap(endKey);
    }

    /**
     * Tied to View
     */
    @Override
    public NavigableMap<K, V> headMap(K from, boolean inclusive) {
        // Despite the parameter name, this is the upper bound. inclusive decides whether that key
        // itself is included.
        return navigableMap.headMap(from, inclusive);
    }

    @Override
    public Entry<K, V> higherEntry(K key) {
        return navigableMap.higherEntry(key);
    }

    @Override
    public K higherKey(K key) {
        return navigableMap.higherKey(key);
    }

    @Override
    public Entry<K, V> lastEntry() {
        return navigableMap.lastEntry();
    }

    @Override
    public Entry<K, V> lowerEntry(K key) {
        return navigableMap.lowerEntry(key);
    }

    @Override
    public K lowerKey(K key) {
        return navigableMap.lowerKey(key);
    }

    @Override
    public NavigableSet<K> navigableKeySet() {
        return navigableMap.navigableKeySet();
    }

    @Override
    public Entry<K, V> pollFirstEntry() {
        // Removes the entry from the backing map as well as returning it.
        return navigableMap.pollFirstEntry();
    }

    @Override
    public Entry<K, V> pollLastEntry() {
        return navigableMap.pollLastEntry();
    }

    /**
     * Tied to View
     */
    @Override
    public NavigableMap<K, V> subMap(K from, boolean inclusiveFirst, K to, boolean inclusiveLast) {
        return navigableMap.subMap(from, inclusiveFirst, to, inclusiveLast);
    }

    @NonNull
    @Override
    public SortedMap<K, V> subMap(K from, K to) {
        // from is inclusive and to is exclusive. The view is live like the other range views.
        return navigableMap.subMap(from, to);
    }

    /**
     * Tied to View
     */
    @NonNull
    @Override
    public SortedMap<K, V> tailMap(K start) {
        // Includes start itself. The view is live.
        return navigableMap.tailMap(start);
    }

    @Override
    public NavigableMap<K, V> tailMap(K from, boolean inclusive) {
        return navigableMap.tailMap(from, inclusive);
    }

}
