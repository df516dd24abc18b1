/*
 * Two checks of the player's event mapping. The first feeds ExoPlayer state changes to a listener
 * and records the playback events it emits. The second parses small DASH manifests and checks
 * which content protection key id is returned.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import static org.junit.Assert.assertEquals;

import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;

import com.google.android.exoplayer2.Player;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Playback events and DRM key ids the player derives from ExoPlayer and from the MPD manifest.
 */
public class PlaybackEventsTest {

    @Test
    public void playerStatesBecomePlayPauseEndedWithoutRepeats() {
        final List<AVPlayerEvent> events = new ArrayList<>();
        // Overriding onPlaybackEvent collects every emitted event in order, so the assertion also
        // checks that no extra events appear.
        ExoPlayerPlaybackListener listener = new ExoPlayerPlaybackListener() {
            @Override
            public void onPlaybackEvent(AVPlayerEvent event) {
                events.add(event);
            }
        };

        listener.onPlayerStateChanged(true, Player.STATE_BUFFERING); // buffering while playing: nothing
        listener.onPlayerStateChanged(true, Player.STATE_READY);
        listener.onPlayerStateChanged(true, Player.STATE_READY);      // repeat: dropped
        listener.onPlayerStateChanged(false, Player.STATE_IDLE);      // idle while paused: nothing
        listener.onPlayerStateChanged(false, Player.STATE_BUFFERING); // paused
        // Ended is reported although playWhenReady is still true.
        listener.onPlayerStateChanged(true, Player.STATE_ENDED);

        // Traced: buffering while playing and idle while paused add nothing, the first ready adds
        // PLAY, paused buffering adds PAUSE and ended adds ENDED, which gives three events.
        assertEquals(Arrays.asList(AVPlayerEvent.EVENT_PLAY, AVPlayerEvent.EVENT_PAUSE, AVPlayerEvent.EVENT_ENDED), events);
    }

    @Test
    public void kidComesFromTheVideoAdaptationSetOnly() throws Exception {
        // The audio set carries a key id in both the cenc-prefixed and the plain attribute, while
        // the video set has only the plain one, so getting video-kid shows the parser chooses by
        // contentType.
        String mpd = "<?xml version=\"1.0\"?>"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\"><Period>"
                + "<AdaptationSet contentType=\"audio\"><ContentProtection cenc:default_KID=\"audio-kid\" default_KID=\"audio-kid\"/></AdaptationSet>"
                + "<AdaptationSet contentType=\"video\"><ContentProtection default_KID=\"video-kid\"/></AdaptationSet>"
                + "</Period></MPD>";
        // This manifest has no namespaces and no video set, and the expected result is an empty
        // string, not null.
        String noVideo = "<MPD><Period><AdaptationSet contentType=\"audio\"><ContentProtection default_KID=\"a\"/></AdaptationSet></Period></MPD>";

        assertEquals("video-kid", new MpdManifestParser().extractKID(new ByteArrayInputStream(mpd.getBytes(StandardCharsets.UTF_8))));
        assertEquals("", new MpdManifestParser().extractKID(new ByteArrayInputStream(noVideo.getBytes(StandardCharsets.UTF_8))));
    }
}
