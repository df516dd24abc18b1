package com.aa.android.network.store.query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.store.Entry;

import java.util.List;

/**
 * A type of {@link StoreQuery} that accepts a delegate in the constructor.
 * @param <T> The query/result type.
 */
public class DelegatingQuery<T> implements StoreQuery<DelegatingQuery.Delegate<T>> {
    /**
     * The delegate does all storage work; getQuery returns it unchanged, so this query object
     * never holds a result itself.
     */
    private final Delegate<T> mDelegate;

    public DelegatingQuery(Delegate<T> delegate) {
        mDelegate = delegate;
    }

    @Override
    public Delegate<T> getQuery() {
        return mDelegate;
    }

    /**
     * An interface for doing the work in a {@link DelegatingQuery}.
     * @param <T> The query/result type.
     */
    public static abstract class Delegate<T> {
        /**
         * @see #save(List, Object)
         */
        public boolean save(@NonNull final T result) throws Exception {
            // Saves with a null name, which the List overload passes on into the Entry.
            return save(null, result);
        }

        /**
         * Convenience method for {@link #save(Entry) save(new Entry<>(name, result))}.
         * @return Whether it was saved
         */
        public boolean save(@Nullable List<String> name, @NonNull final T result) throws Exception {
            // Both overloads end in the abstract save(Entry), so a subclass overrides only that
            // one to control every save path.
            return save(new Entry<T>(name, result));
        }



        /**
         * Persists the result, if necessary for the assigned storage.
         * @return Whether it was saved
         */
        public abstract boolean save(@NonNull final Entry<T> entry) throws Exception;

        /**
         * Loads the result from persisted storage.
         */
        public abstract @Nullable Entry<T> fetch() throws Exception;

        /**
         * Removes the entry, if saved.
         */
        public abstract boolean remove();

    }
}
