package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for Room's RxJava 2 support (androidx.room:room-rxjava2, which no registry here serves): the
 * one member that Room's generated DAO code calls for a query that returns a Flowable. The Flowable runs
 * the query when subscribed, and again each time the database's invalidation tracker reports a change
 * to one of the query's tables, until the subscriber cancels. Queries run on the database's query
 * executor, never on the caller's thread.
 */
public final class RxRoom {

    private RxRoom() {
    }

    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        return Flowable.<T>create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (emitter.isCancelled()) {
                        return;
                    }
                    try {
                        emitter.onNext(query(database, inTransaction, callable));
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            };
            emitter.onNext(query(database, inTransaction, callable));
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(
                        () -> database.getInvalidationTracker().removeObserver(observer)));
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.from(database.getQueryExecutor()));
    }

    private static <T> T query(RoomDatabase database, boolean inTransaction, Callable<T> callable)
            throws Exception {
        if (!inTransaction) {
            return callable.call();
        }
        database.beginTransaction();
        try {
            T result = callable.call();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
