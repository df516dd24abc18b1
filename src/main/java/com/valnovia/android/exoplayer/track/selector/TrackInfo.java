package com.valnovia.android.exoplayer.track.selector;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TrackInfo {

  /**
   * Both groups are Group.PLACEHOLDER.
   */
  public static final TrackInfo PLACEHOLDER = builder().build();

  /**
   * Group of audio tracks info.
   *
   * @return audio tracks info
   */
  public abstract Group audioGroup();

  /**
   * Group of text tracks info
   * @return text tracks info
   */
  public abstract Group textGroup();

  /**
   * Both groups are preset, so build() succeeds even when no audio or text renderer is found.
   */
  static Builder builder() {
    return new AutoValue_TrackInfo.Builder()
        .audioGroup(Group.PLACEHOLDER)
        .textGroup(Group.PLACEHOLDER);
  }

  abstract static class Builder {
    abstract Builder audioGroup(Group info);
    abstract Builder textGroup(Group info);
    abstract TrackInfo build();
  }

}
