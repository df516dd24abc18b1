package aero.panasonic.inflight.services.mediaplayer;

/**
 * Options of MediaPlayerV1.loadMedia.
 */
public class MediaPlayerV1CustomAttrib {
    /** Start playing as soon as the media is ready. */
    public boolean mAutoPlay;
    /** Soundtrack language to start with. */
    public String mSoundTrack;
    /** Subtitle language to start with (null for none). */
    public String mSubtitle;
    /** Pay-per-view token of the media. */
    public String param1;
    /** Pause during passenger announcements and resume after them. */
    public boolean handleSystemEvents;
    /** Where to resume the media. */
    public MediaPlayerV1.Bookmark mBookmark;
}
