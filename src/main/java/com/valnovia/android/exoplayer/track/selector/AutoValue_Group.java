/*
 * An immutable value pairing a renderer index with a track count, read through the accessors
 * declared on Group. Instances are created only through the nested Builder, whose build() refuses
 * any property that was never set. Equality and hashing use both ints, so two groups with the same
 * index and count are interchangeable.
 */
package com.valnovia.android.exoplayer.track.selector;

final class AutoValue_Group extends Group {

  private final int rendererIndex;

  private final int count;

  private AutoValue_Group(
      int rendererIndex,
      int count) {
    this.rendererIndex = rendererIndex;
    this.count = count;
  }

  @Override
  public int rendererIndex() {
    return rendererIndex;
  }

  @Override
  public int count() {
    return count;
  }

  @Override
  public String toString() {
    return "Group{"
        + "rendererIndex=" + rendererIndex + ", "
        + "count=" + count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Group) {
      Group that = (Group) o;
      return (this.rendererIndex == that.rendererIndex())
          && (this.count == that.count());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in order by multiplying by 1000003 before each XOR. Because of this,
    // rendererIndex 1 with count 2 and rendererIndex 2 with count 1 produce different hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= rendererIndex;
    h$ *= 1000003;
    h$ ^= count;
    return h$;
  }

  static final class Builder extends Group.Builder {
    /**
     * The fields are boxed Integers so that null can mean "never set". This matters because 0 and
     * -1 are real values that Group.builder() presets.
     */
    private Integer rendererIndex;
    private Integer count;
    @Override
    Group.Builder rendererIndex(int rendererIndex) {
      this.rendererIndex = rendererIndex;
      return this;
    }
    @Override
    Group.Builder count(int count) {
      this.count = count;
      return this;
    }
    @Override
    Group build() {
      // Collects the name of every unset property, so one exception reports all of them. For
      // example, a builder with neither property set fails with "Missing required properties:
      // rendererIndex count".
      String missing = "";
      if (rendererIndex == null) {
        missing += " rendererIndex";
      }
      if (count == null) {
        missing += " count";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Group(
          this.rendererIndex,
          this.count);
    }
  }

}
