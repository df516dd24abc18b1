/*
 * Describes the three player kinds, each with its layout, player view id and the MediaPlayerType
 * values it handles, and hands out service ids and fragment tags for player instances. Each
 * constant keeps its own counter. newFragmentState() advances it and creates the matching
 * fragment, passing the service id as an argument. currentState() rebuilds the latest instance's
 * ids without advancing. Audio never numbers its ids, so all audio instances share one service id.
 */
package com.aa.android.panasonic.media;

import aero.panasonic.inflight.services.mediaplayer.MediaPlayerType;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.aa.android.panasonic.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public enum AAMediaPlayerType {
  Audio("audio", R.layout.view_panasonic_audio_player, R.id.audio_player,
      MediaPlayerType.AOD, MediaPlayerType.RADIO),
  Video("video", R.layout.view_panasonic_video_player, R.id.video_player,
      MediaPlayerType.VOD),
  TV("tv", R.layout.view_panasonic_tv_player, R.id.tv_player,
      MediaPlayerType.TV),
  ;

  private static final String BASE_ID = "com.aa.android.panasonic.media_player.";

  private final AtomicInteger counter = new AtomicInteger();
  private final String baseServiceId;
  private final String baseTag;
  private final List<MediaPlayerType> mediaTypes;
  @LayoutRes private final int layoutId;
  @IdRes private final int playerId;

  AAMediaPlayerType(
      @NonNull final String id, @LayoutRes final int layoutId,
      @IdRes final int playerId, @NonNull final MediaPlayerType... types) {
    baseServiceId = BASE_ID + id;
    baseTag = baseServiceId + ".wrapper";
    this.layoutId = layoutId;
    this.playerId = playerId;
    mediaTypes = Arrays.asList(types);
  }

  @NonNull
  public static AAMediaPlayerType fromMediaType(@NonNull final MediaPlayerType mediaPlayerType) {
    // Returns the first constant whose list contains the type; a type listed by none of them falls
    // back to Video.
    for (final AAMediaPlayerType type : values()) {
      if (type.mediaTypes.contains(mediaPlayerType)) {
        return type;
      }
    }
    return Video;
  }

  @LayoutRes
  public int layoutId() {
    return layoutId;
  }

  @IdRes
  public int playerId() {
    return playerId;
  }

  public String baseServiceId() {
    return baseServiceId;
  }

  @NonNull
  public FragmentState newFragmentState() {
    return new FragmentState(nextId());
  }

  @NonNull
  public IdState currentState() {
    return new IdState(currentId());
  }

  /**
   * For Video the first call yields ".1", giving service id
   * com.aa.android.panasonic.media_player.video.1 and tag
   * com.aa.android.panasonic.media_player.video.wrapper.1.
   */
  @NonNull
  private String nextId() {
    switch (this) {
      case Audio:
        return "";
      default:
        return "." + counter.incrementAndGet();
    }
  }

  /**
   * Reads without incrementing, so before any newFragmentState call a non-audio type reports ".0".
   */
  @NonNull
  private String currentId() {
    switch (this) {
      case Audio:
        return "";
      default:
        return "." + counter.get();
    }
  }

  @NonNull
  private MediaFragment<?> newFragment() {
    switch (this) {
      case Audio:
        return new AudioFragment();
      case Video:
        return new VideoFragment();
      case TV:
        return new TvFragment();
      default:
        throw new IllegalStateException("no type found");
    }
  }

  public final class FragmentState extends IdState {
    @NonNull public final MediaFragment<?> fragment;

    /**
     * super(id) runs first, so serviceId is set before it is written into the fragment's
     * arguments.
     */
    private FragmentState(@NonNull final String id) {
      super(id);
      fragment = newFragment();
      final Bundle arguments = new Bundle();
      arguments.putString("com.aa.android.arg.service_id", serviceId);
      fragment.setArguments(arguments);
    }

    public void remove() {
      fragment.remove();
    }
  }

  public class IdState {
    @NonNull public final String serviceId;
    @NonNull public final String tag;

    private IdState(@NonNull final String id) {
      serviceId = baseServiceId + id;
      tag = baseTag + id;
    }
  }
}
