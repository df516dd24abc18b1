/*
 * Drives a title's portal links through intent resolution into the app's two players. Each test
 * first calls linkOnThePortal, which starts a local portal server and joins the aircraft network.
 * It then opens the portal page, reads its HTML and turns the chosen link into the browsable view
 * intent a browser would send, and stopPortal shuts the server after each test. Before a player
 * screen is built, the test gives Robolectric the binder of the service the screen binds to, since
 * Robolectric does not create bound services itself. The playlist tests then idle until the portal
 * records a request for the link's path.
 */
package com.aa.android.panasonic.media;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVPlaybackState;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistController;
import aero.cloudstore.ife.app.playerlib.playlist.service.AVPlaylistService;
import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.entertainment.InFlightEntertainmentJobsTest;
import com.aa.android.videoplayers.ValnoViaPlayerActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import portal.Portal;

/**
 * A title's links on the in-flight portal (opened from home on the aircraft's Wi-Fi) reach the
 * app's players through their intent filters: the media link opens the media player screen with
 * the title's player, the playlist link the video player.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class MediaLinkJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    /**
     * Set by linkOnThePortal and read by the playlist tests to see which paths the player fetched;
     * every test calls linkOnThePortal first, so the after-method has a server to stop.
     */
    private Portal portal;

    @After
    public void stopPortal() {
        portal.stop();
    }

    @Test
    public void aMediaLinkOpensTheMediaPlayerScreen() throws Exception {
        Intent link = linkOnThePortal("media");
        // The link must resolve through the manifest's intent filters to exactly one activity, the
        // media player screen.
        assertEquals(MediaActivity.class.getName(), resolve(link));

        bindsTheAudioService();
        // The device can play the title the link names (its media player is Robolectric's).
        String media = MediaIntent.parse(link).mediaUris().get(0);
        // Registers the title's source as a 60000 ms (one-minute) clip prepared with no delay,
        // since Robolectric's media player only plays sources it has been given info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaActivity player = Robolectric.buildActivity(MediaActivity.class, link).setup().get();
        // Lets the posted work from setup run before the screen and its fragment are checked.
        idle();
        assertFalse(player.isFinishing());
        // The fragment is found by the tag that the video type's current state carries, so a
        // changed tag there changes where this test looks.
        Fragment video = player.getSupportFragmentManager().findFragmentByTag(AAMediaPlayerType.Video.currentState().tag);
        assertTrue(video instanceof VideoFragment);
        assertTrue(video.isResumed());
        assertNotNull(video.getView().findViewById(AAMediaPlayerType.Video.playerId()));
        MediaFragment.PlayerInfo<?> playing = ((VideoFragment) video).playerInfo;
        assertTrue(playing.initialized);
        // The player must be initialized and not paused, so playback began without any further
        // call.
        assertFalse(playing.player.paused());
    }

    @Test
    public void aPlaylistLinkOpensTheVideoPlayer() throws Exception {
        Intent link = linkOnThePortal("video");
        assertEquals(ValnoViaPlayerActivity.class.getName(), resolve(link));

        // Android creates the player's playlist service (declared in the manifest) when the screen binds to it.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), AVPlaylistService.class);
        // Makes any bindService call for the playlist service's component receive the binder of a
        // service built and created here; thePlayerFor repeats these steps.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(AVPlaylistService.class, bind).create().get().onBind(bind));
        ValnoViaPlayerActivity player = Robolectric.buildActivity(ValnoViaPlayerActivity.class, link).setup().get();
        // Idles at most 50 times until the portal has served the link's path, so a player that
        // never fetches its playlist ends in a failed assertion rather than a hang.
        for (int i = 0; i < 50 && !portal.requested.contains(link.getData().getPath()); i++) {
            idle();
        }
        assertFalse(player.isFinishing());
        // The root layout must hold exactly two children once the player is built.
        assertEquals(2, ((ViewGroup) player.findViewById(R.id.root_layout)).getChildCount());
        assertTrue(portal.requested.contains("/ife/config"));
        assertTrue(portal.requested.contains(link.getData().getPath()));
    }

    /** The link tapped again while the player is still being built is played once it is ready. */
    @Test
    public void aPlaylistLinkTappedAgainWhileThePlayerStartsIsPlayed() throws Exception {
        // With the application loaded lazily, this call creates it before the portal, the network
        // join and the bound service are set up.
        RuntimeEnvironment.getApplication();
        Intent link = linkOnThePortal("video");
        // The second tap arrives before the playlist service's connection comes up.
        thePlayerFor(link).create().start().resume().newIntent(link);
        // Only a request for the link's path shows that the second tap's intent was played, and
        // the wait is capped at 50 rounds as above.
        for (int i = 0; i < 50 && !portal.requested.contains(link.getData().getPath()); i++) {
            idle();
        }
        assertTrue(portal.requested.contains(link.getData().getPath()));
    }

    /** Leaving the player screen hides the player; coming back shows it again. */
    @Test
    public void thePlayerIsShownAgainWhenTheUserComesBack() throws Exception {
        RuntimeEnvironment.getApplication();
        Intent link = linkOnThePortal("video");
        // setup runs the full lifecycle to resume, so the player is shown and its playlist is
        // loading before events are recorded.
        ActivityController<ValnoViaPlayerActivity> player = thePlayerFor(link).setup();
        for (int i = 0; i < 50 && !portal.requested.contains(link.getData().getPath()); i++) {
            idle();
        }
        // The recorder is attached only after the playlist has loaded. It is reached through the
        // private playlistController field by name, so renaming that field fails this test only at
        // run time.
        List<AVPlayerEvent> events = new ArrayList<>();
        AVPlayerEventListener recorder = new AVPlayerEventListener() {
            @Override
            public void onEvent(AVItem item, AVPlayerEvent event, AVPlaybackState state) {
                events.add(event);
            }

            @Override
            public void onError(AVItem item, Throwable error, AVPlaybackState state) {
            }
        };
        ((AVPlaylistController) ReflectionHelpers.getField(player.get(), "playlistController")).getPlayer().addListener(recorder);
        // Pausing and then resuming stands for leaving the screen and coming back to it.
        player.pause().resume();
        idle();
        assertTrue(events.contains(AVPlayerEvent.EVENT_MINIMIZED));
        // Comparing the last positions requires the final maximize to come after the final
        // minimize, so a minimize left over after the return fails the test.
        assertTrue(events.lastIndexOf(AVPlayerEvent.EVENT_MAXIMIZED) > events.lastIndexOf(AVPlayerEvent.EVENT_MINIMIZED));
    }

    /** The player for the link, its playlist service (declared in the manifest) created when the screen binds to it. */
    private static ActivityController<ValnoViaPlayerActivity> thePlayerFor(Intent link) {
        // Robolectric does not create bound services, so the playlist service is built and created
        // here and its binder is returned to bindService calls for its component.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), AVPlaylistService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(AVPlaylistService.class, bind).create().get().onBind(bind));
        // The controller is returned before any lifecycle step, so each caller chooses how far to
        // drive the screen.
        return Robolectric.buildActivity(ValnoViaPlayerActivity.class, link);
    }

    /** Home on the aircraft's Wi-Fi opens the portal; the browser shows it, the user taps a title's link of the class. */
    private Intent linkOnThePortal(String linkClass) throws Exception {
        // Started on the fixed Portal.PORT, and the after-method stops it.
        portal = Portal.start(Portal.PORT);
        InFlightEntertainmentJobsTest.joinWifi("AA-Inflight");
        Intent portalPage = nextStartedActivity(InFlightEntertainmentJobsTest.tapInflightEntertainment());
        String html;
        // Fetches the page over HTTP from the address carried by the intent that home started,
        // which the local portal serves.
        try (InputStream in = new URL(portalPage.getDataString()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the first anchor whose class attribute equals the link class and is followed
        // directly by its href, so attribute order on the page matters; for "video" it captures
        // that anchor's href value.
        Matcher href = Pattern.compile("class=\"" + linkClass + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(href.find());
        // The browsable category is added because a browser's link tap carries it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(href.group(1))).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /** Android starts the SDK's audio service (declared in the manifest) when the player binds to it. */
    private static void bindsTheAudioService() {
        // The bind intent names the service by its action and the app's package, and the shadow
        // answers bindService calls that match this intent.
        Intent bind = new Intent(IfeAodService.AOD_SERVICE_ACTION).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        IfeAodService service = Robolectric.buildService(IfeAodService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), IfeAodService.class), service.onBind(bind));
    }

    private static String resolve(Intent link) {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        // Exactly one match is required, since a second activity claiming the link would let the
        // system offer a choice instead of opening the player.
        assertEquals(1, found.size());
        return found.get(0).activityInfo.name;
    }
}
