package torvolix.util;

/**
 * Receives the result of an asynchronous lookup; null when nothing was found.
 */
public interface Callback<T> {
    void onResult(T result);
}
