/*
 * An immutable pair of Group values, one for the audio renderer and one for the text renderer. It
 * is created only through the nested Builder, whose setters reject null and whose build() rejects
 * unset groups. TrackInfo.builder() presets both groups to Group.PLACEHOLDER, so a renderer type
 * that getTrackInfo never finds keeps the placeholder.
 */
package com.valnovia.android.exoplayer.track.selector;

final class AutoValue_TrackInfo extends TrackInfo {

  private final Group audioGroup;

  private final Group textGroup;

  private AutoValue_TrackInfo(
      Group audioGroup,
      Group textGroup) {
    this.audioGroup = audioGroup;
    this.textGroup = textGroup;
  }

  @Override
  public Group audioGroup() {
    return audioGroup;
  }

  @Override
  public Group textGroup() {
    return textGroup;
  }

  @Override
  public String toString() {
    return "TrackInfo{"
        + "audioGroup=" + audioGroup + ", "
        + "textGroup=" + textGroup
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackInfo) {
      TrackInfo that = (TrackInfo) o;
      // Neither field can be null, because the Builder blocks null in its setters and in build().
      // That is why the fields are dereferenced directly. Group equality compares renderer index
      // and count.
      return (this.audioGroup.equals(that.audioGroup()))
          && (this.textGroup.equals(that.textGroup()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Combines the two groups' own hashes in order, so swapping the audio and text groups changes
    // the result.
    h$ ^= audioGroup.hashCode();
    h$ *= 1000003;
    h$ ^= textGroup.hashCode();
    return h$;
  }

  static final class Builder extends TrackInfo.Builder {
    private Group audioGroup;
    private Group textGroup;
    Builder() {
    }
    @Override
    TrackInfo.Builder audioGroup(Group audioGroup) {
      // Failing in the setter reports the bad argument at the call site. The later check in
      // build() then only catches setters that were never called.
      if (audioGroup == null) {
        throw new NullPointerException("Null audioGroup");
      }
      this.audioGroup = audioGroup;
      return this;
    }
    @Override
    TrackInfo.Builder textGroup(Group textGroup) {
      if (textGroup == null) {
        throw new NullPointerException("Null textGroup");
      }
      this.textGroup = textGroup;
      return this;
    }
    @Override
    TrackInfo build() {
      // Lists every missing group at once, for example " audioGroup textGroup" when neither setter
      // ran.
      String missing = "";
      if (audioGroup == null) {
        missing += " audioGroup";
      }
      if (textGroup == null) {
        missing += " textGroup";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TrackInfo(
          this.audioGroup,
          this.textGroup);
    }
  }

}
