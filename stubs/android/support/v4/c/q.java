package android.support.v4.c;

import android.util.SparseArray;

/**
 * Stand-in for the watch app's minified name of a support-library collection that maps int keys
 * to objects, kept in key order (the SparseArrayCompat family); a platform SparseArray holds the
 * entries.
 */
public class q {
    private final SparseArray<Object> entries = new SparseArray<>();

    public Object get(int key) {
        return entries.get(key);
    }

    public void put(int key, Object value) {
        entries.put(key, value);
    }

    /** Removes the entry for key and returns its value, or null when there was none. */
    public Object remove(int key) {
        Object value = entries.get(key);
        entries.remove(key);
        return value;
    }

    public int size() {
        return entries.size();
    }

    /** valueAt */
    public Object c(int index) {
        return entries.valueAt(index);
    }

    public boolean isEmpty() {
        return entries.size() == 0;
    }
}
