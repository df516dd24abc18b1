package com.valnovia.android.exoplayer.track.selector;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Group {

  /**
   * Has rendererIndex -1 and count 0, for a track type that has no renderer with track groups. It
   * must be created before TrackInfo.PLACEHOLDER, which uses it.
   */
  static final Group PLACEHOLDER = builder().build();

  /**
   * Get the audio or text renderer index.
   *
   * @return the audio or text renderer index.
   */
  public abstract int rendererIndex();

  /**
   * Get the number of tracks available
   *
   * @return the number of tracks available
   */
  public abstract int count();

  static Builder builder() {
    // Presets both fields, so build() never fails for missing properties.
    return new AutoValue_Group.Builder().rendererIndex(-1).count(0);
  }

  abstract static class Builder {
    /**
     * Set the audio or text renderer index.
     *
     * @param index renderer index
     *
     * @return this builder
     */
    abstract Builder rendererIndex(int index);

    abstract Builder count(int count);
    abstract Group build();
  }

}
