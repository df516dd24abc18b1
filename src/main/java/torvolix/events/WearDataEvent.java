package torvolix.events;

import android.support.annotation.Nullable;

import torvolix.SharedData;
import torvolix.SharedDataEvent;

/**
 * An event that checks and reads shared data events.
 *
 * @param <T> The data type or format this event operates on
 */
public interface WearDataEvent<T extends SharedData> extends WearEvent {

    /**
     * Whether or not this event should be able to handle specific events
     *
     * @param event The data event to test.
     * @return True if this event can handle the data event. False otherwise.
     */
    boolean canHandleEvent(SharedDataEvent event);

    /**
     * Gets the shared data from the object associated with the event, if present.
     *
     * @param event The data event to parse.
     * @return The data represented by, or contained within, the event.
     */
    @Nullable
    T getData(SharedDataEvent event);

    /**
     * Gets the shared data from the object associated with the event, if present.
     *
     * @param event The data event to parse.
     * @param classLoader The class loader to use when reading the data.
     * @return The data represented by, or contained within, the event.
     */
    @Nullable
    T getData(SharedDataEvent event, final ClassLoader classLoader);
}
