/*
 * Defines the read-only view of one media's metadata that concrete items implement. It covers
 * identifiers, descriptive text, ratings, images, soundtracks and subtitles, price and bundles. It
 * holds no state and no logic; every getter is abstract.
 */
package aero.panasonic.inflight.services.media;

import aero.panasonic.inflight.services.common.v2.Soundtrack;
import aero.panasonic.inflight.services.common.v2.Subtitle;
import aero.panasonic.inflight.services.image.v2.ImageInfo;

import java.util.List;
import java.util.Map;

/**
 * The metadata of a media (movie, episode, track, ...) as the metadata services describe it.
 */
public abstract class MediaItemBase {

    public abstract String getMediaUri();

    public abstract String getParentMediaUri();

    public abstract String getContentType();

    public abstract String getTitle();

    /**
     * The year is an Integer, so an implementation can return null when the metadata has none.
     */
    public abstract Integer getYear();

    public abstract String getGenre();

    public abstract String getShortTitle();

    public abstract String getShortDescription();

    public abstract String getDescription();

    public abstract String getCriticScore();

    public abstract String getDirector();

    public abstract String getCast();

    public abstract String getReview();

    public abstract String getCountryOrigin();

    public abstract String getPeopleScore();

    public abstract String getTrailerMediaUri();

    public abstract String getArtist();

    public abstract String getCopyright();

    public abstract Map<String, String> getAttributes();

    public abstract String getRating();

    public abstract String getRatingDescription();

    public abstract String getDuration();

    /**
     * A plain int, unlike the boxed year, so it cannot signal an absent count with null.
     */
    public abstract int getChildMediaCount();

    public abstract String getMediaType();

    public abstract List<ImageInfo> getPosterImages();

    public abstract List<ImageInfo> getSynopsisImages();

    public abstract List<Soundtrack> getSoundtracks();

    public abstract List<Subtitle> getSubtitles();

    /**
     * The price is a string-to-string map, so amounts stay text and any conversion falls to the
     * caller.
     */
    public abstract Map<String, String> getPrice();

    public abstract List<String> getBundles();

    public abstract String getAspectRatio();

    /**
     * Any field of the media by its name in the metadata.
     */
    public abstract String getFieldbyName(String fieldName);
}
