package com.aa.android.aabase.util;

import androidx.annotation.NonNull;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * A Sorted Set that is also a List: the list view walks the backing sorted set in order, so an
 * index is an element's current position and changes as elements are added or removed. Every
 * change goes to the backing set, which is kept as given (not copied).
 *
 * @param <E> the type of the set and list elements
 */
public class SortedSetList<E> extends AbstractList<E> implements SortedSet<E> {
    private final SortedSet<E> sortedSet;

    public SortedSetList(final SortedSet<E> sortedSet) {
        this.sortedSet = sortedSet;
    }

    /**
     * Walks the set up to the index, so it costs O(index).
     */
    @Override
    public E get(int index) {
        if (index < 0 || index >= sortedSet.size()) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + sortedSet.size());
        }
        final Iterator<E> iterator = sortedSet.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    @Override
    public int size() {
        return sortedSet.size();
    }

    /**
     * Adds to the set, so an element already present is not added twice.
     */
    @Override
    public boolean add(E e) {
        return sortedSet.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return sortedSet.remove(o);
    }

    @Override
    public boolean contains(Object o) {
        return sortedSet.contains(o);
    }

    @Override
    public void clear() {
        sortedSet.clear();
    }

    @Override
    @NonNull
    public Iterator<E> iterator() {
        return sortedSet.iterator();
    }

    @Override
    public Spliterator<E> spliterator() {
        return Spliterators.spliterator(this, Spliterator.DISTINCT | Spliterator.ORDERED);
    }

    @Override
    public Comparator<? super E> comparator() {
        return sortedSet.comparator();
    }

    @Override
    @NonNull
    public SortedSet<E> subSet(E from, E to) {
        return sortedSet.subSet(from, to);
    }

    @Override
    @NonNull
    public SortedSet<E> headSet(E to) {
        return sortedSet.headSet(to);
    }

    @Override
    @NonNull
    public SortedSet<E> tailSet(E from) {
        return sortedSet.tailSet(from);
    }

    @Override
    public E first() {
        return sortedSet.first();
    }

    @Override
    public E last() {
        return sortedSet.last();
    }
}
