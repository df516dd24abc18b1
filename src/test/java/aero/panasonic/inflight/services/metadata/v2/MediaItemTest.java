/*
 * Picks one entry of a fixed metadata answer by id with Metadata.findMedia and reads it into
 * MediaItem. It checks the language chosen for each text field and which image source fills the
 * poster and synopsis lists.
 */
package aero.panasonic.inflight.services.metadata.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The description of the media playing on board, as the now-playing notification reads it: the
 * entry picked from the metadata service's answer and read into a MediaItem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaItemTest {

    /**
     * The first entry names its uri under media_uri and the second under mid. The second carries a
     * year that is not a number, an empty bundle id, three image entries and a poster_url map that
     * the tests expect to be passed over.
     */
    private static final String ANSWER = "{\"media\":["
            + "{\"media_uri\":\"/m/1\",\"title\":{\"eng\":\"Other\"}},"
            + "{\"mid\":\"/m/2\",\"title\":{\"eng\":\"The Flight\",\"fra\":\"Le Vol\"},"
            + "\"year\":{\"eng\":\"n/a\"},\"artist\":{\"eng\":\"Band\"},\"bundles\":[\"b1\",\"\"],"
            + "\"images\":{\"2_large\":{\"url\":\"p.jpg\",\"width\":300},\"1_small\":{\"url\":\"s.jpg\"},\"x_bad\":{\"url\":\"x\"}},"
            + "\"poster_url\":{\"a\":\"ignored.jpg\"}}]}";

    @Test
    public void entryOfTheMediaIsReadInTheAskedLanguageOrTheFirstOne() throws Exception {
        JSONObject entry = Metadata.findMedia(new JSONObject(ANSWER), "/m/2");

        // Asking for fra reads the French title, and asking for no language reads the English one.
        MediaItem french = new MediaItem(entry, "fra");
        assertEquals("/m/2", french.getMediaUri());
        assertEquals("Le Vol", french.getTitle());
        assertEquals("The Flight", new MediaItem(entry, null).getTitle());
        assertEquals("Band", french.getArtist());
        // The year text n/a gives null, where 2019 in the second test gives the Integer 2019.
        assertNull(french.getYear());
        // There are two bundle ids but the size is one: the empty id is dropped.
        assertEquals(1, french.getBundles().size());
    }

    @Test
    public void imagesObjectWinsOverTheUrlMapsWhichAreTheFallback() throws Exception {
        MediaItem item = new MediaItem(Metadata.findMedia(new JSONObject(ANSWER), "/m/2"), "eng");
        // The three entries in images give a single poster, and ignored.jpg from poster_url is not
        // it.
        assertEquals(1, item.getPosterImages().size());
        assertEquals("p.jpg", item.getPosterImages().get(0).getUrl());
        assertEquals("s.jpg", item.getSynopsisImages().get(0).getUrl());

        // Without an images object the poster comes from poster_url, and nothing fills the
        // synopsis list.
        MediaItem plain = new MediaItem(new JSONObject("{\"media_uri\":\"/m/3\",\"year\":{\"eng\":\"2019\"},"
                + "\"poster_url\":{\"a\":\"a.jpg\"}}"), "eng");
        assertEquals(Integer.valueOf(2019), plain.getYear());
        assertEquals("a.jpg", plain.getPosterImages().get(0).getUrl());
        assertEquals(0, plain.getSynopsisImages().size());
    }
}
