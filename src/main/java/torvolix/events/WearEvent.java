package torvolix.events;

import android.support.annotation.NonNull;

public interface WearEvent {

    /**
     * Must be non-null, because canHandlePath in BaseWearEvent passes it to startsWith.
     */
    @NonNull
    String getPathPrefix();

    /**
     * Whether or not the path is something this event can handle. If it is not then it probably
     * originated from someone else.
     * <p/>
     * <b>This method should usually just check path.startsWith({@link #getPathPrefix()}).</b>
     *
     * @param path The path to test.
     * @return True if this event can handle the path. False otherwise.
     */
    boolean canHandlePath(String path);

}
