package com.aa.android.model.api.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * There are two switches. Enabled makes requests check the db for a recorded response.
 * PlaybackEnabled makes responses be intercepted and saved during a record or playback. Set
 * enabled before a recording or playback starts, because while it is false ongoing requests are
 * not intercepted.
 */
public interface HttpRecorderApi {
    /**
     * Whether HTTP should be intercepted to save or ignore individual responses.
     * <p>
     * For instance, if true and a record/playback is started, then it will be saved to the db.  If
     * an individual http response is ignored, we will not intercept it.
     *
     * @return true if HTTP should be intercepted to check the db for recorded data
     */
    public boolean getPlaybackEnabled();

    /**
     * Set if HTTP should be intercepted to save or ignore individual responses.
     * <p>
     * For instance, if true and a record/playback is started, then it will be saved to the db.  If
     * an individual http response is ignored, we will not intercept it.
     *
     * @param playbackEnabled should HTTP be intercepted to check the db for recorded data
     */
    public void setPlaybackEnabled(boolean playbackEnabled);

    /**
     * Whether HTTP should look for playback records in the db.  This does NOT set data from
     * the db. It's intended to mean that if HTTP requests should check to see if there
     * is a recording saved for them in the db
     *
     * @return true if HTTP should be intercepted to check the db for recorded data
     */
    public boolean getEnabled();

    /**
     * Set if HTTP should be intercepted to check for recorded data in the db.
     * <p>
     * Setting this to true will cause the http client to check the db for
     * recorded data.  Intended to be used at the start of a recording or playback. If
     * false, will not intercept ongoing http requests.
     *
     * @param enabled should the http client check the db for recorded data
     */
    public void setEnabled(boolean enabled);

    /**
     * Saved recordings stay in the db only until they are older than the purge age in days.
     * getPlayback returns null when no valid recording matches the request, so callers must handle
     * a missing recording.
     */
    public void saveHttpRecording(@NotNull()
    com.aa.android.model.internal.HttpRecording recording);

    /**
     * Get the playback of a recorded network request, if it exists.
     *
     * @param originalRequest the original request
     * @param aaResponseHandler response handler
     * @param responseTClass class type of the response object
     * @param <E> type of the response object
     * @return DataReply<E> if this is a valid recording of this service, null otherwise
     */
    @Nullable()
    public <E extends java.lang.Object>com.aa.android.model.api.DataReply<E> getPlayback(@NotNull()
    okhttp3.Request originalRequest, @NotNull()
    com.aa.android.model.network.AAResponseHandler<E> aaResponseHandler, @NotNull()
    kotlin.reflect.KClass<E> responseTClass);

    /**
     * Get the number of days that this class will hold http network requests in the db.  Requests
     * older than this number of days are deleted.
     *
     * @return the number of days that this class will hold http network requests in the db.
     */
    public int getPurgeRecordingsAfterDays();

    /**
     * Set the number of days that this class will hold http network requests in the db.  Requests
     * older than this number of days will be deleted.
     *
     * @param purgeRecordingsAfterDays the number of days that this class will hold http network
     *     requests in the db.
     */
    public void setPurgeRecordingsAfterDays(int purgeRecordingsAfterDays);
}
