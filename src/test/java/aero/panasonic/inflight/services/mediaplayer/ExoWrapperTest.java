/*
 * Runs ExoWrapper under Robolectric on a WAV file the test writes itself, and checks that a fully
 * loaded title reports 100 as its buffered percent. Player state changes arrive asynchronously, so
 * each check polls through waitUntil, which advances the main looper's clock and sleeps between
 * polls.
 */
package aero.panasonic.inflight.services.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The in-flight player around ExoPlayer, playing a title stored on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExoWrapperTest {

    @Test
    public void bufferedShareOfALoadedTitleIsAPercentage() throws Exception {
        ExoWrapper player = new ExoWrapper(RuntimeEnvironment.getApplication());
        player.setDataSource(Uri.fromFile(silence(2)).toString(), null);
        player.prepare();
        waitUntil(() -> player.getPlayerStateInfo().getmPlayerState() == ExoWrapper.PLAYER_FLOW_STATE.PAUSED);

        // The -1 marks the value as stale, so the next wait ends only once a fresh percent has
        // been stored.
        player.getPlayerStateInfo().setBufferedPercent(-1);
        player.getPlayerBufferedPercent();
        waitUntil(() -> player.getPlayerStateInfo().getBufferedPercent() != -1);

        assertEquals(100, player.getPlayerStateInfo().getBufferedPercent());
        player.closePlayer();
    }

    /** A WAV file of the given seconds of silence, 8 kHz mono 16 bit. */
    private static File silence(int seconds) throws Exception {
        File file = File.createTempFile("title", ".wav");
        file.deleteOnExit();
        // 8000 samples a second at 2 bytes each is 16000 bytes a second, so 2 seconds gives 32000
        // data bytes.
        int data = seconds * 16000;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.writeBytes("RIFF");
            // WAV fields are little-endian but RandomAccessFile writes big-endian, hence
            // reverseBytes. The size counts the 36 header bytes after this field plus the data, so
            // 2 seconds gives 32036.
            out.writeInt(Integer.reverseBytes(36 + data));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(8000));
            // The byte rate is 8000 × 1 channel × 2 bytes = 16000. It is followed by a block align
            // of 2 and 16 bits per sample.
            out.writeInt(Integer.reverseBytes(16000));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(data));
            out.write(new byte[data]);
        }
        return file;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The wait gives up quietly after 1000 polls, about ten seconds, and leaves the following
        // assertion to report the timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
