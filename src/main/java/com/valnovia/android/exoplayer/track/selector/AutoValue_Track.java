/*
 * An immutable description of one selectable track: adaptivity, display name, format support, its
 * group and track indices, and the hash of its TrackGroup. Track.create builds it through the
 * package-private constructor. equals and hashCode cover all six properties, so tracks from
 * different groups with the same indices still differ by groupHashCode.
 */
package com.valnovia.android.exoplayer.track.selector;

final class AutoValue_Track extends Track {

  private final boolean adaptive;

  private final String trackName;

  private final boolean formatHandled;

  private final int groupIndex;

  private final int trackIndex;

  private final int groupHashCode;

  AutoValue_Track(
      boolean adaptive,
      String trackName,
      boolean formatHandled,
      int groupIndex,
      int trackIndex,
      int groupHashCode) {
    this.adaptive = adaptive;
    // trackName is the only reference property. Rejecting null here lets equals and hashCode call
    // methods on it without checks.
    if (trackName == null) {
      throw new NullPointerException("Null trackName");
    }
    this.trackName = trackName;
    this.formatHandled = formatHandled;
    this.groupIndex = groupIndex;
    this.trackIndex = trackIndex;
    this.groupHashCode = groupHashCode;
  }

  @Override
  public boolean adaptive() {
    return adaptive;
  }

  @Override
  public String trackName() {
    return trackName;
  }

  @Override
  public boolean formatHandled() {
    return formatHandled;
  }

  @Override
  public int groupIndex() {
    return groupIndex;
  }

  @Override
  public int trackIndex() {
    return trackIndex;
  }

  @Override
  public int groupHashCode() {
    return groupHashCode;
  }

  @Override
  public String toString() {
    return "Track{"
        + "adaptive=" + adaptive + ", "
        + "trackName=" + trackName + ", "
        + "formatHandled=" + formatHandled + ", "
        + "groupIndex=" + groupIndex + ", "
        + "trackIndex=" + trackIndex + ", "
        + "groupHashCode=" + groupHashCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Track) {
      Track that = (Track) o;
      // Compares through the other object's accessors rather than its fields, so any Track
      // subclass with the same six values counts as equal. The name is compared with equals, and
      // the rest with ==.
      return (this.adaptive == that.adaptive())
          && (this.trackName.equals(that.trackName()))
          && (this.formatHandled == that.formatHandled())
          && (this.groupIndex == that.groupIndex())
          && (this.trackIndex == that.trackIndex())
          && (this.groupHashCode == that.groupHashCode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each boolean hashes to 1231 for true and 1237 for false, the same constants Boolean.hashCode
    // uses. The fields are mixed in declaration order.
    h$ ^= adaptive ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= trackName.hashCode();
    h$ *= 1000003;
    h$ ^= formatHandled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= groupIndex;
    h$ *= 1000003;
    h$ ^= trackIndex;
    h$ *= 1000003;
    h$ ^= groupHashCode;
    return h$;
  }

}
