package com.aa.android.eventbus;

/**
 * A generic class for sending messages with attached data to the EventBus.
 */
public class LocalDataEvent<T> implements LocalEvent {

    /**
     * Set once in the constructor and never reassigned; null is accepted as data.
     */
    private final T data;

    public LocalDataEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
