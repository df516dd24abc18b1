package com.aa.android.util;

import androidx.annotation.NonNull;

import com.brilarel.android.util.ThreadListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set of listeners that each name the thread they want to hear on. {@link #publish(Object)} hands the
 * message to {@link #publish(Object, Collection)} once per thread: main-thread listeners on the main looper,
 * background listeners on the shared background thread, immediate listeners at once on the caller's thread.
 */
public abstract class ThreadListeners<L extends ThreadListener> {

    private final List<L> mListeners = new CopyOnWriteArrayList<>();

    public void add(@NonNull L listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public boolean remove(@NonNull L listener) {
        return mListeners.remove(listener);
    }

    public void publish(@NonNull final Object message) {
        final List<L> main = new ArrayList<>();
        final List<L> background = new ArrayList<>();
        final List<L> immediate = new ArrayList<>();
        for (L listener : mListeners) {
            switch (listener.getListeningThread()) {
                case ThreadListener.THREAD_BACKGROUND:
                    background.add(listener);
                    break;
                case ThreadListener.THREAD_IMMEDIATE:
                    immediate.add(listener);
                    break;
                case ThreadListener.THREAD_MAIN:
                default:
                    main.add(listener);
                    break;
            }
        }
        if (!immediate.isEmpty()) {
            publish(message, immediate);
        }
        if (!main.isEmpty()) {
            AAExecutors.MAIN_HANDLER.post(() -> publish(message, main));
        }
        if (!background.isEmpty()) {
            AAExecutors.BACKGROUND_HANDLER.post(() -> publish(message, background));
        }
    }

    protected abstract void publish(@NonNull Object message, @NonNull Collection<L> listeners);
}
