/*
 * Binds one Panasonic in-flight media player to a retained fragment's lifecycle and layout. Three
 * inputs arrive at different times: the loaded player comes once from MediaPlayerLoader, a view
 * binding comes with each view, and playback requests come as MediaIntents from the
 * activity-scoped MediaSource while the fragment is resumed. Each input replaces an immutable
 * PlayerInfo snapshot and calls update(). update() initializes the player once player, binding and
 * intent are all present, then loads media when the intent is new. Player events from MediaSource
 * keep status and the progress UI current, and errors go to the host activity through Delegate.
 */
package com.aa.android.panasonic.media;

import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerFullScreenType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1ErrorCodes;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.panasonic.BR;
import com.aa.android.panasonic.event.MediaEvent;
import com.aa.android.patterns.reactivex.LambdaListener;
import com.aa.android.patterns.reactivex.LambdaSingleListener;
import com.aa.android.patterns.reactivex.WeakObservers;
import com.aa.android.patterns.view.LifecycleActivity;
import com.aa.android.patterns.view.LifecycleFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base class for controlling a Panasonic {@link MediaPlayerV1}.
 * A derived class can display other UI elements and control other services around media playback.
 *
 * @param <VB> Media fragment layout {@link ViewDataBinding}
 */
public abstract class MediaFragment<VB extends ViewDataBinding> extends LifecycleFragment {
    private static final String TAG = "MediaFragment";

    public static final String ARG_SERVICE_ID = "com.aa.android.arg.service_id";
    /**
     * Selects the layout, the player view id and the media-intent filter; Audio also turns on
     * notification handling in stopAndRemove and remove.
     */
    private final AAMediaPlayerType type;
    /**
     * Shared by every subscription so stream errors reach the Delegate, or are dropped while
     * detached.
     */
    private final Consumer<Throwable> errorHandler;
    private Delegate delegate;
    /**
     * Set from the player's paused state at initialization and from PLAY, PLAYING, PAUSE and STOP
     * events.
     */
    private MediaState.Status status = MediaState.Status.Unknown;
    /**
     * Most recent event received for this fragment's service id.
     */
    private MediaEvent mediaEvent;
    private String serviceId;
    private boolean initialized;
    private CompositeDisposable viewDisposables;
    private CompositeDisposable onResumeDisposables;
    private CompositeDisposable onCreateDisposables;
    /**
     * Current snapshot; the object itself is immutable, so every step reassigns this field with a
     * new instance.
     */
    PlayerInfo<VB> playerInfo;
    MediaSource source;
    MediaPlayerLoader playerLoader;

    protected MediaFragment(final AAMediaPlayerType type) {
        this.type = type;
        errorHandler = new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull final Throwable error) throws Exception {
                handleError(error);
            }
        };
    }

    protected MediaSource source() {
        return source;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The host activity must implement Delegate; any other activity fails here with
        // ClassCastException.
        delegate = (Delegate) activity;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the onCreate subscriptions, the loaded player and PlayerInfo
        // across configuration changes, while only the view is torn down and rebuilt.
        setRetainInstance(true);

        final FragmentActivity activity = getActivity();
        final Bundle args = getArguments();
        // Arguments must be set with ARG_SERVICE_ID; without arguments this throws
        // NullPointerException. The id selects both the player to load and which media events are
        // received.
        serviceId = args.getString(ARG_SERVICE_ID);
        onCreateDisposables = new CompositeDisposable();
        playerInfo = new PlayerInfo<>();
        // The MediaSource is scoped to the activity, so intents and events posted there are shared
        // with other fragments of the same activity; the activity must be a LifecycleActivity.
        source = ViewModelProviders.of((LifecycleActivity) activity).get(MediaSource.class);

        playerLoader = MediaPlayerLoader.create(activity, serviceId);
        // The loader delivers a single result; handlePlayer stores it and tries to initialize,
        // which succeeds only if a view and an intent already exist.
        Disposable playerDisposable = playerLoader.subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(WeakObservers.create(LambdaSingleListener.<MediaPlayerV1>builder()
                        .onSuccess(new Consumer<MediaPlayerV1>() {
                            @Override
                            public void accept(@NonNull final MediaPlayerV1 mediaPlayerV1) throws Exception {
                                handlePlayer(mediaPlayerV1);
                            }
                        })
                        .onError(errorHandler)
                        .build()));
        onCreateDisposables.add(playerDisposable);
        // Events for this service id are received for the fragment's whole life, unlike intents,
        // which are only taken while resumed.
        Disposable d = source.mediaEvents()
                .filter(serviceId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(WeakObservers.create(LambdaListener.<MediaEvent>builder()
                        .onNext(new Consumer<MediaEvent>() {
                            @Override
                            public void accept(@NonNull final MediaEvent mediaEvent) throws Exception {
                                handleMediaEvent(mediaEvent);
                            }
                        })
                        .onError(errorHandler)
                        .build()));
        onCreateDisposables.add(d);

    }

    protected VB viewBinding() {
        return playerInfo.viewBinding;
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   @Nullable final ViewGroup container,
                                   @Nullable final Bundle savedInstanceState) {
        // The binding comes from the player type's layout; initialize() later finds the player
        // view inside it by type.playerId().
        final VB vb = DataBindingUtil.inflate(inflater, type.layoutId(), container, false);
        // The binding is one of three prerequisites for initialize(); the player and intent may
        // already be present from onCreate or from a previous view.
        playerInfo = playerInfo.withViewBinding(vb);
        return vb.getRoot();
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created ahead of the subclass hook and disposed in onDestroyView, so it matches the
        // view's lifetime.
        viewDisposables = new CompositeDisposable();
        onViewCreated(playerInfo.viewBinding, savedInstanceState);
        // Runs after the subclass hook so a view re-created after rotation re-initializes the
        // player against it; media is not reloaded unless the intent is new, because destroyView
        // keeps newMedia.
        update();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final MediaPlayerV1 player = playerInfo.player;
        if (player != null) {
            // Reapplies the full-size viewport after a configuration change, since the retained
            // player outlives the old view.
            player.setViewPort(playerRect());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.d(TAG, "onStop");
    }

    protected abstract void onViewCreated(VB viewBinding, @Nullable Bundle savedInstanceState);

    protected abstract void onDestroyView(VB viewBinding);

    @Override
    public final void onDestroyView() {
        DebugLog.d(TAG, "onDestroyView");
        // The subclass hook runs while the binding is still in playerInfo; destroyView then clears
        // it and marks the player uninitialized so the next view initializes it again.
        onDestroyView(playerInfo.viewBinding);
        viewDisposables.dispose();
        playerInfo = playerInfo.destroyView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh container is needed on each resume because onPause disposed the previous one,
        // and a disposed CompositeDisposable disposes anything added to it later.
        onResumeDisposables = new CompositeDisposable();
        Disposable d = source.mediaIntents()
                .filter(type)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        WeakObservers.create(LambdaListener.<MediaIntent>builder()
                                .onNext(new Consumer<MediaIntent>() {
                                    @Override
                                    public void accept(@NonNull final MediaIntent intent) throws Exception {
                                        handleIntent(intent);
                                    }
                                })
                                .onError(errorHandler)
                                .build())
                );
        onResumeDisposables.add(d);
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause");
        onResumeDisposables.dispose();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        DebugLog.d(TAG, "onDestroy");
        // Ends the player-load and event subscriptions, then resets playerInfo to an empty
        // snapshot.
        onCreateDisposables.dispose();
        playerInfo = playerInfo.destroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        DebugLog.d(TAG, "onDetach");
        // handleError and stopAndRemove check for null, so errors after detach are dropped and
        // removal falls back to remove().
        delegate = null;
        super.onDetach();
    }

    /**
     * Calls update() first, so asking for the player can initialize it or load pending media as a
     * side effect; returns null until the loader has delivered a player.
     */
    @Nullable
    protected MediaPlayerV1 player() {
        return update().player;
    }

    private static Rect playerRect() {
        // Right and bottom are MATCH_PARENT (-1) rather than pixel sizes; the same rect is used
        // for initialization, viewport resets and the return from full screen.
        return new Rect(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private PlayerInfo<VB> update() {
        return update(playerInfo);
    }

    /**
     * Advances the snapshot as far as its contents allow. Example: with player and binding set and
     * a new PlayMedia intent, the first branch initializes, then loadMedia loads and clears
     * newMedia, so a second call changes nothing. A Stop intent reaching initialization stops and
     * removes the player and skips loading. Exceptions go to handleError.
     */
    private PlayerInfo<VB> update(PlayerInfo<VB> playerInfo) {
        try {
            if (!playerInfo.initialized) {
                playerInfo = _initialize(playerInfo);
                // If stopAndRemove fell back to remove(), the snapshot is now empty with
                // initialized false, so the short-circuit never reads its null mediaIntent, and
                // loadMedia on an empty snapshot does nothing.
                if (playerInfo.initialized && playerInfo.mediaIntent.action() == MediaIntent.Action.Stop) {
                    return playerInfo;
                }
            }
            playerInfo = playerInfo.loadMedia();
            return playerInfo;
        } catch (Exception e) {
            handleError(e);
        } finally {
            // Stored in finally so the field holds the last step reached even when a later step
            // throws.
            this.playerInfo = playerInfo;
        }
        return playerInfo;
    }

    /**
     * After a successful initialize, status mirrors whether the player is paused. A Stop intent
     * that arrived before initialization is acted on here, once the player exists.
     */
    private PlayerInfo<VB> _initialize(PlayerInfo<VB> playerInfo) throws Exception {
        playerInfo = playerInfo.initialize(type);
        if (playerInfo.initialized) {
            if (playerInfo.player.paused()) {
                status = MediaState.Status.Paused;
            } else {
                status = MediaState.Status.Playing;
            }
            if (playerInfo.mediaIntent.action() == MediaIntent.Action.Stop) {
                // Published before stopAndRemove because its remove() fallback reads and resets
                // this.playerInfo; the possibly reset value is what gets returned.
                this.playerInfo = playerInfo;
                stopAndRemove(playerInfo.player);
                return this.playerInfo;
            }
        }
        return playerInfo;
    }

    /**
     * Adds the loaded player to the current snapshot and advances it.
     */
    @CallSuper
    void handlePlayer(final MediaPlayerV1 player) throws Exception {
        update(playerInfo.withPlayer(player));
    }

    /**
     * Whether this method or _initialize runs stopAndRemove for a Stop intent depends on whether
     * the player was already initialized. A repeated NowPlaying or Stop intent is the same shared
     * instance from MediaIntent.Action, so withMediaIntent keeps the snapshot and nothing reloads.
     */
    @CallSuper
    void handleIntent(final MediaIntent mediaIntent) throws Exception {
        boolean wasInit = playerInfo.initialized;
        PlayerInfo<VB> next = update(playerInfo.withMediaIntent(mediaIntent));
        if (wasInit && next.mediaIntent.action() == MediaIntent.Action.Stop) {
            stopAndRemove(next.player);
        }
    }

    /**
     * Events are forwarded only once a player exists; update() runs first so any pending
     * initialization or load happens before the event is interpreted.
     */
    private void handleMediaEvent(final MediaEvent event) throws Exception {
        final MediaEvent previous = mediaEvent;
        mediaEvent = event;
        final PlayerInfo<VB> pi = update();
        if (pi.player != null) {
            onMediaEvent(pi, pi.player, event);
        }
    }

    /**
     * Subclasses must call super, which keeps status and the progress indicator in step with the
     * player. DEBUG, WARNING and ERROR events all reach handleError with the description of their
     * code; only WARNING is also logged.
     */
    @CallSuper
    protected void onMediaEvent(
            @NonNull final PlayerInfo<VB> playerInfo,
            @NonNull final MediaPlayerV1 player,
            @NonNull final MediaEvent event) throws Exception {
        MediaPlayerV1Events eType = event.type();
        switch (eType) {
            case READY:
                boolean wasInit = playerInfo.initialized;
                break;
            case LOAD_START:
            case BUFFERING:
                DebugLog.d(TAG, "loading media...");
                // Progress stays visible from LOAD_START or BUFFERING until a PLAYING event hides
                // it; without a view this does nothing.
                playerInfo.showProgress();
                break;
            case PLAY:
                status = MediaState.Status.Playing;
                break;
            case PLAYING:
                status = MediaState.Status.Playing;
                DebugLog.d(TAG, "loaded media");
                playerInfo.hideProgress();
                break;
            case PAUSE:
                status = MediaState.Status.Paused;
                break;
            case REMOVE:
                // A REMOVE event from the player is reported to the Delegate as an error message.
                handleError("player removed");
                break;
            case STOP:
                status = MediaState.Status.Stopped;
                break;
            case FULL_SCREEN_CHANGE:
                final MediaPlayerFullScreenType screenType =
                        parseFullScreenType(event.data().getString(InFlightIntentExtras.DISPLAY_STATE));
                onFullScreenChange(player, screenType);
                break;
            case DEBUG:
            case WARNING:
            case ERROR:
                int code = event.data().getInt(InFlightIntentExtras.ERROR_WARNING_CODE);
                String errorCode = MediaPlayerV1ErrorCodes.getDescription(code);
                if (eType == MediaPlayerV1Events.WARNING) {
                    DebugLog.e(TAG, "errorCode: %s", MediaPlayerV1ErrorCodes.getDescription(code));
                }
                handleError(errorCode);
                break;
            default:
                break;
        }
    }

    /**
     * Only a return to NORMAL is handled here: the viewport is reset to the full-size rect and the
     * player is shown; other screen types are left to subclasses.
     */
    protected void onFullScreenChange(final MediaPlayerV1 player, final MediaPlayerFullScreenType type) {
        if (type == MediaPlayerFullScreenType.NORMAL) {
            player.setViewPort(new Rect(playerRect()));
            player.show();
        }
    }

    /**
     * Both overloads drop the error when no Delegate is attached.
     */
    protected final void handleError(Throwable e) {
        if (delegate != null) {
            delegate.handleError(type, e);
        }
    }

    protected final void handleError(String message) {
        if (delegate != null) {
            delegate.handleError(type, message);
        }
    }

    /**
     * For audio, the now-playing notification is disabled before stopping. If disabling or
     * stopping throws, the error is reported and the player is not removed. Otherwise the Delegate
     * decides on removal, or without one the fragment removes the player itself.
     */
    private void stopAndRemove(final MediaPlayerV1 player) {
        try {
            if (type == AAMediaPlayerType.Audio) {
                source.nowPlaying().disableNotification(player);
            }
            player.stop();
        } catch (Exception e) {
            handleError(e);
            return;
        }
        if (delegate != null) {
            delegate.remove(type);
        } else {
            remove();
        }
    }

    void remove() {
        // The old snapshot is kept locally and the field is reset to empty before removal, so
        // anything reading playerInfo during or after removal sees no player.
        @SuppressWarnings("LocalVariableHidesMemberVariable") PlayerInfo<VB> playerInfo = this.playerInfo;
        this.playerInfo = playerInfo.destroy();
        try {
            if (type == AAMediaPlayerType.Audio) {
                MediaPlayerV1 player = playerInfo.player;
                source.nowPlaying().disableNotification(player);
            }
            playerInfo.remove();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Matches the player's screen-type strings exactly; any other value yields NORMAL.
     */
    private static MediaPlayerFullScreenType parseFullScreenType(final String screenTypeStr) {
        for (MediaPlayerFullScreenType type : MediaPlayerFullScreenType.values()) {
            if (type.getScreenType().equals(screenTypeStr)) {
                return type;
            }
        }
        return MediaPlayerFullScreenType.NORMAL;
    }

    void disableNotification() {
        // intentionally blank
    }

    /**
     * Snapshot of the player's prerequisites and progress; every change returns a new instance.
     * newMedia marks an intent that has not been loaded yet.
     */
    static final class PlayerInfo<VB extends ViewDataBinding> {
        PlayerInfo() {
            player = null;
            viewBinding = null;
            mediaIntent = null;
            initialized = false;
            newMedia = false;
        }

        private PlayerInfo(
                final MediaPlayerV1 player,
                final VB viewBinding,
                final MediaIntent mediaIntent,
                final boolean initialized,
                final boolean newMedia) {
            this.player = player;
            this.viewBinding = viewBinding;
            this.mediaIntent = mediaIntent;
            this.initialized = initialized;
            this.newMedia = newMedia;
        }

        final MediaPlayerV1 player;
        final VB viewBinding;
        final MediaIntent mediaIntent;
        final boolean initialized;
        final boolean newMedia;

        PlayerInfo<VB> withPlayer(final MediaPlayerV1 player) {
            return new PlayerInfo<>(player, viewBinding, mediaIntent, initialized, newMedia);
        }

        PlayerInfo<VB> withViewBinding(final VB viewBinding) {
            return new PlayerInfo<>(player, viewBinding, mediaIntent, initialized, newMedia);
        }

        PlayerInfo<VB> withMediaIntent(final MediaIntent mediaIntent) {
            // The same instance means no new request, so newMedia stays as it was; a different
            // instance sets newMedia so loadMedia runs once for it.
            if (this.mediaIntent == mediaIntent) {
                return this;
            }
            return new PlayerInfo<>(player, viewBinding, mediaIntent, initialized, true);
        }

        PlayerInfo<VB> destroyView() {
            // Keeps the player and intent but drops the binding and clears initialized, so the
            // next view goes through initialize again; newMedia is kept, so media already loaded
            // is not reloaded.
            return new PlayerInfo<>(player, null, mediaIntent, false, newMedia);
        }

        PlayerInfo<VB> destroy() {
            return new PlayerInfo<>();
        }

        void remove() throws Exception {
            if (player != null) {
                player.remove();
            }
        }

        /**
         * Requires player, binding and intent together and otherwise returns this unchanged, so
         * early calls have no effect. The player view is found in the binding's root by the type's
         * player id, and the intent's playerType selects the kind of player.
         */
        PlayerInfo<VB> initialize(final AAMediaPlayerType type) throws Exception {
            if (!initialized && player != null && viewBinding != null && mediaIntent != null) {
                DebugLog.e(TAG, "initializing player type: %s", type);
                final Rect rect = MediaFragment.playerRect();
                player.initialize(mediaIntent.playerType,
                        rect,
                        null,
                        viewBinding.getRoot().findViewById(type.playerId()));
                player.setViewPort(rect);
                return new PlayerInfo<>(player, viewBinding, mediaIntent, true, newMedia);
            }
            return this;
        }

        PlayerInfo<VB> loadMedia() throws Exception {
            // Loads only after initialization and only for a new intent, then clears newMedia so
            // later update() calls do not load again; MediaIntent.load itself ignores any intent
            // whose action is not PlayMedia.
            if (initialized && mediaIntent != null && newMedia) {
                mediaIntent.load(player);
                return new PlayerInfo<>(player, viewBinding, mediaIntent, true, false);
            }
            return this;
        }

        void setProgress(boolean show) {
            // The binding variable is not written while no view exists.
            if (viewBinding != null) {
                viewBinding.setVariable(BR.showProgress, show);
            }
        }

        void showProgress() {
            setProgress(true);
        }

        void hideProgress() {
            setProgress(false);
        }
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type. It receives errors
     * tagged with the player type and decides how a stopped player is removed.
     */
    public interface Delegate {
        void handleError(AAMediaPlayerType type, String errorCode);

        void handleError(AAMediaPlayerType type, Throwable e);

        void remove(AAMediaPlayerType type);
    }
}
