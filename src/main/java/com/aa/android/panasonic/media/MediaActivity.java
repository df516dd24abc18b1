package com.aa.android.panasonic.media;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.patterns.view.LifecycleActivity;

/**
 * Hosts the media player fragments. It is started with a media request (a VIEW intent whose data
 * query carries the app-data JSON), from the now-playing notification (NowPlaying) or to stop the
 * audio (Stop). Each request goes to the fragment of its player type through MediaSource.
 */
public class MediaActivity extends LifecycleActivity implements MediaFragment.Delegate {
    private static final String TAG = "MediaActivity";

    private MediaSource source;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = ViewModelProviders.of(this).get(MediaSource.class);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Only a media request adds a fragment for its type; Stop and NowPlaying without a fragment
     * have no player to act on. The retained fragments survive recreation, so a recreated
     * activity finds them by tag.
     */
    private void handleIntent(final Intent intent) {
        final MediaIntent mediaIntent;
        try {
            mediaIntent = MediaIntent.parse(intent);
        } catch (Exception e) {
            DebugLog.e(TAG, "unknown media intent", e);
            finishIfEmpty();
            return;
        }
        final AAMediaPlayerType type = AAMediaPlayerType.fromMediaType(mediaIntent.playerType);
        final FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(type.currentState().tag) == null) {
            if (mediaIntent.action() != MediaIntent.Action.PlayMedia) {
                finishIfEmpty();
                return;
            }
            final AAMediaPlayerType.FragmentState state = type.newFragmentState();
            fm.beginTransaction()
                    .add(android.R.id.content, state.fragment, state.tag)
                    .commitNow();
        }
        source.mediaIntents().onNext(mediaIntent);
    }

    @Override
    public void handleError(final AAMediaPlayerType type, final String errorCode) {
        DebugLog.e(TAG, "media error %s: %s", type, errorCode);
    }

    @Override
    public void handleError(final AAMediaPlayerType type, final Throwable e) {
        DebugLog.e(TAG, "media error " + type, e);
        remove(type);
    }

    /**
     * Tears down the type's player and fragment; the activity closes once no player is left.
     */
    @Override
    public void remove(@NonNull final AAMediaPlayerType type) {
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment fragment = fm.findFragmentByTag(type.currentState().tag);
        if (fragment instanceof MediaFragment) {
            ((MediaFragment<?>) fragment).remove();
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        finishIfEmpty();
    }

    private void finishIfEmpty() {
        for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MediaFragment) {
                return;
            }
        }
        finish();
    }
}
