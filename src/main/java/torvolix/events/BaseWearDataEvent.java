package torvolix.events;

import torvolix.SharedData;
import torvolix.SharedDataEvent;

/**
 * A data event whose items live under the event's path prefix.
 *
 * @param <T> The data type stored under that prefix
 */
public abstract class BaseWearDataEvent<T extends SharedData> extends BaseWearEvent implements WearDataEvent<T> {

    @Override
    public boolean canHandleEvent(final SharedDataEvent event) {
        return (event != null) && canHandlePath(event.getPath());
    }

    @Override
    public T getData(final SharedDataEvent event) {
        return getData(event, getClass().getClassLoader());
    }

    @Override
    public T getData(final SharedDataEvent event, final ClassLoader classLoader) {
        return canHandleEvent(event) ? event.<T>getSharedData(classLoader) : null;
    }
}
