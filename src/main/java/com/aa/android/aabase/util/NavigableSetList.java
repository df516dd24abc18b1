package com.aa.android.aabase.util;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * A Sorted Set with a sorted list view that has non-primitive indexed implementations of both list and sorted set,
 * all of which are backed by the same structure and will update together as changes to underlying structure are made.
 * Backing structure is sorted set that implements navigableSet
 * List index is not guaranteed to be consistent over time.
 * NavigableSet is backed by a TreeSet by default.
 *
 * @param <E> the type of the set and list elements
 */
public class NavigableSetList<E> extends SortedSetList<E> implements NavigableSet<E> {
    private final NavigableSet<E> navigableSet;

    public NavigableSetList() {
        // The cast picks the Comparator constructor over the NavigableSet one, which a bare null
        // would leave ambiguous.
        this((Comparator) null);
    }

    public NavigableSetList(final Comparator<? super E> comparator) {
        // A null comparator means natural ordering, so elements must be Comparable.
        this(comparator == null ? new TreeSet<E>() : new TreeSet<>(comparator));
    }

    public NavigableSetList(final NavigableSet<E> treeSet) {
        super(treeSet);
        // Keeps the given set itself, not a copy, so changes made directly to it show through this
        // list.
        this.navigableSet = treeSet;
    }
    @Override
    public E ceiling(E e) {
        return navigableSet.ceiling(e);
    }

    @Override
    @NonNull
    public NavigableSet<E> descendingSet() {
        return navigableSet.descendingSet();
    }

    @Override
    @NonNull
    public NavigableSet<E> headSet(E to, boolean inclusive) {
        return navigableSet.headSet(to, inclusive);
    }

    @Override
    @NonNull
    public Iterator<E> descendingIterator() {
        return navigableSet.descendingIterator();
    }

    @Override
    public E floor(E e) {
        return navigableSet.floor(e);
    }

    @Override
    public E higher(E e) {
        return navigableSet.higher(e);
    }

    @Override
    public E lower(E e) {
        return navigableSet.lower(e);
    }

    @Override
    public E pollFirst() {
        // Removes the element from the backing set as well as returning it.
        return navigableSet.pollFirst();
    }

    @Override
    public E pollLast() {
        return navigableSet.pollLast();
    }

    @Override
    @NonNull
    public NavigableSet<E> subSet(E from, boolean fromInclusive, E to, boolean toInclusive) {
        return navigableSet.subSet(from, fromInclusive, to, toInclusive);
    }

    @Override
    @NonNull
    public NavigableSet<E> tailSet(E from, boolean inclusive) {
        return navigableSet.tailSet(from, inclusive);
    }
}
