package com.valnovia.android.exoplayer.track.selector;

import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utility class to handle audio and text track items
 */

@SuppressWarnings("WeakerAccess")
public final class TrackSelectorUtil {

  private TrackSelectorUtil() {
    // Prevent instantiation.
  }

  /**
   * Helper method to keep track of the currently selected track in the Track selection collection
   *
   * @see TrackSelection
   */
  static int getCurrentTrackPosition(Player player, List<Track> trackList,
      DefaultTrackSelector trackSelector, int rendererIndex) {
    // The entry is null when the renderer has no selection; the loop checks for this.
    TrackSelection selection = player.getCurrentTrackSelections().get(rendererIndex);
    // Stays 0 for a disabled renderer. In a text list that is the "Disabled" entry; in an audio
    // list it is the first track.
    int trackPosition = 0;
    if (!trackSelector.getParameters().getRendererDisabled(rendererIndex)) {
      // The last matching track wins; -1 when nothing matches
      trackPosition = -1;
      for (int index = 0; index < trackList.size(); ++index) {
        Track track = trackList.get(index);
        if (selection != null
            && selection.getTrackGroup().hashCode() == track.groupHashCode()
            && selection.indexOf(track.trackIndex()) != -1) {
          trackPosition = index;
        }
      }
    }
    return trackPosition;
  }

  public static TrackInfo getTrackInfo(Player player,
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
    TrackInfo.Builder builder = TrackInfo.builder();
    if (mappedTrackInfo != null) {
      // If several renderers share a type, the last one with track groups wins, because each
      // setter overwrites the earlier value.
      for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); ++rendererIndex) {
        int count = 0;
        int tracks = mappedTrackInfo.getTrackGroups(rendererIndex).length;
        // Renderers with no track groups are skipped, leaving the placeholder group in place.
        if (tracks > 0) {
          switch (mappedTrackInfo.getRendererType(rendererIndex)) {
            case C.TRACK_TYPE_AUDIO:
              // Counts track groups, not individual tracks.
              count = tracks;
              builder.audioGroup(Group.builder().rendererIndex(rendererIndex).count(count).build());
              break;
            case C.TRACK_TYPE_TEXT:
              count = tracks;
              builder.textGroup(Group.builder().rendererIndex(rendererIndex).count(count).build());
              break;
            default:
              break;
          }
        }
      }
    }
    return builder.build();
  }

  /**
   * Generate a list of {@code Track}s
   *
   * @param mappedTrackInfo includes track details
   * @param rendererIndex indicates the specific index of the renderer
   * @return list of {@code Track}s
   */
  static List<Track> buildTrackList(MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
      int rendererIndex, boolean includeDisabledOption) {
    List<Track> trackList = new ArrayList<>();

    // When included, "Disabled" is always position 0, which is the position
    // getCurrentTrackPosition reports for a disabled renderer.
    if (includeDisabledOption) {
      trackList.add(Track.DISABLED);
    }
    TrackGroupArray groups = mappedTrackInfo.getTrackGroups(rendererIndex);
    boolean[] trackGroupsAdaptive;
    trackGroupsAdaptive = new boolean[groups.length];
    for (int i = 0; i < groups.length; i++) {
      // A group is adaptive only if the renderer supports adapting it and it holds more than one
      // track.
      trackGroupsAdaptive[i] =
          mappedTrackInfo.getAdaptiveSupport(rendererIndex, i, false)
              != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED && groups.get(i).length > 1;
    }

    for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
      TrackGroup group = groups.get(groupIndex);
      for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
        Track track =
            Track.create(trackGroupsAdaptive[groupIndex],
                buildTrackName(group.getFormat(trackIndex)),
                mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                    == RendererCapabilities.FORMAT_HANDLED,
                groupIndex, trackIndex, group.hashCode());
        trackList.add(track);
      }
    }
    return trackList;
  }

  /**
   * Extract the name from the given {@code Format}
   *
   * @param format includes track details
   * @return a unique name from the {@code Format}
   */
  private static String buildTrackName(Format format) {
    String trackName;
    // Video names join the parts that are present, e.g. "1280x720, 2.50Mbit, id:1, video/avc".
    // Parts that are missing are dropped with their separators.
    if (MimeTypes.isVideo(format.sampleMimeType)) {
      trackName =
          joinWithSeparator(
              joinWithSeparator(joinWithSeparator(
                  buildResolutionString(format),
                  buildBitrateString(format)),
                  buildTrackIdString(format)),
              buildSampleMimeTypeString(format));
    } else {
      trackName =
          buildLanguageNameString(format);
    }
    // Falls back to lowercase "unknown". The language path returns "Unknown" itself when the
    // language is missing.
    return trackName.length() == 0 ? "unknown" : trackName;
  }

  /**
   * Generate a formatted String representation of the given {@code Format} resolution
   *
   * @param format includes track details
   * @return a formatted String representation of the given {@code Format} resolution
   */
  private static String buildResolutionString(Format format) {
    return
        format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
            ? ""
            : format.width + "x" + format.height;
  }

  /**
   * Generate a formatted String representation of the given {@code Format} bitrate
   *
   * @param format includes track details
   * @return a formatted String representation of the given {@code Format} bitrate
   */
  private static String buildBitrateString(Format format) {
    // Bits per second shown as Mbit with two decimals, e.g. 2500000 gives "2.50Mbit". Locale.US
    // keeps '.' as the decimal mark on every device.
    return format.bitrate == Format.NO_VALUE
        ? ""
        : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
  }

  private static String joinWithSeparator(String first, String second) {
    // ("", "b") gives "b", ("a", "") gives "a", and ("a", "b") gives "a, b".
    return first.length() == 0 ? second : (second.length() == 0 ? first : (first + ", " + second));
  }

  /**
   * Generate a formatted String representation of the given {@code Format} track Id
   *
   * @param format includes track details
   * @return a formatted String representation of the given {@code Format} track Id
   */
  private static String buildTrackIdString(Format format) {
    return format.id == null ? "" : "id:" + format.id;
  }

  /**
   * Generate a formatted String representation of the given {@code Format} format type
   *
   * @param format includes track details
   * @return a formatted String representation of the given {@code Format} format type
   */
  private static String buildSampleMimeTypeString(Format format) {
    return format.sampleMimeType == null ? "" : format.sampleMimeType;
  }

  /**
   * Generate a translated String representation of the given {@code Format} language codes
   *
   * @param format includes track details
   * @return a translated String representation of the given {@code Format} language codes
   */
  static String buildLanguageNameString(Format format) {
    // "und" (undetermined) is handled the same as a missing language.
    if (TextUtils.isEmpty(format.language) || "und".equals(format.language)) {
      return "Unknown";
    }
    Locale locale = new Locale(format.language);
    // Dhivehi language codes mark the descriptive audio track
    if (locale.getLanguage().equals(new Locale("div").getLanguage())
        || locale.getLanguage().equals(new Locale("dv").getLanguage())) {
      return "Descriptive Audio";
    }
    // The name is shown in the language itself, e.g. "fr" gives "français", capitalized to
    // "Français".
    return capitalizeFirstLetter(locale, locale.getDisplayLanguage(locale));
  }

  /**
   * Generate the given language String representation with the first letter in upper case
   *
   * @param locale locale used for the upper case conversion
   * @param language translated String representation of the given {@code Locale#getDisplayLanguage}
   * @return the given language String representation with the first letter in upper case
   */
  private static String capitalizeFirstLetter(Locale locale, String language) {
    // An empty string is returned unchanged, since substring(0, 1) needs at least one character.
    // Upper-casing uses the track's locale rules.
    return language.length() != 0
        ? language.substring(0, 1).toUpperCase(locale) + language.substring(1)
        : language;
  }
}
