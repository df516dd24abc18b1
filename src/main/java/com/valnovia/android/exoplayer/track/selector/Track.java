package com.valnovia.android.exoplayer.track.selector;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Track {

  /**
   * Sentinel for the "Disabled" list entry. Callers test for it by identity, so another Track
   * built with the same values is not treated as disabled. Its indices are -1.
   */
  static final Track DISABLED = create(false, "Disabled", true, -1, -1, -1);

  Track() {
  }

  /**
   * Track is part of an adaptive track group.
   * @return if the group is adaptive
   */
  public abstract boolean adaptive();

  /**
   * Track name. Likely resolution or language
   *
   * @return track name. Likely resolution or language
   */
  public abstract String trackName();

  /**
   * Let you know whether the renderer can handle the track's format
   *
   * @return whether or not the track's format is handled
   */
  public abstract boolean formatHandled();

  /**
   * Gain the group index holding this track.
   *
   * @return the group index holding this track.
   */
  public abstract int groupIndex();

  /**
   * Get the index of this track within its {@link #groupIndex} from {@link Group}.
   *
   * @return the index of this track within its {@link #groupIndex} from {@link Group}.
   */
  public abstract int trackIndex();

  /**
   * Access to the groups hash code.
   *
   * @return the groups hash code
   */
  public abstract int groupHashCode();

  /**
   * trackName must be non-null, or the constructor throws NullPointerException.
   */
  static Track create(boolean adaptive, String trackName, boolean formatHandled,
      int groupIndex, int trackIndex, int groupHashCode) {
    return new AutoValue_Track(adaptive, trackName, formatHandled, groupIndex, trackIndex, groupHashCode);
  }

}
